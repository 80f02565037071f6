/*
 * Shows an AdMob native ad inside a FrameLayout. The first setNativeAd inflates the ad layout, and
 * later calls rebind the same views. Style and media height can be set before or after an ad
 * arrives: each is kept in a field and applied once the inflated view exists, so the order of
 * these calls does not matter.
 */
package pribeno.solution.com.superspeed.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Template for an AdMob native ad: on the first ad it inflates gnt_template_view and binds the
 * ad's headline, body, call to action and media into it.
 */
public class TemplateView extends FrameLayout {
    private NativeTemplateStyle styles;
    private NativeAdView nativeAdView;
    private MediaView mediaView;
    private int heightMediaView;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    private void applyStyles() {
        // Before the first ad there is no nativeAdView, so this does nothing; setNativeAd calls it
        // again right after inflating.
        if (styles != null && styles.getMainBackgroundColor() != null && nativeAdView != null) {
            nativeAdView.setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAdView == null) {
            // Inflated with attachToRoot false and then added by hand, so the returned view is the
            // layout's root NativeAdView and the cast applies to it.
            nativeAdView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.gnt_template_view, this, false);
            addView(nativeAdView);
            mediaView = nativeAdView.findViewById(R.id.media_view);
            applyStyles();
            // Replays a height that was requested before the media view existed.
            setHeightMediaView(heightMediaView);
        }
        TextView primary = nativeAdView.findViewById(R.id.primary);
        TextView body = nativeAdView.findViewById(R.id.body);
        Button cta = nativeAdView.findViewById(R.id.cta);
        primary.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        cta.setText(nativeAd.getCallToAction());
        // Registering each child tells the NativeAdView which view shows which asset; setNativeAd
        // comes last so the ad is tied to these registrations.
        nativeAdView.setHeadlineView(primary);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(cta);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Height of the media in pixels; 0 leaves it as laid out. Kept for an ad bound later.
     */
    public void setHeightMediaView(int height) {
        heightMediaView = height;
        if (height == 0 || mediaView == null) {
            return;
        }
        // The existing layout params are changed in place, so requestLayout is needed for the view
        // to be measured again.
        mediaView.getLayoutParams().height = height;
        mediaView.requestLayout();
    }
}
