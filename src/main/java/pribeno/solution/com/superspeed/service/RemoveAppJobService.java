/*
 * Keeps RemoveAppService's package receiver registered for as long as the job runs. onStartJob
 * registers it on the application context and returns true to keep the job running; onStopJob
 * unregisters it.
 */
package pribeno.solution.com.superspeed.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

/**
 * Job 112: RemoveAppService's package watch, for the API levels where the app schedules jobs.
 */
public class RemoveAppJobService extends JobService {
    private BroadcastReceiver packageReceiver;

    @Override
    public boolean onStartJob(JobParameters params) {
        packageReceiver = RemoveAppService.registerPackageReceiver(getApplicationContext());
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (packageReceiver != null) {
            getApplicationContext().unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        // Returning true asks the scheduler to run the job again later, which restarts the watch
        // after a stop.
        return true;
    }
}
