package tasks;

/**
 * Told on the main thread when the screen may load its ads.
 */
public interface AdsCallback {
    void onReady();
}
