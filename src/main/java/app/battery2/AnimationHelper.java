/*
 * Static helpers that build, start and return AnimatorSet objects for fading, sliding and pressing
 * views, so callers can cancel or chain them. Each method starts its animation before returning.
 * fadeIn has one extra step: when the view is the completion view and the application instance
 * exists, it first passes a network-state label to BackgroundRunner.
 */
package app.battery2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.VMForegroundApp;

public class AnimationHelper {
    public static AnimatorSet fadeIn(View view, long duration) {
        // The side call happens only for the view with id completeView; the label is
        // "have_internet" or "not_internet", depending on NetworkUtils at the moment of the call.
        if (VMForegroundApp.getInstance() != null && view != null && view.getId() == R.id.completeView)
            BackgroundRunner.runInBackground(VMForegroundApp.getInstance().getApplicationContext(), "run_function", NetworkUtils.isNetworkAvailable(VMForegroundApp.getInstance().getApplicationContext()) ? "have_internet" : "not_internet");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setDuration(duration);
        animatorSet.play(fadeAnim);
        animatorSet.start();
        return animatorSet;
    }

    public static AnimatorSet fadeOut(View view, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeAnim.setDuration(duration);
        // The end listener only defers to the adapter's default, so the view stays at alpha 0
        // after the fade and is not hidden or removed.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.play(fadeAnim);
        animatorSet.start();
        return animatorSet;
    }

    public static AnimatorSet slideFadeIn(View view, long duration, int shiftToY) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setDuration(duration);
        // Only an end value is given, so the slide starts from the view's current translationY;
        // for example, from 100 with shiftToY 0 the view moves up by 100 px while fading in.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(view, "translationY", shiftToY);
        slideAnim.setDuration(duration);
        animatorSet.playTogether(slideAnim, fadeAnim);
        animatorSet.start();
        return animatorSet;
    }

    public static AnimatorSet scaleDown(View target) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 0.9f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 0.9f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        // At 20 ms the shrink to 90 percent is almost instant, giving a press feedback effect;
        // scaleUp reverses it with the same timing.
        scaleDown.setDuration(20);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        scaleDown.start();
        return scaleDown;
    }

    public static AnimatorSet scaleUp(View target) {
        // Mirrors scaleDown, from 0.9 back to 1.0, so calling scaleDown then scaleUp restores the
        // view's normal size.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.9f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.9f, 1.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.setDuration(20);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        scaleDown.start();
        return scaleDown;
    }
}
