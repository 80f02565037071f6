/*
 * Holds an app to optimise as a package name and a label, which cannot be changed after
 * construction. It is passed between screens as a Parcelable.
 */
package pribeno.solution.com.superspeed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app to optimise, by package and label.
 */
public class FileAppOptimize implements Parcelable {
    private String packageName;
    private String name;

    public FileAppOptimize(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    /**
     * Reads packageName first and then name, matching writeToParcel. Swapping the order in only
     * one of the two would exchange the values.
     */
    protected FileAppOptimize(Parcel in) {
        packageName = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FileAppOptimize> CREATOR = new Creator<FileAppOptimize>() {
        @Override
        public FileAppOptimize createFromParcel(Parcel in) {
            return new FileAppOptimize(in);
        }

        @Override
        public FileAppOptimize[] newArray(int size) {
            return new FileAppOptimize[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }
}
