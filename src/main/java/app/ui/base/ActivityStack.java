/*
 * Keeps a static, process-wide list of activities in push order and treats the last entry as the
 * top. push and remove add and drop entries, top and isTopActivity read the end of the list, and
 * finishAll and reset finish every entry that is not already finishing and empty the list.
 * finishSplash finishes a splash activity only when exactly two activities are tracked.
 * hasOtherActivities also reports true while keepAlive is set.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import app.battery2.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<AppCompatActivity> activities = new ArrayList<>();

    /**
     * When true, hasOtherActivities returns true even with no tracked activities.
     */
    public static boolean keepAlive;

    public static void push(AppCompatActivity activity) {
        if (activities == null) {
            return;
        }
        activities.add(activity);
    }

    public static void reset() {
        if (activities != null) {
            finishAll();
            activities.clear();
        }

        // reset replaces the list with a new one, so a list obtained earlier from getActivities
        // stays as the old, emptied list.
        activities = new ArrayList<>();
    }

    public static void finishAll() {
        System.out.println("goToBackHome" + activities.size());
        for (AppCompatActivity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void finishSplash() {
        // Any count other than exactly two leaves the splash activity running.
        if (activities != null && activities.size() == 2) {
            for (AppCompatActivity activity : activities) {
                if (activity instanceof BaseSplashActivity) {
                    System.out.println("BaseSplashActivity" + activity);
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public static List<AppCompatActivity> getActivities() {
        // Returns the live list, not a copy, so a caller's changes alter the stack itself.
        return activities;
    }

    public static boolean isTopActivity(String activityName) {
        if (top() != null) {
            // Compares the fully qualified class name, so callers must pass a name like the one
            // Class.getName returns, not the simple name.
            return top().getClass().getName().equals(activityName);
        }
        return false;
    }

    public static AppCompatActivity top() {
        if (activities != null && !activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public static boolean hasOtherActivities() {
        return !EmptyChecker.isEmpty(activities) || keepAlive;
    }

    public static void remove(AppCompatActivity activity) {
        if (activities == null) {
            return;
        }
        activities.remove(activity);
    }

}
