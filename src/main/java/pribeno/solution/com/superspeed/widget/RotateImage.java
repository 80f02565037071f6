/*
 * Spins the image with a single ObjectAnimator on the view's rotation, created on the first start
 * and reused after that. start stores the callback, applies the current speed and starts the spin.
 * stop cancels it, puts the image back upright and hands over the stored callback once. Detaching
 * cancels the spin without running the callback.
 */
package pribeno.solution.com.superspeed.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that spins from start until stop; stop then runs the callback given to start.
 */
public class RotateImage extends AppCompatImageView {
    private ObjectAnimator animator;
    private boolean fast;
    private Runnable callback;

    public RotateImage(Context context) {
        super(context);
    }

    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True spins a turn in 600 ms, false in 1500 ms.
     */
    public void setSpeed(boolean fast) {
        this.fast = fast;
    }

    public void start(Runnable callback) {
        this.callback = callback;
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // The duration is set on every start, so a setSpeed call takes effect at the next start.
        animator.setDuration(fast ? 600 : 1500);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling leaves the image at whatever angle it had reached; resetting the rotation
        // makes it upright again.
        setRotation(0f);
        // The callback is cleared before it runs, so a second stop, or a stop called from inside
        // the callback, does not run it again.
        Runnable done = callback;
        callback = null;
        if (done != null) {
            done.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
