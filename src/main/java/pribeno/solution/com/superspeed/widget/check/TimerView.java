/*
 * Holds one progress value from 0 to 1, driven by a ValueAnimator over the given duration. onDraw
 * turns the progress into a clockwise ring that starts at the top and, past 0.7, a tick path
 * trimmed to its growing length. start removes a running animator's listeners before cancelling
 * it, so the old listener never fires, and then animates from zero.
 */
package pribeno.solution.com.superspeed.widget.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "done" mark: a ring fills during the first 70% of the duration, then a tick is drawn in it.
 * At the end the listener is called once. Starting again restarts the mark and drops the earlier
 * listener.
 */
public class TimerView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path tick = new Path();
    private final Path tickPart = new Path();
    private float progress;
    private ValueAnimator animator;

    public interface OnTimeViewListener {
        void onTimeViewFinish();
    }

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xFFFFFFFF);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(0xFFFFFFFF);
    }

    /**
     * The listener may be null; the mark then plays without notifying anyone.
     */
    public void start(long duration, final OnTimeViewListener listener) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onTimeViewFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a sixteenth of the shorter side, and the radius is inset by a full stroke
        // so the ring stays inside the view.
        float stroke = size / 16f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringPaint.setStrokeWidth(stroke);
        tickPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The ring is full at progress 0.7; at 0.35 it sweeps 180 degrees.
        canvas.drawArc(oval, -90f, 360f * Math.min(1f, progress / 0.7f), false, ringPaint);
        if (progress > 0.7f) {
            // The tick is rebuilt from the current size on every frame, so a resize needs no extra
            // state.
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            PathMeasure measure = new PathMeasure(tick, false);
            tickPart.reset();
            // The drawn share of the tick is (progress - 0.7) / 0.3, so progress 0.85 draws half
            // of it. Passing true starts the segment with a move to its first point.
            measure.getSegment(0f, measure.getLength() * (progress - 0.7f) / 0.3f, tickPart, true);
            canvas.drawPath(tickPart, tickPaint);
        }
    }
}
