/*
 * Carries the background drawable that TemplateView paints behind its ad, set through a fluent
 * Builder.
 */
package pribeno.solution.com.superspeed.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Look of a TemplateView: its main background.
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        /**
         * The builder fills this one instance and build returns that same object, so a later
         * builder call still changes a style already handed out.
         */
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
