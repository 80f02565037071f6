package listener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Progress of tasks.CleanTask, delivered on the main thread.
 */
public interface CleanListener {
    /**
     * The app at index is being stopped now.
     */
    void onCleaning(AppProcessInfo appProcessInfo, int index);

    void onCleanFinished();
}
