/*
 * Callback that receives an item of type T together with an int.
 */
package app.api.callback;

public interface ItemCallback<T> {
    void onItemClick(T t, int i);
}
