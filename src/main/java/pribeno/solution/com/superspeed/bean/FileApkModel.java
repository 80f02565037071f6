/*
 * Holds an app's label, package name and APK path, and passes between screens as a Parcelable with
 * the three strings in a fixed order.
 */
package pribeno.solution.com.superspeed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app by label and package, with the path of its APK file when there is one.
 */
public class FileApkModel implements Parcelable {
    public String nameApk;
    public String packageName;
    public String filePath;

    public FileApkModel() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Any of the strings may
     * be null, because writeString and readString handle null.
     */
    protected FileApkModel(Parcel in) {
        nameApk = in.readString();
        packageName = in.readString();
        filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameApk);
        dest.writeString(packageName);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FileApkModel> CREATOR = new Creator<FileApkModel>() {
        @Override
        public FileApkModel createFromParcel(Parcel in) {
            return new FileApkModel(in);
        }

        @Override
        public FileApkModel[] newArray(int size) {
            return new FileApkModel[size];
        }
    };
}
