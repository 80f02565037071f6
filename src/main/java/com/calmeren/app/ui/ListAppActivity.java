/*
 * Shows the maker's other apps as a vertical list and opens a row's url when it is tapped. The
 * rows come from the AdsResponse kept in preferences under its class name, and the list stays
 * empty when none is stored.
 */
package com.calmeren.app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.data.mode.AdsResponse;

import app.adapter.MoreAppAdapter;
import app.battery2.PrefsUtils;
import app.ui.base.BaseActivity;
import app.util.ActivityBase;

/**
 * The full list of the maker's other apps from the stored config. Tapping one opens its link.
 */
public class ListAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        MoreAppAdapter adapter = new MoreAppAdapter(this);
        adapter.setOnItemClickListener((model, position) -> ActivityBase.openUrl(this, model.url));
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Read under the same key SettingAppActivity uses, so both screens work from the same
        // stored config.
        AdsResponse response = PrefsUtils.getObject(this, AdsResponse.class.getName(), AdsResponse.class);
        if (response != null) {
            // Skipped when nothing is stored, so the adapter is given no data at all.
            adapter.setData(response.moreAppModels);
        }
    }
}
