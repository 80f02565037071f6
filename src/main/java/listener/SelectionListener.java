package listener;

/**
 * Told whenever the checked items of a list change. The value is what the adapter counts: the
 * checked bytes for the junk groups, the number of checked rows for the big-file list.
 */
public interface SelectionListener {
    void onSelectionChanged(long selected);
}
