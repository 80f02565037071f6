/*
 * Callback with no arguments for the end of an animation.
 */
package listener;

public interface AnimationEndListener {
    void onAnimationEnd();
}
