/*
 * Draws four oval blades around a hub and turns them by an angle that a ValueAnimator's update
 * listener advances on each frame. The speed comes from the time since start, not from the
 * animated value. It ramps up over the first second and, in a timed run, ramps down over the last
 * second before SPIN_TIME. The callback always goes through finish, which clears it before running
 * it, so the end listener and stop together run it at most once per start.
 */
package pribeno.solution.com.superspeed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * A four-blade fan. start spins it up to the maximum speed within a second; a timed run
 * (setSpeed(true)) slows down again and stops after SPIN_TIME, then runs the callback once. An
 * untimed run spins until stop, which also runs the callback.
 */
public class RotatingFanView extends View {
    private static final long SPIN_TIME = 4000;
    private final Paint bladePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the default of 60 quarter degrees, the fan turns 15 degrees per frame at full speed.
     */
    private int maxSpeed = 60;
    private boolean timed;
    private float angle;
    private long startTime;
    private ValueAnimator animator;
    private Runnable callback;

    public RotatingFanView(Context context) {
        this(context, null);
    }

    public RotatingFanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatingFanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bladePaint.setColor(0xDDFFFFFF);
        hubPaint.setColor(0xFF4FC3F7);
    }

    /**
     * The top speed, in quarter degrees per frame.
     */
    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setSpeed(boolean timed) {
        this.timed = timed;
    }

    public void start(Runnable callback) {
        this.callback = callback;
        // The listeners are removed before the cancel, so a restart fires neither the old end
        // listener nor the new callback early; the earlier callback has already been overwritten
        // and is dropped.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // The speed ramps measure their elapsed time from this moment.
        startTime = AnimationUtils.currentAnimationTimeMillis();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // An untimed run repeats a one-second cycle forever. The animated value is never read; the
        // animator only supplies the frames.
        animator.setDuration(timed ? SPIN_TIME : 1000);
        animator.setInterpolator(new LinearInterpolator());
        if (!timed) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
                float ramp = Math.min(1f, elapsed / 1000f);
                if (timed) {
                    // In a timed run, 500 ms gives a ramp of 0.5, 1000 to 3000 ms give 1, 3500 ms
                    // gives (4000 - 3500) / 1000 = 0.5, and at 4000 ms the ramp falls to 0.
                    ramp = Math.min(ramp, Math.max(0f, (SPIN_TIME - elapsed) / 1000f));
                }
                // The angle adds up frame by frame, so the speed on screen depends on the frame
                // rate; at full ramp with the default 60, each update adds 15 degrees.
                angle = (angle + maxSpeed * ramp / 4f) % 360f;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each start creates a new listener, so this flag belongs to one run. Android calls
            // onAnimationEnd after onAnimationCancel, and the flag stops a cancel from also
            // running finish.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finish();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        // The callback runs here even if a timed run was cut short. If it has already run or was
        // never set, finish does nothing.
        finish();
    }

    private void finish() {
        Runnable done = callback;
        callback = null;
        if (done != null) {
            done.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling sets the listener's cancel flag, so detaching stops the fan without running
        // the callback.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (int i = 0; i < 4; i++) {
            // Saving and restoring makes each blade's rotation start from the unrotated canvas
            // instead of adding up.
            canvas.save();
            canvas.rotate(angle + i * 90f, cx, cy);
            // Each blade is an oval 0.4 radius wide, reaching from 0.95 to 0.1 of the radius above
            // the centre; the 90 degree steps place the other three blades.
            canvas.drawOval(cx - radius * 0.2f, cy - radius * 0.95f, cx + radius * 0.2f, cy - radius * 0.1f, bladePaint);
            canvas.restore();
        }
        canvas.drawCircle(cx, cy, radius * 0.2f, hubPaint);
    }
}
