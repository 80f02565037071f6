package com.calmeren.app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a native-ad row in a list.
 */
public class AdsAdapter {

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
