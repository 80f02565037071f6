/*
 * Holds one entry of a clean list: an app, a process or a junk file. It travels between screens as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * The icon is not written, so a copy taken from a Parcel has a null icon.
 */
package pribeno.solution.com.superspeed.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app, process or junk file. An empty path means an app (cache) entry, a set path a file. The
 * icon is not parcelled.
 */
public class AppProcessInfo implements Parcelable {
    private String appName;
    private Drawable icon;
    /**
     * A size in bytes. ProcessManager stores private memory converted from kB, and
     * RubbishItemInfor.getGroupSize adds these values together.
     */
    private long memory;
    private String processName;
    private String appPkg;
    /**
     * The pid stays 0 unless it is set. ProcessManager.kill only calls killProcess for a pid above
     * 0.
     */
    private int uid;
    private int pid;
    private boolean system;
    /**
     * Marks whether the entry is selected. RubbishItemInfor.getGroupSize(true) adds up only the
     * entries with this flag set.
     */
    private boolean check;
    private String path;

    public AppProcessInfo() {
    }

    /**
     * This constructor leaves processName null, pid 0 and system false.
     */
    public AppProcessInfo(String appName, Drawable icon, long memory, String appPkg, String path, int uid, boolean check) {
        this.appName = appName;
        this.icon = icon;
        this.memory = memory;
        this.appPkg = appPkg;
        this.path = path;
        this.uid = uid;
        this.check = check;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other, or every later value is read wrongly.
     */
    protected AppProcessInfo(Parcel in) {
        appName = in.readString();
        memory = in.readLong();
        processName = in.readString();
        appPkg = in.readString();
        uid = in.readInt();
        pid = in.readInt();
        system = in.readByte() != 0;
        check = in.readByte() != 0;
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeLong(memory);
        dest.writeString(processName);
        dest.writeString(appPkg);
        dest.writeInt(uid);
        dest.writeInt(pid);
        // Booleans travel as a single byte, 1 or 0, and any byte other than 0 is read back as
        // true.
        dest.writeByte((byte) (system ? 1 : 0));
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable types need this public static CREATOR field so that Android can rebuild instances
     * and arrays from a Parcel.
     */
    public static final Creator<AppProcessInfo> CREATOR = new Creator<AppProcessInfo>() {
        @Override
        public AppProcessInfo createFromParcel(Parcel in) {
            return new AppProcessInfo(in);
        }

        @Override
        public AppProcessInfo[] newArray(int size) {
            return new AppProcessInfo[size];
        }
    };

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Pairs with getIcon. Only this setter and the full constructor set the icon.
     */
    public void setAppIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
