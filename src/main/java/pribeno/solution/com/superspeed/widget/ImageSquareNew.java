/*
 * Keeps ImageSquare's square measuring unchanged; the constructors only forward to it, so layouts
 * get a separate type with the same width-equals-height size.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The square icon of the "more clean" items.
 */
public class ImageSquareNew extends ImageSquare {
    public ImageSquareNew(Context context) {
        super(context);
    }

    public ImageSquareNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquareNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
