/*
 * Builds the notification screen on BaseFeatureActivity: it supplies the layout through
 * getLayoutId and fills views through binding in setupViews. setupViews wires the back button,
 * loads the native ad in adsSetting and makes the title open the notification-listener settings.
 * It also registers notificationReceiver for NotifyAppService.ACTION, which onDestroy unregisters.
 */
package pribeno.solution.com.superspeed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;

import app.battery2.PermissionUtils;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.notify.NotifyAppService;

import app.ui.binding.MemoryCleanBaseBinding;

public class NotifyMainActivity extends BaseFeatureActivity<MemoryCleanBaseBinding> {
	@Override
	protected void setupViews() {
		canGoBack = true;
		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The back button routes through onBackPressed, so it behaves the same as the
				// system back key.
				onBackPressed();
			}
		});
		AdsNativeView adsSetting = findViewById(R.id.adsSetting);
		adsSetting.loadAds();

		binding.titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system notification-listener settings with request code 1234 when API
				// is 18+ and NotifyAppService.isListenerEnabled returns false. The permission hint is
				// posted 500 ms later, after the settings screen has been started.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !NotifyAppService.isListenerEnabled(NotifyMainActivity.this)) {
					startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1234);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							PermissionUtils.ignore(NotifyMainActivity.this,
									getResources().getString(R.string.junk_permission_msg));
						}
					}, 500);
				}
			}
		});
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NotifyAppService.ACTION);
		// Registration happens here, once per setupViews call; onDestroy pairs it with a single
		// unregister.
		registerReceiver(notificationReceiver, intentFilter);
	}

	private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(NotifyAppService.ACTION)) {

			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Wrapped because unregisterReceiver throws IllegalArgumentException for a receiver that
		// was never registered, for example when setupViews did not run.
		try {
			unregisterReceiver(notificationReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_notify_list;
	}
}
