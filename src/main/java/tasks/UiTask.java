package tasks;

/**
 * A step that AdsLoader runs on the main thread.
 */
public interface UiTask {
    void doInUIThread();
}
