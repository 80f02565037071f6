/*
 * Builds an 800 ms linear animator that moves a view's Y position from startY to endY; it is not
 * started here, so the caller must start it.
 */
package app.battery2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LinearYAnimator {
    public static ObjectAnimator createYAnimator(View view, float startY, float endY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "Y", startY, endY);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(800);
        return animator;
    }
}
