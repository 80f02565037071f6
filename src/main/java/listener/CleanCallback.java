package listener;

/**
 * Progress of a clean, delivered on the main thread.
 */
public interface CleanCallback {
    void onStart();

    /**
     * The bytes freed so far, in total.
     */
    void onProgress(long cleanedBytes);

    void onFinish();
}
