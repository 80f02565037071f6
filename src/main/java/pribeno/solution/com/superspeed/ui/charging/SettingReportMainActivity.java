/*
 * Shows one switch that turns the stored charging report on or off, writing each change through
 * ChargingDao to the model saved under "charging_battery_device". The check icon closes the
 * screen.
 */
package pribeno.solution.com.superspeed.ui.charging;

import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;

import pribeno.solution.com.superspeed.base.BaseActivity;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.widget.SwitchButton;

import app.ui.binding.SwitchItemBindingBase;

import dao.ChargingDao;

public class SettingReportMainActivity extends BaseActivity<SwitchItemBindingBase> {
    private ChargingModel chargingModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_report;
    }

    @Override
    protected void setupViews() {
        ChargingDao chargingDao = new ChargingDao(this);
        chargingModel = chargingDao.getChargingModel("charging_battery_device");
        if (chargingModel != null) {
            // Runs before the change listener is attached, so restoring the saved state does not
            // write it back.
            binding.switchButton.setChecked(chargingModel.active == 1);
        }

        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // With no stored model the switch still moves, but nothing is saved.
                if (chargingModel == null) {
                    return;
                }
                // Stored as 1 or 0; setupViews reads 1 as on.
                chargingModel.active = isChecked ? 1 : 0;
                chargingDao.updateChargingModel(chargingModel);
            }
        });

        binding.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
