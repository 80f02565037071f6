package listener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Told when the user checks or unchecks an app row.
 */
public interface AppItemListener {
    void onSelectionChanged(AppProcessInfo appProcessInfo);
}
