/*
 * Keeps the clamped target value and a separate shown value, which a 150 ms ValueAnimator moves
 * toward the target. The arc is drawn from shown, while the colour and the text use the target at
 * once. Each setValue cancels the running animation and starts from wherever shown is, so quick
 * updates glide without jumps. onDestroy cancels and drops the animator.
 */
package pribeno.solution.com.superspeed.widget.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery state-of-charge gauge: a 270 degree dial whose arc follows the value (0 to 100) and the
 * value in the middle. The arc moves smoothly to each new value; red below 20, orange below 50,
 * green above.
 */
public class SOCGauge extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;
    private float shown;
    private ValueAnimator animator;

    public SOCGauge(Context context) {
        this(context, null);
    }

    public SOCGauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SOCGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(int percent) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        value = Math.max(0, Math.min(100, percent));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shown, value);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side. The oval is inset by one stroke inside the
        // centred square, so the thick stroke and its round caps stay within the view.
        float stroke = size / 12f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(value < 20 ? 0xFFF44336 : value < 50 ? 0xFFFF9800 : 0xFF4CAF50);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // Android measures angles clockwise from the right, so 135 starts at the lower left and a
        // 270 degree sweep leaves the bottom quarter open; a shown value of 50 sweeps 135 degrees.
        canvas.drawArc(oval, 135f, 270f, false, trackPaint);
        canvas.drawArc(oval, 135f, 270f * shown / 100f, false, arcPaint);
        textPaint.setTextSize(size / 4f);
        // The baseline sits a third of the text size below the centre, so the digits appear
        // roughly centred vertically.
        canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
