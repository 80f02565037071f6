package com.calmeren.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.network.BaseObserver;
import com.calmeren.app.data.network.VMBApi;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;
import app.ui.base.ActivityStack;

import config.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

/**
 * Application base of the SDK. It keeps the instance, tracks the app's activities, tells the app
 * when it comes to the foreground (first started activity) and goes to the background (last
 * stopped one), and once per process fetches the ads config from the maker's server and stores
 * it where every reader loads it from.
 */
public abstract class VMForegroundApp extends Application implements Application.ActivityLifecycleCallbacks {

    private static VMForegroundApp instance;
    private AppConfig appConfig;
    private int startedActivities;

    /**
     * Null until onCreate has run.
     */
    public static VMForegroundApp getInstance() {
        return instance;
    }

    protected abstract AppConfig getAppConfig();

    /**
     * Where a five-star rating sends the user: the store page of the app's package.
     */
    public RateConfig getRateConfig() {
        if (appConfig == null || EmptyChecker.isEmpty(appConfig.packageName)) {
            return null;
        }
        return new RateConfig("https://play.google.com/store/apps/details?id=" + appConfig.packageName);
    }

    public void onAppReady() {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appConfig = getAppConfig();
        registerActivityLifecycleCallbacks(this);
        // Posted, so that the subclass's onCreate has finished first.
        new Handler(Looper.getMainLooper()).post(this::appReady);
    }

    private void appReady() {
        fetchAdsConfig();
        onAppReady();
    }

    private void fetchAdsConfig() {
        String timereg = PrefsUtils.getString2(this, "timereg");
        if (EmptyChecker.isEmpty(timereg)) {
            timereg = String.valueOf(System.currentTimeMillis() / 1000);
            PrefsUtils.putString(this, "timereg", timereg);
        }
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        VMBApi.callApiAds(appConfig.code, appConfig.packageName,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                appConfig.version, Build.VERSION.RELEASE, Build.MODEL, Locale.getDefault().getCountry(),
                timereg, "com.android.vending".equals(installer) ? "1" : "0",
                AdManager.getInstance().clicksToday(), PrefsUtils.getString2(this, "key_remove_ads"),
                new BaseObserver<AdsResponse>() {
                    @Override
                    protected void onResponse(AdsResponse adsResponse) {
                        PrefsUtils.putObject(VMForegroundApp.this, AdsResponse.class.getName(), adsResponse);
                    }

                    @Override
                    protected void onFailure() {
                        // The config stored by an earlier run stays in use.
                    }

                    @Override
                    protected void addDisposableManager(Disposable disposable) {
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof AppCompatActivity) {
            ActivityStack.push((AppCompatActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActivityStack.remove((AppCompatActivity) activity);
        }
    }

    public static class RateConfig {
        public String url;

        public RateConfig(String url) {
            this.url = url;
        }
    }
}
