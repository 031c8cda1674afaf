/*
 * Pairs an ApiEvent key with an arbitrary payload object.
 */
package app.util2;

import app.api.event.ApiEvent;

public class DataHolder {
    public Object data;
    public ApiEvent key;

    public DataHolder(ApiEvent key, Object data) {
        this.key = key;
        this.data = data;
    }
}
