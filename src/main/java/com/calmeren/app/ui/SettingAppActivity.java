/*
 * Builds the settings screen. onCreate reads the launching VmbAppInfo and the stored AdsResponse
 * once, then wires each row to its action; the share, feedback and remove-ads handlers later read
 * those two fields. The remove-ads row is shown only when the config offers it and the
 * "key_remove_ads" preference is still empty. Its click shows a plan dialog or goes straight to
 * purchaseItem. Missing extras fall back to an empty VmbAppInfo, so the handlers never dereference
 * a null appInfo.
 */
package com.calmeren.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.VmbAppInfo;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;
import app.promo.InAppDialog;
import app.promo.RateDialog;
import app.ui.base.BaseActivity;
import app.util.ActivityBase;

/**
 * Settings of the app, opened with a VmbAppInfo: remove ads (when the config offers it and ads
 * are not removed yet), rate, share, more apps, feedback mail, privacy policy and the version.
 */
public class SettingAppActivity extends BaseActivity {

    private VmbAppInfo appInfo;
    private AdsResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        queryOnCreate = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app);
        // Without the extra this is null, and the next step replaces it with an empty info.
        appInfo = getIntent().getParcelableExtra(VmbAppInfo.class.getName());
        if (appInfo == null) {
            appInfo = new VmbAppInfo();
        }
        // May be null when no config has been stored. share and sendFeedback check for that, and
        // the remove-ads path is reached only when it is non-null.
        response = PrefsUtils.getObject(this, AdsResponse.class.getName(), AdsResponse.class);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.settingRate).setOnClickListener(v -> showDialog(RateDialog.newInstance()));
        findViewById(R.id.settingShare).setOnClickListener(v -> share());
        findViewById(R.id.settingMoreApps).setOnClickListener(v -> openActivity(ListAppActivity.class));
        findViewById(R.id.settingFeedback).setOnClickListener(v -> sendFeedback());
        findViewById(R.id.settingPolicy).setOnClickListener(v -> ActivityBase.openUrl(this, appInfo.linkPolicy));
        // If the package lookup fails, the version label keeps its layout text.
        try {
            ((TextView) findViewById(R.id.settingVersion)).setText("Version "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // All four checks must pass: a stored response, a config inside it, showIapRemoveAds equal
        // to 1, and no value yet under "key_remove_ads".
        if (response != null && response.config != null && response.config.showIapRemoveAds == 1
                && EmptyChecker.isEmpty(PrefsUtils.getString2(this, "key_remove_ads"))) {
            TextView removeAds = findViewById(R.id.settingRemoveAds);
            removeAds.setVisibility(View.VISIBLE);
            // The price is added only when the config carries one; otherwise the layout's own text
            // stays.
            if (EmptyChecker.isNotEmpty(response.config.costRemoveAds)) {
                removeAds.setText("Remove ads (" + response.config.costRemoveAds + ")");
            }
            removeAds.setOnClickListener(v -> removeAds());
        }
    }

    /**
     * The VIP plans when the config has them, else the one-time remove-ads product.
     */
    private void removeAds() {
        // response is non-null here, because this handler is attached only after the check in
        // onCreate has passed.
        if (EmptyChecker.isEmpty(response.getInAppModels())) {
            // With no plans listed, purchaseItem is called directly with null instead of a chosen
            // plan.
            purchaseItem(null);
        } else {
            showDialog(InAppDialog.newInstance(this::purchaseItem));
        }
    }

    private void share() {
        // The configured share link wins when it is present. Otherwise the Play Store page is
        // built from appInfo.packageId; for example, an id of a.b gives ...details?id=a.b.
        String link = response != null && EmptyChecker.isNotEmpty(response.linkShare) ? response.linkShare
                : "https://play.google.com/store/apps/details?id=" + appInfo.packageId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, null));
    }

    private void sendFeedback() {
        // A missing config or mail address leaves the mailto with no recipient, so the mail app
        // opens for the user to fill one in.
        String mail = response == null ? "" : response.mailSendFeedback;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (mail == null ? "" : mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, appInfo.packageId);
        startActivity(Intent.createChooser(intent, null));
    }
}
