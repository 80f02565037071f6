package app.ads;

/**
 * Result of one network's native-ad load, and clicks on the ad.
 */
public interface AdLoadCallback {
    void onAdLoaded(boolean loaded);

    default void onAdClicked() {
    }
}
