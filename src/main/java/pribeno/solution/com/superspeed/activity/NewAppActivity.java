/*
 * Shows a full-window prompt about an app package that was just installed or removed, then sends
 * the user to a cleaning screen. onCreate reads the "NEW_PACKAGE_NAME" extra. When it is set,
 * showAppInfo looks up the installed package, fills fileApkModel with its APK path, package and
 * label, and writes a size message. When it is empty, the label for "REMOVE_PACKAGE_NAME" is
 * looked up in the ListAppModel stored through PrefsUtils. The Clean listener checks the same
 * packageName field to choose between RubbishCleanMainActivity and CleanApkMainActivity, and only
 * the second receives fileApkModel.
 */
package pribeno.solution.com.superspeed.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.widget.textview.TextViewApp;

import app.ui.base.ActivityStack;

import java.io.File;
import java.text.DecimalFormat;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;

public class NewAppActivity extends Activity {
    /**
     * Starts non-null, so Clean is never blocked in the uninstalled path; only a failed lookup in
     * showAppInfo sets it to null.
     */
    private FileApkModel fileApkModel = new FileApkModel();

    private TextViewApp detailText;
    private TextViewApp cancelButton;
    private TextViewApp cleanButton;
    /**
     * Set from the "NEW_PACKAGE_NAME" extra in onCreate; whether it is empty decides both the
     * message shown and which screen Clean opens.
     */
    public String packageName;

    /**
     * Fills fileApkModel and the message for an installed package. Any exception in the try block
     * leaves appName null and size 0, and fileApkModel null, so Clean opens nothing. In that case
     * the text falls back to "Application" and formatSize(0), which is "0".
     */
    private void showAppInfo(String appInfo) {
        PackageManager packageManager = getPackageManager();
        String appName = null;
        int size = 0;
        try {
            ApplicationInfo appInfor = packageManager.getApplicationInfo(appInfo, 0);
            String appname = "???";
            if (appInfor != null) {
                appname = packageManager.getApplicationLabel(appInfor).toString();
            }
            appName = appname;
            // publicSourceDir is the path of the installed APK, so file.length() is the byte count
            // shown in the message.
            File file = new File(appInfor.publicSourceDir);
            size = (int) file.length();
            StringBuilder stringBuilder = new StringBuilder().append("Size: ");
            stringBuilder.append(size);
            stringBuilder.append(" Byte\n");
            fileApkModel.filePath = file.getAbsolutePath();
            fileApkModel.packageName = appInfo;
            // The label is read a second time through getAppLabel, which returns null instead of
            // throwing when the package is missing.
            fileApkModel.nameApk = getAppLabel(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
            fileApkModel = null;
        }
        if (!EmptyChecker.isNotEmpty(appName)) {
            appName = "Application";
        }
        // Colours are inline HTML font tags rendered by Html.fromHtml; the name is upper-cased
        // here but not in the uninstalled message.
        String htmlString2 = "<font color=#4784DE>" + appName.toUpperCase() + "</font>"
                + " <font color=#444444> is installed, clean apk file to release " + "</font>"
                + " <font color=#4784DE>" + formatSize(size) + "</font>" + " <font color=#444444> space.</font>";
        detailText.setText(Html.fromHtml(htmlString2));
    }

    /**
     * Returns the package's label, or null when PackageManager throws NameNotFoundException; no
     * fallback text is applied here.
     */
    private String getAppLabel(String packageName) {
        PackageManager pm = getPackageManager();
        String appName;
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName = null;
        }
        return appName;
    }

    /**
     * Picks the largest 1024-based unit not above size from floor(log1024(size)) and prints at
     * most one decimal. For 1536, log10(1536)/log10(1024) ≈ 1.06, so digitGroups is 1 and
     * 1536/1024 = 1.5 gives "1.5 KB". For 1000, digitGroups is 0, giving "1,000 B" in a
     * comma-grouping locale. Zero and negative sizes return "0" before the logarithm, which would
     * be undefined for them.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private void initViews() {
        detailText = findViewById(R.id.detailApp);
        ImageView imageView = findViewById(R.id.iconApp);

        cleanButton = findViewById(R.id.clean);
        cancelButton = findViewById(R.id.cancel);
    }

    private void setClickListeners() {
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns only when showAppInfo failed; the uninstalled path keeps the initial
                // empty model.
                if (fileApkModel == null) return;
                AdManager.getInstance().preload();
                ActivityStack.reset();
                // An empty packageName means the uninstalled path, which opens the general junk
                // cleaner. Otherwise the APK cleaner gets the model under the FileApkModel class
                // name as key. Both branches pass KEY_IN_APP_OPEN as false and finish this prompt.
                if (EmptyChecker.isEmpty(packageName)) {
                    Intent intent = new Intent(NewAppActivity.this, RubbishCleanMainActivity.class);

                    intent.putExtra("KEY_IN_APP_OPEN", false);

                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NewAppActivity.this, CleanApkMainActivity.class);

                    intent.putExtra(FileApkModel.class.getName(), fileApkModel);

                    intent.putExtra("KEY_IN_APP_OPEN", false);
                    startActivity(intent);
                    finish();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_app);
        // Only API 26 gets an unspecified orientation; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        // Views must be bound before either branch below, because both write to detailText.
        initViews();
        packageName = getIntent().getStringExtra("NEW_PACKAGE_NAME");

        if (EmptyChecker.isEmpty(packageName)) {
            String appName = "Application";
            String removeApkName = getIntent().getStringExtra("REMOVE_PACKAGE_NAME");
            ListAppModel listApp = PrefsUtils.getObject(this, ListAppModel.class.getName(), ListAppModel.class);

            // A null stored list, or no matching entry, leaves the name as "Application". The loop
            // variable shadows the field, so the field keeps its initial model.
            if (listApp != null && listApp.list != null) {
                for (FileApkModel fileApkModel : listApp.list) {
                    if (fileApkModel.packageName.equals(removeApkName)) {
                        appName = fileApkModel.nameApk;
                        break;
                    }
                }
            }
            String htmlString = "<font color=#4784DE>" + appName + "</font>"
                    + " <font color=#444444> is uninstalled, some junk files left. Suggest to clean now" + "</font> ";
            detailText.setText(Html.fromHtml(htmlString));
        } else {
            // Reads the extra again; it holds the same value as packageName.
            showAppInfo(getIntent().getStringExtra("NEW_PACKAGE_NAME"));
        }

        setClickListeners();
    }

    /**
     * The empty body disables the back key, so only Cancel or Clean closes the prompt.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animation resources suppress the transition when this prompt leaves the foreground.
        overridePendingTransition(0, 0);
    }
}
