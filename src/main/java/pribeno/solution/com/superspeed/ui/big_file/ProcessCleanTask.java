/*
 * Runs a cleanup over a list of AppProcessInfo entries on a background thread and reports a
 * running total of freed bytes to a CleanCallback. A checked entry with no path triggers a system
 * storage trim; a checked entry with a path has its file deleted. After each checked entry the
 * total is published and the thread sleeps briefly. Main-thread callbacks run only while the
 * context is an Activity that is not finishing.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.app.Activity;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

import listener.CleanCallback;

public class ProcessCleanTask extends AsyncTask<Void, Integer, Long> {

    private Context context;
    private List<AppProcessInfo> processes;
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onProgressUpdate.
     */
    private long freedBytes = 0;
    private CleanCallback callback;

    public ProcessCleanTask(Context context, List<AppProcessInfo> processes, CleanCallback callback) {
        this.context = context;
        this.processes = processes;
        this.callback = callback;
    }

    /**
     * Any context that is not an Activity counts as gone, so progress and finish reach the
     * callback only for a live Activity.
     */
    private boolean isContextGone() {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            return (act == null) || act.isFinishing();
        }
        return true;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Long doInBackground(Void... params) {
        for (int k = 0; k < processes.size(); k++) {
            try {
                if (processes.get(k).isCheck()) {
                    if (TextUtils.isEmpty(processes.get(k).getPath())) {
                        // The entry's memory is added before the trim call, so it counts even if
                        // the reflective call below throws.
                        freedBytes += processes.get(k).getMemory();
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                        // Requesting almost the whole data partition makes the system clear app caches
                        Method localMethod = context.getPackageManager().getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
                        Object[] arrayOfObject = new Object[2];
                        // Both factors are widened to long before multiplying. For example,
                        // 8,000,000 blocks of 4096 bytes is about 3.3e10, past the int range.
                        arrayOfObject[0] = ((long) statFs.getBlockCount()) * statFs.getBlockSize() - 1L;
                        arrayOfObject[1] = new IPackageDataObserver.Stub() {
                            @Override
                            public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
                                countDownLatch.countDown();
                            }
                        };
                        localMethod.invoke(context.getPackageManager(), arrayOfObject);
                        // Blocks this background thread until onRemoveCompleted counts the latch
                        // down once.
                        countDownLatch.await();
                    } else {
                        String path = processes.get(k).getPath();
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // A file that is there but cannot be deleted frees nothing.
                            if (!file.exists() || file.delete()) {
                                freedBytes += processes.get(k).getMemory();
                            }
                        }
                    }
                    // Called with no values: onProgressUpdate ignores them and reads freedBytes
                    // instead.
                    publishProgress();
                    // Pauses 50 to 299 ms after each checked entry.
                    Thread.sleep(new Random().nextInt(250) + 50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        if (isCancelled() || isContextGone()) {
            return;
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (isCancelled() || isContextGone()) {
            return;
        }
        if (callback != null) {
            callback.onProgress(freedBytes);
        }
    }
}
