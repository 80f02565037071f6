/*
 * Shows Glide load states on an ImageView. Placeholder, error and cleared drawables go straight to
 * the view, while a loaded resource goes through the subclass's setResource. An Animatable
 * resource is started when it is applied, kept in a field, stopped on clear or lifecycle stop, and
 * started again on lifecycle start.
 */
package image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class DrawableTarget<Z> extends ViewTarget<ImageView, Z>
    implements Transition.ViewAdapter {

  @Nullable
  private Animatable animatable;

  public DrawableTarget(ImageView view) {
    super(view);
  }

  /**
   * Keeps only the latest resource if it is Animatable and starts it; any other resource,
   * including null, clears the field.
   */
  private void updateAnimation(@Nullable Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  private void applyResource(@Nullable Z resource) {
    setResource(resource);
    updateAnimation(resource);
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // Clears the resource before setting the placeholder, so the placeholder is what the view ends
    // up showing.
    applyResource(/*resource=*/ null);
    setDrawable(placeholder);
  }

  @Override
  public void onResourceReady(Z resource, Transition<? super Z> transition) {
    // When there is no transition, or the transition returns false, the resource is applied
    // directly. Otherwise the transition has placed it through this ViewAdapter, and only the
    // animation state is updated.
    if (transition == null || !transition.transition(resource, this)) {
      applyResource(resource);
    } else {
      updateAnimation(resource);
    }
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    applyResource(/*resource=*/ null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // The running animation is stopped before applyResource(null) drops its reference.
    if (animatable != null) {
      animatable.stop();
    }
    applyResource(/*resource=*/ null);
    setDrawable(placeholder);
  }

  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  protected abstract void setResource(@Nullable Z resource);
}
