/*
 * Walks external storage depth-first on the background thread and adds an AppProcessInfo to a
 * synchronized list for each file that AppInfoUtils accepts. While the walk runs, progressHandler
 * keeps posting messages to itself on the looper of the thread that built the task. Each message
 * calls publishProgress, so onProgressUpdate sends the listener a copy of the list and the last
 * file path. onPostExecute sends one final copy plus onScanFinished, then clears the handler,
 * which ends the loop. Cancellation or a finishing host Activity stops both the walk and any
 * delivery.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.battery2.AppInfoUtils;

import app.battery2.PrefsUtils;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

import listener.ScanListener;

public class FileScanTask extends AsyncTask<Void, Integer, Void> {

    private Context context;
    private ScanListener callback;
    /**
     * Synchronized because the walk appends on the worker thread while deliverResult copies the
     * list on the main thread.
     */
    private List<AppProcessInfo> processes = Collections.synchronizedList(new ArrayList<>());
    /**
     * This value is not counted here; it is read again from preferences on each delivery.
     */
    private int totalFileCount;
    private int scannedCount;
    /**
     * Added to the progress total, and it stays 0 in this class.
     */
    private int baseCount = 0;
    private String currentPath;
    /**
     * Checked and then set in onPostExecute, so the final result and onScanFinished go out at most
     * once.
     */
    private boolean resultSent = false;
    private boolean refreshing = true;

    public FileScanTask(Context context, ScanListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Recurses into each subdirectory, so the stack depth follows the folder nesting. A directory
     * whose listFiles returns null is skipped, and an exception on one entry is printed before the
     * loop moves on.
     */
    private void scanDirectory(final File parentFile) {
        if (parentFile == null || !parentFile.exists()) {
            return;
        }
        File[] listFiles = parentFile.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Checked for every entry, so a cancel or a finishing Activity ends this level,
                // and each parent level stops at its next entry, which unwinds the whole
                // recursion.
                if (isCancelled()) {
                    break;
                }
                if (isHostFinished()){
                    break;
                }
                try {
                    if (file.isFile()) {
                        // Counts every regular file, app or not; this count is the progress
                        // numerator.
                        scannedCount++;
                        if (AppInfoUtils.isAppFile(file)) {
                            AppProcessInfo appProcessInfo = AppInfoUtils.buildAppInfo(this.context, file);
                            processes.add(appProcessInfo);
                        }

                        if (file.isFile()) {
                            currentPath = file.getPath();
                        }
                    } else {
                        // Pauses 0 to 4 ms before descending into each subdirectory.
                        Thread.sleep(new Random().nextInt(5));
                        scanDirectory(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true for any context that is not an Activity, so with such a context the walk stops
     * at its first entry and onPostExecute delivers nothing.
     */
    private boolean isHostFinished() {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            if (activity == null) {
                return true;
            }
            return activity.isFinishing();
        }
        return true;
    }

    /**
     * With 1000 stored under that preference key, the listener gets onProgress(scannedCount,
     * 1500). With 0 or less, the progress call is skipped and only the list copy and path are
     * sent.
     */
    private void deliverResult() {
        if (callback != null) {
            totalFileCount = PrefsUtils.getInt(this.context, "tag.easybox.file.num.int");
            if (totalFileCount > 0) {
                callback.onProgress(scannedCount, (long)(totalFileCount * 1.5 + baseCount));
            }
            // Receives a snapshot, so the walk's later appends do not reach the list it holds.
            callback.onProcessFound(new ArrayList<>(processes), currentPath);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The first message, 1 ms later, starts the self-reposting loop on the handler's looper
        // while this worker thread walks the tree.
        if (progressHandler != null) {
            progressHandler.sendEmptyMessageDelayed(101, 1);
        }
        scanDirectory(Environment.getExternalStorageDirectory());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (isCancelled() || isHostFinished()) {
            // Setting the field to null afterwards is what makes handleMessage return without
            // posting again.
            if (progressHandler != null) {
                progressHandler.removeCallbacks(null);
            }
            progressHandler = null;
            return;
        }
        // Stops onProgressUpdate from delivering, so the final result and onScanFinished come once.
        refreshing = false;
        if (!resultSent && callback!= null) {
            deliverResult();
            callback.onScanFinished();
        }
        resultSent = true;
        if (progressHandler != null) {
            progressHandler.removeCallbacks(null);
        }
        progressHandler = null;
    }

    @Override
    protected void onCancelled() {
        // A cancelled task gets no onPostExecute, so the loop is ended here as well.
        progressHandler = null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (isCancelled()
                || isHostFinished()
                || !refreshing)
        {
            return;
        }
        deliverResult();
    }

    // Keeps publishing progress at short random intervals until the handler is cleared.
    @SuppressLint({"HandlerLeak"})
    Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null field means onPostExecute or onCancelled has run, and returning here without
            // reposting ends the loop.
            if (progressHandler == null) {
                return;
            }
            publishProgress(0);
            // The next tick comes 0 to 2 ms later, so progress is published almost continuously.
            progressHandler.sendEmptyMessageDelayed(101,
                    new Random().nextInt(3));
        }
    };
}
