/*
 * Application entry point that records a static instance and starts SDK setup on a new thread from
 * onCreate. Once onAppReady runs, it shows a flashlight notification from another thread.
 */
package pribeno.solution.com.superspeed;

import app.notification.FlashlightNotification;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.calmeren.app.VMForegroundApp;

import app.battery2.AdsInitializer;

import config.AppConfig;

import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.manager.ProcessManager;

public class MyApplication extends VMForegroundApp {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected AppConfig getAppConfig() {
        return new AppConfig("1.7", "YOUR_APP_ID", "com.batterysaver.life.doctorbattery.saver");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that the base context is already attached when
        // secondary dex files are installed.
        MultiDex.install(this);
    }

    private void initBackground() {
        new FlashlightNotification(getApplicationContext()).showNotification();
    }

    private void initSdks() {
        ProcessManager.init(getApplicationContext());
        VMClient.getInstance(getApplicationContext());
        FirebaseApp.initializeApp((getApplicationContext()));
        // Application.getProcessName exists only from Android P, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            try {
                if (!getPackageName().equals(processName)) {
                    // Processes other than the main one get a separate WebView data directory,
                    // because from Android P WebView refuses to share one directory between
                    // processes.
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AdsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();

    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();

    }

    @Override
    public void onAppReady() {
        super.onAppReady();
        new Thread(() -> initBackground()).start();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
       // instance is assigned before the thread starts, but nothing waits for initSdks, so SDKs
       // may still be uninitialised when other code runs.
       new Thread(() -> initSdks()).start();
    }
}
