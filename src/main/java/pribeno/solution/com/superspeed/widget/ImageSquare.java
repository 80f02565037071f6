/*
 * Lets the base image view measure itself, then overrides the result so the height equals the
 * measured width. Subclasses inherit this square sizing.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide.
 */
public class ImageSquare extends AppCompatImageView {
    public ImageSquare(Context context) {
        super(context);
    }

    public ImageSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width stays as the base measure resolved it, and the height spec is ignored; a view
        // 120 px wide under a fixed 80 px height is still measured 120 by 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
