package com.calmeren.app.data.mode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad network of the server config, in the order the networks are tried.
 */
public class AdsModel {
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("key")
    @Expose
    public Key key;

    /**
     * The network's unit ids per ad format, and its app id.
     */
    public static class Key {
        @SerializedName("appid")
        @Expose
        public String appid;

        @SerializedName("banner")
        @Expose
        public String banner;

        @SerializedName("popup")
        @Expose
        public String popup;

        @SerializedName("video")
        @Expose
        public String video;

        @SerializedName("thumbai")
        @Expose
        public String thumbai;

        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
    }
}
