/*
 * Receives an ApiEvent status together with a payload of type T.
 */
package app.api.service;

import app.api.event.ApiEvent;

public interface ApiEventListener<T> {
    void onEvent(ApiEvent status, T data);
}
