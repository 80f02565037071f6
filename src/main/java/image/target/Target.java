/*
 * Callbacks a Glide request calls on its target: load started, failed, resource ready and cleared,
 * plus the size the load should use and the request bound to the target, with lifecycle callbacks
 * inherited from LifecycleListener.
 */
package image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends LifecycleListener {
  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(R resource, Transition<? super R> transition);

  void onLoadCleared(Drawable placeholder);

  void getSize(SizeReadyCallback sizeCallback);


  void removeSizeCallback(SizeReadyCallback sizeCallback);

  Request getRequest();

  void setRequest(Request request);
}
