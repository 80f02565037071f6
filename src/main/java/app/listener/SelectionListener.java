package app.listener;

/**
 * Told which item the user chose.
 */
public interface SelectionListener<T> {
    void onSelected(T item);
}
