package listener;

import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Progress and results of the junk scan.
 */
public interface ScanCallback {
    void onScanProgress(long scanned, long total);

    /**
     * Each call carries the full lists found so far for every junk type, and a status text.
     */
    void onScanResult(List<AppProcessInfo> appCacheList, List<AppProcessInfo> systemCacheList, List<AppProcessInfo> logFileList, List<AppProcessInfo> tempFileList, List<AppProcessInfo> extraList, List<AppProcessInfo> apkList, String status);

    void onScanFinished();
}
