/*
 * Tracks one value of type T and pushes its changes to registered listeners. The first listener
 * added causes readInitialState and then startTracking, and removing the last one calls
 * stopTracking, so a subclass only tracks while someone listens. Subclasses report new values
 * through setState, which updates the shared state field under the lock and delivers it to a
 * snapshot of the listeners on the serial task executor. Listener bookkeeping and every state
 * assignment run under the same lock.
 */
package app.tracking;

import android.content.Context;

import androidx.work.Logger;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {

    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    protected final Context appContext;
    protected final TaskExecutor taskExecutor;

    private final Object lock = new Object();
    /**
     * A LinkedHashSet keeps listeners in the order they were added and ignores duplicates.
     */
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    T state;

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Set.add returns false for a listener already present, so adding it twice neither
            // notifies it again nor restarts tracking.
            boolean isAdd = listeners.add(listener);
            if (isAdd) {
                // A size of 1 right after a successful add means this is the first listener, so
                // the state is read before tracking starts and the new listener receives a real
                // value.
                if (listeners.size() == 1) {
                    state = readInitialState();
                    Logger.get()
                            .debug(
                                    TAG,
                                    String.format(
                                            "%s: initial state = %s",
                                            getClass().getSimpleName(), state));
                    startTracking();
                }
                // A newly added listener gets the current state at once on the calling thread,
                // while later changes arrive through the executor.
                listener.onConstraintChanged(state);
            }
        }
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            boolean isRemove = listeners.remove(listener);
            // Only the removal that empties the set stops tracking; removing a listener that was
            // never added changes nothing.
            if (isRemove && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(T newState) {
        synchronized (lock) {
            // The identity test also covers both values being null, and the equals test skips a
            // value equal to the current one, so listeners are not told about unchanged state.
            if (state == newState || (state != null && state.equals(newState))) {
                return;
            }
            state = newState;

            // The copy is taken under the lock, so the posted task iterates safely even if
            // listeners are added or removed before it runs.
            final List<ConstraintListener<T>> currentListeners = new ArrayList<>(listeners);
            taskExecutor.getSerialTaskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : currentListeners) {
                        // The state field is read when the task runs, so if two setState calls
                        // happen before the first task runs, both tasks deliver the newer value.
                        listener.onConstraintChanged(state);
                    }
                }
            });
        }
    }

    public abstract T readInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

}
