package listener;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Progress and results of app.scan.FileScanTask.
 */
public interface ScanListener {
    void onProgress(long scanned, long max);

    /**
     * The files found so far, and the path being scanned.
     */
    void onProcessFound(List<AppProcessInfo> list, String path);

    void onScanFinished();
}
