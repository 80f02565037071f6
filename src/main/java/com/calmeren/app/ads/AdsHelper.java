package com.calmeren.app.ads;

/**
 * Holds the splash screen while it is up, so that the ad layer can clear its loading views just
 * before a splash ad covers it.
 */
public class AdsHelper {

    public interface SplashAdListenerHost {
        void hideLoadingViews();
    }

    private static AdsHelper instance;
    private SplashAdListenerHost splashHost;

    public static synchronized AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public void setSplashHost(SplashAdListenerHost host) {
        splashHost = host;
    }

    SplashAdListenerHost getSplashHost() {
        return splashHost;
    }
}
