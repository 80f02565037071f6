package com.calmeren.app.data.mode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's more-apps list: a title, an icon URL and the link to open.
 */
public class MoreAppModel {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("url")
    @Expose
    public String url;
}
