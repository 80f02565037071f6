package expandable;

import android.view.View;

/**
 * Fills the docking header of a CustomExpandListView with the given group.
 */
public interface HeaderListener {
    void onBindHeader(View header, int group, boolean expanded);
}
