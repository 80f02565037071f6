package tasks;

/**
 * doInBackground runs on a worker thread; its result, which may be null, goes to onResult on the
 * main thread.
 */
public interface TaskCallback<T> {
    T doInBackground();

    void onResult(T result);
}
