/*
 * Wraps a running app's ApplicationInfo and resolves its label once, through the PackageManager,
 * when the object is built. appinfo must not be null.
 */
package pribeno.solution.com.superspeed.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * A running app by its ApplicationInfo, with its label.
 */
public class TaskInfo {
    private ApplicationInfo appinfo;
    private String title;

    public TaskInfo(Context context, ApplicationInfo appinfo) {
        this.appinfo = appinfo;
        this.title = appinfo.loadLabel(context.getPackageManager()).toString();
    }

    public String getTitle() {
        return title;
    }

    public ApplicationInfo getAppinfo() {
        return appinfo;
    }

    public String getPackageName() {
        return appinfo.packageName;
    }
}
