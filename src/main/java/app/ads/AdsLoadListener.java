package app.ads;

/**
 * Told once whether the native-ad waterfall filled its view.
 */
public interface AdsLoadListener {
    void onLoadAds(boolean loaded);
}
