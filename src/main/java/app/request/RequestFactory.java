package app.request;

import app.api.service.ApiCall;

/**
 * Builds the one Retrofit call of a request; the same shape as ApiCall, under the name NetworkCall uses.
 */
public interface RequestFactory<T> extends ApiCall<T> {
}
