package app.work.constraints;

import android.content.Context;

import androidx.work.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import model.WorkSpec;

/**
 * A class that tracks a list of {@link WorkSpec} and notifies observers based on
 * changes.
 *
 */
public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    private final WorkConstraintsCallback callback;
    private final ConstraintController[] trackers;
    private final Object lock;

    /**
     * Controllers get the application context so none of them holds on to the caller's context.
     */
    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // A work spec counts as ready only when none of these seven controllers constrains it.
        this.trackers = new ConstraintController[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };
        this.lock = new Object();
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        // The shared lock orders callbacks against replaceWorkSpecs and reset, so a notification
        // never sees a half-replaced set of specs.
        synchronized (lock) {
            List<String> matchedWorkSpecs = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // Only ids that no controller still blocks are forwarded. The callback may receive
                // an empty list.
                if (isConstrained(workSpecId)) {
                    Logger.get().a(TAG, String.format("Constraints met for %s", workSpecId));
                    matchedWorkSpecs.add(workSpecId);
                }
            }
            // With a null callback, notifications are dropped.
            if (callback != null) {
                callback.onConstraintsMet(matchedWorkSpecs);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                // Unmet ids are forwarded as given, without filtering.
                callback.onConstraintsUnmet(workSpecIds);
            }
        }
    }

    // Checks that the workSpec has its prerequisite constraintsa are met.
    public boolean isConstrained(String workSpecId) {
        // Despite the name, returns false as soon as any controller constrains the id, and true
        // only when all seven pass.
        synchronized (lock) {
            for (ConstraintController tracker : trackers) {
                if (tracker.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().a(TAG,
                            String.format("Work %s constrained by %s", workSpecId, tracker.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Remove this as the callback so we don't get notified when the controllers we're
            // removing trip constraints.
            for (ConstraintController tracker : trackers) {
                tracker.setCallback(null);
            }
            for (ConstraintController tracker : trackers) {
                // Every controller iterates the same Iterable, so it must support being iterated
                // more than once.
                tracker.replace(workSpecs);
            }
            // Add this back as the callback.
            for (ConstraintController tracker : trackers) {
                tracker.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (ConstraintController tracker : trackers) {
                tracker.reset();
            }
        }
    }
}
