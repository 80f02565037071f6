/*
 * A singleton that finds the user apps that can be cleaned and kills them. init must run before
 * any observable is subscribed, because every method reads the static context. The list observable
 * has no scheduler of its own. Both kill observables run on the io scheduler, and each emits a
 * single total of bytes.
 */
package pribeno.solution.com.superspeed.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import app.battery2.AppInfoHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Lists the user apps that run in the background and kills them. Each kill emits the freed bytes
 * once, 0 when nothing was killed, and completes.
 */
public class ProcessManager {
    private static ProcessManager instance;
    /**
     * Holds the application context, not the caller's, so no activity is kept alive. It is null
     * until init runs.
     */
    private static Context context;

    public static void init(Context context) {
        ProcessManager.context = context.getApplicationContext();
    }

    public static synchronized ProcessManager getInstance() {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    public Observable<List<AppProcessInfo>> getRunningAppListObservable() {
        // Has no subscribeOn, so the lookup runs on whatever thread the subscriber picks. Labels
        // and icons are loaded for every app in the list.
        return Observable.fromCallable(this::getRunningApps);
    }

    public Observable<Long> killAppWithPidObservable(ArrayList<AppProcessInfo> apps) {
        return Observable.fromCallable(() -> kill(apps)).subscribeOn(Schedulers.io());
    }

    public Observable<Long> killAllBatteryRunningAppObservable() {
        return Observable.fromCallable(() -> kill(getRunningApps())).subscribeOn(Schedulers.io());
    }

    /**
     * The freed total is the sum of the stored memory values, not a measured change. Apps of 30 MB
     * and 20 MB return 50 MB. Entries from the path after API 23 carry memory 0, so killing them
     * returns 0.
     */
    private long kill(List<AppProcessInfo> apps) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long freed = 0;
        if (apps != null) {
            for (AppProcessInfo app : apps) {
                // Only the path up to API 23 sets a pid. Entries from the other path get just
                // killBackgroundProcesses.
                if (app.getPid() > 0) {
                    Process.killProcess(app.getPid());
                }
                activityManager.killBackgroundProcesses(app.getAppPkg());
                freed += app.getMemory();
            }
        }
        return freed;
    }

    /**
     * Up to API 23 the running processes with their private memory; later the launchable user apps
     * that are not in the stopped state, since other apps' processes can no longer be listed.
     */
    private List<AppProcessInfo> getRunningApps() {
        PackageManager packageManager = context.getPackageManager();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<AppProcessInfo> apps = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            List<String> seen = new ArrayList<>();
            for (ActivityManager.RunningAppProcessInfo process : pribeno.solution.com.superspeed.processes.ProcessManager.getRunningAppProcessInfo(context)) {
                // A process named "com.a:remote" belongs to the package "com.a". The seen list
                // keeps one entry per package, so its memory is taken from the first process
                // found.
                String pkg = process.processName.split(":")[0];
                ApplicationInfo info = getUserApp(packageManager, pkg);
                if (info == null || seen.contains(pkg)) {
                    continue;
                }
                seen.add(pkg);
                AppProcessInfo app = toAppProcessInfo(packageManager, info);
                app.setProcessName(process.processName);
                app.setPid(process.pid);
                // One pid is passed in, so the result holds exactly one MemoryInfo.
                Debug.MemoryInfo[] memory = activityManager.getProcessMemoryInfo(new int[]{process.pid});
                // getTotalPrivateDirty reports kB.
                app.setMemory(memory[0].getTotalPrivateDirty() * 1024L);
                apps.add(app);
            }
        } else {
            for (ApplicationInfo installed : packageManager.getInstalledApplications(0)) {
                ApplicationInfo info = getUserApp(packageManager, installed.packageName);
                // Apps flagged FLAG_STOPPED are skipped, so only apps not in the stopped state are
                // listed.
                if (info != null && (info.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                    apps.add(toAppProcessInfo(packageManager, info));
                }
            }
        }
        return apps;
    }

    /**
     * The app when it is a launchable user app that is safe to clean, else null.
     */
    private ApplicationInfo getUserApp(PackageManager packageManager, String pkg) {
        // Rejects a package that AppInfoHelper marks unsafe or that has no launcher entry before
        // it looks up its ApplicationInfo.
        if (!AppInfoHelper.isSafeToClean(pkg) || packageManager.getLaunchIntentForPackage(pkg) == null) {
            return null;
        }
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            return AppInfoHelper.isSystemApp(info) ? null : info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private AppProcessInfo toAppProcessInfo(PackageManager packageManager, ApplicationInfo info) {
        AppProcessInfo app = new AppProcessInfo();
        app.setAppName(info.loadLabel(packageManager).toString());
        app.setAppIcon(info.loadIcon(packageManager));
        app.setAppPkg(info.packageName);
        app.setProcessName(info.processName);
        app.setUid(info.uid);
        // getUserApp has already filtered out system apps. check is set to true so every listed
        // app starts selected.
        app.setSystem(false);
        app.setCheck(true);
        return app;
    }
}
