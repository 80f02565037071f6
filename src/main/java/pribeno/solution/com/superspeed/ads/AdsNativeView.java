package pribeno.solution.com.superspeed.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The native-ad view of the screens and of the splash preload; it loads and shows like
 * AdsNativeSmallView.
 */
public class AdsNativeView extends AdsNativeSmallView {

    public AdsNativeView(Context context) {
        super(context);
    }

    public AdsNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
