/*
 * Holds one installed app's package data, label, icon, size, install time and system flag, filled
 * in through setters. compareTo orders beans by label without regard to case, so a list of them
 * sorts alphabetically.
 */
package pribeno.solution.com.superspeed.manager.bean;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app. Lists of them sort by name.
 */
public class AppInformBean implements Comparable<AppInformBean> {
    private PackageInfo mPackageInfo;
    private String mPackageName;
    private String mName;
    private Drawable mDrawable;
    private long mSize;
    private long mInstallTime;
    private boolean mIsSystem;

    public void setmPackageInfo(PackageInfo mPackageInfo) {
        this.mPackageInfo = mPackageInfo;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    public void setmInstallTime(long mInstallTime) {
        this.mInstallTime = mInstallTime;
    }

    public void setmIsSystem(boolean mIsSystem) {
        this.mIsSystem = mIsSystem;
    }

    @Override
    public int compareTo(AppInformBean other) {
        // String.valueOf turns a null name into the text "null" instead of throwing, so an unnamed
        // bean sorts as that word: after "Maps" and before "Zoom".
        return String.valueOf(mName).compareToIgnoreCase(String.valueOf(other.mName));
    }
}
