/*
 * Measures and draws the text from the glyph bounds of the whole string instead of the font's line
 * metrics. onMeasure and onDraw each fill the same Rect with those bounds. onDraw then draws the
 * string itself and never calls the base drawing.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view as tall as its glyphs: the font's space above and below the text is left
 * out, so big numbers sit tight against their labels.
 */
public class TextViewWithoutPaddings extends AppCompatTextView {
    private final Rect bounds = new Rect();

    public TextViewWithoutPaddings(Context context) {
        super(context);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText().toString();
        // Empty text keeps the base measure, because its glyph bounds would be empty.
        if (text.isEmpty()) {
            return;
        }
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        setMeasuredDimension(resolveSize(bounds.width() + 1, widthMeasureSpec), resolveSize(bounds.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        getPaint().setColor(getCurrentTextColor());
        // Keeps the paint in step with the view's drawable state, since the base drawing that
        // would do this is skipped.
        getPaint().drawableState = getDrawableState();
        // Offsetting by minus the bounds' left and top puts the glyph box's corner at the origin,
        // so a top of -40 puts the baseline at y 40; padding, gravity and line wrapping are not
        // applied.
        canvas.drawText(text, -bounds.left, -bounds.top, getPaint());
    }
}
