package image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.util.Util;

public abstract class BaseTarget<T> implements Target<T> {
  private final int width;
  private final int height;

  /**
   * Null until setRequest is called.
   */
  private Request request;

  public BaseTarget() {
    // Integer.MIN_VALUE for both sides must pass isValidDimensions. The message names
    // Target#SIZE_ORIGINAL as the other accepted value.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public BaseTarget(int width, int height) {
    // Rejects bad sizes at construction, so getSize can answer synchronously later.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
          + " but given width: " + width + " and height: " + height);
    }
    this.width = width;
    this.height = height;
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    // We always have width and height at this point.
    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeSizeCallback(SizeReadyCallback cb) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public final Request getRequest() {
    return request;
  }

  @Override
  public final void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }
}
