/*
 * Builds a Retrofit call returning ApiResponse of T from a given ApiService.
 */
package app.api.service;

import app.di.ApiResponse;

import retrofit2.Call;

public interface ApiCall<T> {
    Call<ApiResponse<T>> request(app.network.ApiService apiInterface);
}
