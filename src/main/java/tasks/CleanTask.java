package tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import listener.CleanListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Stops the background processes of the given apps one by one (the boost list names each app by
 * its process name, which it has looked up as the package name). Each app is reported to the
 * listener on the main thread, then the task waits 500 ms, the length of the screen's counter
 * animation, before the next one.
 */
public class CleanTask extends AsyncTask<Void, Integer, Void> {
    private Context context;
    private List<AppProcessInfo> apps;
    private CleanListener listener;

    public CleanTask(Context context, List<AppProcessInfo> apps, CleanListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < apps.size(); i++) {
            activityManager.killBackgroundProcesses(apps.get(i).getProcessName());
            publishProgress(i);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onCleaning(apps.get(values[0]), values[0]);
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.onCleanFinished();
    }
}
