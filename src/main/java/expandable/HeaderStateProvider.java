package expandable;

/**
 * Tells a CustomExpandListView what its docking header does for the top visible row: 1 hides
 * it, 2 pushes it up (last child of a group), 3 pins it.
 */
public interface HeaderStateProvider {
    int getHeaderState(int group, int child);
}
