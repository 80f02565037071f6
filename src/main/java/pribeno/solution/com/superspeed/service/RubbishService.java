/*
 * Scans for junk and deletes it for a bound client, which reaches the service through LocalBinder.
 * scan measures app caches, then walks external storage once, sorting files into log, temp and
 * obsolete-APK lists; startClean deletes the checked entries. The worker loops check the volatile
 * released flag between items, so release or onDestroy stops a job early. Every callback is posted
 * to the main looper and reads the callback field there, so a callback dropped by release is not
 * called.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import listener.CleanCallback;
import listener.ScanCallback;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;

/**
 * Bound junk scanner and cleaner. The scan lists the cache of each installed app, then walks the
 * external storage for log files, temp files and APKs of apps installed at the same or a newer
 * version. Both scan and clean run on a worker thread and report on the main thread.
 */
public class RubbishService extends Service {
    /**
     * Returned to every binding client; getService gives direct access to this instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Worker threads post through this handler, so all callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ScanCallback scanCallback;
    private volatile CleanCallback cleanCallback;
    /**
     * Set by release and cleared at the start of each scan or clean, so a stop requested earlier
     * does not block a new job.
     */
    private volatile boolean released;

    public class LocalBinder extends Binder {
        public RubbishService getService() {
            return RubbishService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void scan(ScanCallback callback) {
        released = false;
        scanCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppProcessInfo> appCacheList = scanAppCaches();
                final List<AppProcessInfo> logFileList = new ArrayList<>();
                final List<AppProcessInfo> tempFileList = new ArrayList<>();
                final List<AppProcessInfo> apkList = new ArrayList<>();
                final File root = Environment.getExternalStorageDirectory();
                // The walk starts at depth 0; scanFiles lists directories down to depth 10.
                scanFiles(root, false, logFileList, tempFileList, apkList, 0);
                // A scan stopped by release posts no result and no finish.
                if (released) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ScanCallback callback = scanCallback;
                        if (callback != null) {
                            // The second and fifth lists are new empty lists, so the client always
                            // receives those two groups empty, followed by the storage root path.
                            callback.onScanResult(appCacheList, new ArrayList<AppProcessInfo>(), logFileList, tempFileList,
                                    new ArrayList<AppProcessInfo>(), apkList, root.getAbsolutePath());
                            callback.onScanFinished();
                        }
                    }
                });
            }
        }).start();
    }

    private List<AppProcessInfo> scanAppCaches() {
        List<AppProcessInfo> list = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        // The loop also ends on release; scan then discards the partial list.
        for (int i = 0; i < apps.size() && !released; i++) {
            ApplicationInfo app = apps.get(i);
            long cacheSize = getCacheSize(app);
            if (cacheSize > 0) {
                AppProcessInfo info = new AppProcessInfo();
                info.setAppName(app.loadLabel(packageManager).toString());
                info.setAppIcon(app.loadIcon(packageManager));
                info.setAppPkg(app.packageName);
                info.setMemory(cacheSize);
                info.setPath("");
                info.setCheck(true);
                list.add(info);
            }
            // Progress counts apps done: after the 3rd of 120 apps it posts (3, 120).
            final long current = i + 1;
            final long max = apps.size();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ScanCallback callback = scanCallback;
                    if (callback != null) {
                        callback.onScanProgress(current, max);
                    }
                }
            });
        }
        return list;
    }

    private long getCacheSize(ApplicationInfo app) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager statsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
                // From API 26 the size comes from StorageStatsManager for the current user. Any
                // exception, such as a missing permission, lands in the catch and counts as 0, so
                // the app is left out.
                return statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle()).getCacheBytes();
            }
            // Older versions add up the app's cache folder under Android/data on external storage.
            return sizeOf(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.packageName + "/cache"));
        } catch (Exception e) {
            return 0;
        }
    }

    private long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file or an unreadable directory. Only a file adds
            // its length; the other cases add 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private void scanFiles(File dir, boolean inThumbnails, List<AppProcessInfo> logFileList,
                           List<AppProcessInfo> tempFileList, List<AppProcessInfo> apkList, int depth) {
        File[] files = dir.listFiles();
        // Directories deeper than 10 levels below the root are not listed, which bounds the
        // recursion.
        if (files == null || depth > 10) {
            return;
        }
        for (File file : files) {
            if (released) {
                return;
            }
            // Lower-casing makes the checks case-insensitive, so "Crash.LOG" and ".Thumbnails"
            // match too.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // Everything beneath a .thumbnails folder, at any depth, counts as temp, because
                // the flag is passed down.
                scanFiles(file, inThumbnails || name.equals(".thumbnails"), logFileList, tempFileList, apkList, depth + 1);
            } else if (name.endsWith(".log")) {
                logFileList.add(fileItem(file));
            } else if (inThumbnails || name.endsWith(".tmp") || name.endsWith(".temp")) {
                tempFileList.add(fileItem(file));
            } else if (name.endsWith(".apk")) {
                AppProcessInfo apk = obsoleteApk(file);
                if (apk != null) {
                    apkList.add(apk);
                }
            }
        }
    }

    private AppProcessInfo fileItem(File file) {
        AppProcessInfo info = new AppProcessInfo();
        info.setAppName(file.getName());
        // The full file length is the size that cleaning later reports as freed.
        info.setMemory(file.length());
        info.setPath(file.getAbsolutePath());
        info.setCheck(true);
        return info;
    }

    /**
     * An APK counts as junk when its package is installed at the same or a newer version.
     */
    private AppProcessInfo obsoleteApk(File file) {
        PackageManager packageManager = getPackageManager();
        // Null when the file cannot be parsed as an APK.
        PackageInfo archive = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (archive == null) {
            return null;
        }
        try {
            PackageInfo installed = packageManager.getPackageInfo(archive.packageName, 0);
            // An archive newer than the installed app is kept: with version 5 installed, an
            // archive of 6 is skipped and an archive of 5 or lower is listed.
            if (PackageInfoCompat.getLongVersionCode(installed) < PackageInfoCompat.getLongVersionCode(archive)) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An APK whose package is not installed is not listed.
            return null;
        }
        AppProcessInfo info = fileItem(file);
        info.setAppPkg(archive.packageName);
        if (archive.applicationInfo != null) {
            // Pointing the source paths at the file lets loadLabel and loadIcon read resources
            // from an APK that is not installed.
            archive.applicationInfo.sourceDir = file.getAbsolutePath();
            archive.applicationInfo.publicSourceDir = file.getAbsolutePath();
            info.setAppName(archive.applicationInfo.loadLabel(packageManager).toString());
            info.setAppIcon(archive.applicationInfo.loadIcon(packageManager));
        }
        return info;
    }

    /**
     * Deletes the checked files of every group and clears the app caches when a checked entry has
     * no path, reporting the bytes freed so far after each entry.
     */
    public void startClean(final List<RubbishItemInfor> items, CleanCallback callback) {
        released = false;
        cleanCallback = callback;
        // The checked entries are collected on the calling thread, so which entries get cleaned is
        // fixed when startClean is called.
        final List<AppProcessInfo> checked = new ArrayList<>();
        for (RubbishItemInfor item : items) {
            for (AppProcessInfo info : item.getChildList()) {
                if (info.isCheck()) {
                    checked.add(info);
                }
            }
        }
        // Posted before the worker starts, so onStart comes before any onProgress.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanCallback callback = cleanCallback;
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                long freed = 0;
                boolean cachesCleared = false;
                for (AppProcessInfo info : checked) {
                    if (released) {
                        return;
                    }
                    // An empty path marks an app-cache entry. A single clearAppCaches call covers
                    // all apps, so it runs only for the first such entry.
                    if (TextUtils.isEmpty(info.getPath())) {
                        if (!cachesCleared) {
                            cachesCleared = true;
                            clearAppCaches();
                        }
                    } else {
                        // The result of delete is not checked, so a file that stays still adds its
                        // size to the freed total.
                        new File(info.getPath()).delete();
                    }
                    // A running sum: entries of 2 MB and 3 MB post 2 MB and then 5 MB.
                    freed += info.getMemory();
                    final long total = freed;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CleanCallback callback = cleanCallback;
                            if (callback != null) {
                                callback.onProgress(total);
                            }
                        }
                    });
                }
                // Not reached when release stopped the loop, because run returns early.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CleanCallback callback = cleanCallback;
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the system for almost the whole data partition, which makes it trim every app cache.
     */
    private void clearAppCaches() {
        try {
            // Lets this worker thread wait for the observer, which the system calls on another
            // thread.
            final CountDownLatch latch = new CountDownLatch(1);
            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            PackageManager packageManager = getPackageManager();
            // Looked up by reflection because the method is not in the public SDK. Any failure,
            // including the method being absent, lands in the catch, and cleaning goes on.
            packageManager.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class)
                    .invoke(packageManager, statFs.getTotalBytes() - 1L, new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean succeeded) {
                            latch.countDown();
                        }
                    });
            // Waits at most 5 seconds; after a timeout, cleaning continues without the result.
            latch.await(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the running scan or clean and drops the callbacks.
     */
    public void release() {
        released = true;
        scanCallback = null;
        cleanCallback = null;
    }

    @Override
    public void onDestroy() {
        release();
        // Also discards callback posts still queued on the main thread.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
