/*
 * Loads ECG records for the Paging library in pages of ten, choosing the short or long record call
 * by shortData and filtering by userId and queryDate. PageDataSource starts at page 1, never pages
 * backwards, and hands each forward key to the static fetchPage. fetchPage runs the request
 * synchronously on the calling thread and feeds the records to whichever paging callback it was
 * given. fetchPage and loadMore share pageIndex, loading, isLastPage and frontLoaded with the rest
 * of the view model. A 403 reply clears the local login state and reports the server message
 * through errorListener.
 */
package com.dordalia.clothes.viewmodels;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.paging.PageKeyedDataSource;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.paging.BasePagingProViewModel;

import app.data.DbExecutors;
import app.data.UserRepository;
import app.di.ApiResponse;
import app.ui.manager.ResourceHelper;
import app.network.HeaderInterceptor;
import app.network.support.NetworkCall;
import app.util2.StringListener;
import app.core.bean.entity.EcgRecordItem;
import app.core.bean.entity.EcgPage;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Paged list of ECG records fetched ten per page, short or long records as shortData says, for
 * the day or month in queryDate.
 */
public class EcgDataPagingViewModel extends BasePagingProViewModel<EcgRecordItem> {
  public NetworkCall apiService;
  public UserRepository userRepository;
  public boolean shortData;
  public String queryDate;
  public String userId;
  /**
   * Receives the server message after a 403 reply; when it is null the message is dropped.
   */
  public StringListener errorListener;
  /**
   * Set while a page with positive index is in flight and cleared when its request ends.
   */
  public AtomicBoolean loading = new AtomicBoolean(false);
  /** Set when the last page returned fewer than ten records. */
  public AtomicBoolean isLastPage = new AtomicBoolean(false);

  @ViewModelInject
  public EcgDataPagingViewModel(NetworkCall apiService, UserRepository userRepository, ResourceHelper resources) {
    this.apiService = apiService;
    this.userRepository = userRepository;
    this.resources = resources;
  }

  /**
   * Holds the page most recently requested, then moves to the next page after a success; a
   * successful page 3 leaves it at 4.
   */
  public int pageIndex = 0;

  public class PageDataSource extends PageKeyedDataSource<Integer, EcgRecordItem> {

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, EcgRecordItem> callback) {
      // Paging starts at page 1, and the result callback reports keys 0 and 2 around it.
      fetchPage(EcgDataPagingViewModel.this, 1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EcgRecordItem> callback) {
      // No earlier pages are ever loaded: the empty list ends backward paging whatever key is
      // asked for.
      callback.onResult(Collections.emptyList(), 1);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EcgRecordItem> callback) {
      fetchPage(EcgDataPagingViewModel.this,
        params.key, null, callback);
    }
  }

  /**
   * Exactly one of the two callbacks must be non-null, because the result is delivered to
   * initCallback when present and otherwise to loadCallback. call.execute() blocks, so this must
   * run off the main thread, as the Paging library's load methods do.
   */
  public static void fetchPage(EcgDataPagingViewModel viewModel, int pageIndex, @Nullable PageKeyedDataSource.LoadInitialCallback initCallback, @Nullable PageKeyedDataSource.LoadCallback loadCallback) {
    viewModel.pageIndex = pageIndex;
    if (pageIndex > 0) {
      viewModel.loading.set(true);
    }
    Log.d("TAG", "loadData: pageIndex" + pageIndex);
    try {
      Call<ApiResponse<EcgPage>> call = viewModel.shortData ? viewModel.apiService.api.getShortEcgData(viewModel.userId, null, viewModel.queryDate, String.valueOf(pageIndex),
        String.valueOf(10)) : viewModel.apiService.api.getLongEcgData(viewModel.userId, null, viewModel.queryDate, String.valueOf(pageIndex), String.valueOf(10));
      Response<ApiResponse<EcgPage>> response = call.execute();
      if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
        Log.d("TAG", "run: " + response.body().data.records.size());
        // Fewer than ten records marks the end: a page of 7 sets isLastPage, while a full page of
        // 10 clears it.
        viewModel.isLastPage.set(response.body().data.records.size() < 10);
        if (initCallback != null) {
          Log.d("TAG", "loadData: initCallback");

          // The keys surround the current page: for page 1 the previous key is 0 and the next key
          // is 2.
          initCallback.onResult(response.body().data.records, pageIndex - 1, pageIndex + 1);
        } else {
          Log.d("TAG", "loadData: callback");

          loadCallback.onResult(response.body().data.records, pageIndex + 1);
        }
        if (pageIndex > 0) {
          // Posts true when the page had any rows; postValue lets this run from the background
          // load thread.
          viewModel.frontLoaded.postValue(response.body().data.records.size() > 0);
          viewModel.loading.set(false);

        }
        viewModel.pageIndex = pageIndex + 1;
        return;
      } else if (response.body() != null && response.body().code == 403) {
        String msg = response.body().message;
        AppApplication.instance.tokenManager.clearToken();
        HeaderInterceptor.token = "";

        DbExecutors.executor.execute(viewModel.userRepository::clearAll);
        if (viewModel.errorListener != null)
          viewModel.errorListener.onResult(msg);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    // A failed request (IO error or error reply) ends the load with no rows, so paging and the
    // spinner do not wait for it.
    viewModel.loading.set(false);
    if (initCallback != null) {
      // Null keys tell paging there is nothing more in either direction, so a failed first page
      // leaves the list empty and stops further loads.
      initCallback.onResult(Collections.emptyList(), null, null);
    } else {
      loadCallback.onResult(Collections.emptyList(), null);
    }
  }


  /**
   * Sends the same request and handles success the same way as fetchPage for a forward page. On
   * failure it only returns an empty page with a null next key: it does no 403 handling and does
   * not touch loading.
   */
  public void loadMore(int pageIndex, PageKeyedDataSource.LoadCallback loadCallback) {
    try {
      Call<ApiResponse<EcgPage>> call = shortData ? apiService.api.getShortEcgData(
        userId, null, queryDate, String.valueOf(pageIndex),
        String.valueOf(10)) : apiService.api.getLongEcgData(userId, null, queryDate, String.valueOf(pageIndex), String.valueOf(10));
      Response<ApiResponse<EcgPage>> response = call.execute();
      if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
        Log.d("TAG", "run: " + response.body().data.records.size());
        Log.d("TAG", "loadData: callback");
        isLastPage.set(response.body().data.records.size() < 10);
        loadCallback.onResult(response.body().data.records, pageIndex + 1);
        if (pageIndex > 0) {
          frontLoaded.postValue(response.body().data.records.size() > 0);
          loading.set(false);
        }
        this.pageIndex = pageIndex + 1;
        return;
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    loadCallback.onResult(Collections.emptyList(), null);
  }
}
