/*
 * Base view model that fans API events out to every registered listener. When cleared, it drops
 * the listeners and cancels each tracked retrofit call, skipping null entries.
 */
package com.dordalia.clothes.base;

import app.api.event.ApiEvent;
import app.api.service.ApiEventListener;
import app.ui.manager.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseViewModel extends ObservableViewModel {

    public ResourceHelper resources;
    public List<Call> calls = new ArrayList<>();
    public ArrayList<ApiEventListener> observers = new ArrayList<>();

    @Override
    public void onCleared() {
        super.onCleared();

        observers.clear();
        for (Call call : calls) {
            if (call != null) call.cancel();
        }
    }

    /**
     * Listeners run on the calling thread in registration order.
     */
    public void notifyObservers(ApiEvent type, Object data) {
        for (ApiEventListener observer : observers) {
            observer.onEvent(type, data);
        }
    }
}
