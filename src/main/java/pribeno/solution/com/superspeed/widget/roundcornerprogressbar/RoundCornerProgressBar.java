/*
 * Holds the drawn progress, which a 300 ms ValueAnimator moves from its current value to each
 * clamped target; onDraw paints the full track and a fill in proportion to that value.
 */
package pribeno.solution.com.superspeed.widget.roundcornerprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with round ends, filled to progress out of 100; the fill slides to each new
 * value.
 */
public class RoundCornerProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFF4CAF50);
    }

    public void setProgress(float progress) {
        if (animator != null) {
            animator.cancel();
        }
        // The target is clamped to 0..100. The animation starts from the value being drawn, so a
        // call made mid-animation continues without a jump.
        animator = ValueAnimator.ofFloat(this.progress, Math.max(0f, Math.min(100f, progress)));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundCornerProgressBar.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, backgroundPaint);
        // The fill covers that share of the width; a 400 px bar at 25 fills 100 px.
        float end = getWidth() * progress / 100f;
        // Nothing is drawn at zero; otherwise the minimum width below would still show a small
        // pill.
        if (end > 0) {
            // The fill is never narrower than the bar is tall, so a small value still shows a full
            // round pill; 1% of 400 px is 4, which is widened to 20 for a 20 px bar.
            canvas.drawRoundRect(0, 0, Math.max(end, 2f * radius), getHeight(), radius, radius, progressPaint);
        }
    }
}
