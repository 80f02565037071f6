/*
 * Carries a policy link and a package id between components through a Parcel. writeToParcel writes
 * the strings in a fixed order and the Parcel constructor reads them back in that order; either
 * string may be null.
 */
package com.calmeren.app.data.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the settings screen is opened with: the privacy-policy link and the app's package.
 */
public class VmbAppInfo implements Parcelable {
    public String linkPolicy;
    public String packageId;

    public VmbAppInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, so a new field has to be added at the
     * same place in both.
     */
    protected VmbAppInfo(Parcel in) {
        linkPolicy = in.readString();
        packageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkPolicy);
        dest.writeString(packageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VmbAppInfo> CREATOR = new Creator<VmbAppInfo>() {
        @Override
        public VmbAppInfo createFromParcel(Parcel in) {
            return new VmbAppInfo(in);
        }

        @Override
        public VmbAppInfo[] newArray(int size) {
            return new VmbAppInfo[size];
        }
    };
}
