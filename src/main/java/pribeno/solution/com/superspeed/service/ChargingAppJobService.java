/*
 * Keeps ChargingAppService's power receiver registered for as long as the job runs. onStartJob
 * registers it on the application context, and onStopJob unregisters it.
 */
package pribeno.solution.com.superspeed.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

/**
 * Job 113: ChargingAppService's power watch, for the API levels where the app schedules jobs.
 */
public class ChargingAppJobService extends JobService {
    private BroadcastReceiver powerReceiver;

    @Override
    public boolean onStartJob(JobParameters params) {
        powerReceiver = ChargingAppService.registerPowerReceiver(getApplicationContext());
        // Returning true keeps the job running after this method returns, so the receiver stays
        // registered until onStopJob.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (powerReceiver != null) {
            getApplicationContext().unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
        return true;
    }
}
