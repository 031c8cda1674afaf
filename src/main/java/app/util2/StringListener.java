/*
 * Callback that receives a single string result.
 */
package app.util2;

public interface StringListener {
    public void onResult(String code);
}
