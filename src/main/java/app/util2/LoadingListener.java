/*
 * Callback pair to show or hide a loading indicator.
 */
package app.util2;

public interface LoadingListener {
    public void hide();

    public void show();
}
