/*
 * Callback that receives a chosen item and its position in the list.
 */
package drawer;

public interface ItemListener<T> {
    void onItemSelected(T item, int position);
}
