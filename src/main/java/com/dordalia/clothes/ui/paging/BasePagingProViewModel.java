/*
 * Exposes paged items as LiveData and reports through frontLoaded whether any item has been
 * loaded. The constructor wires dataSourceFactory, pagedListConfig and boundaryCallback into a
 * LivePagedListBuilder, and the builder calls the factory whenever it needs a source. The factory
 * casts the view model to EcgDataPagingViewModel to create its inner PageDataSource, so create()
 * only works on that subclass and throws ClassCastException on any other.
 */
package com.dordalia.clothes.ui.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.viewmodels.EcgDataPagingViewModel;

public abstract class BasePagingProViewModel<T> extends BaseViewModel {


    public LiveData<PagedList<T>> pagedList;
    public PagedList.Config pagedListConfig;
    public DataSource dataSource;
    public MutableLiveData<Boolean> frontLoaded = new MutableLiveData<>();
    public DataSource.Factory dataSourceFactory = new DataSource.Factory() {
        @NonNull
        @Override
        public DataSource create() {
            // The current source is reused until it is invalidated, and then a fresh
            // PageDataSource replaces it on the next create().
            if (dataSource == null || dataSource.isInvalid()) {
                dataSource = ((EcgDataPagingViewModel) BasePagingProViewModel.this).new PageDataSource();
            }
            return dataSource;
        }
    };

    public PagedList.BoundaryCallback<T> boundaryCallback = new PagedList.BoundaryCallback<T>() {
        @Override
        public void onZeroItemsLoaded() {
            // A load that yields no items reports false.
            frontLoaded.postValue(false);

        }

        @Override
        public void onItemAtFrontLoaded(@NonNull T itemAtFront) {
            // postValue hands the value to observers on the main thread.
            frontLoaded.postValue(true);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull T itemAtEnd) {

        }
    };

    public BasePagingProViewModel() {
        // Pages hold 10 items, and the first load asks for 12.
        pagedListConfig = (new PagedList.Config.Builder()).setPageSize(10).setInitialLoadSizeHint(12).build();

        // Loading starts at key 0. The field initializers run before this body, so the factory and
        // callback are already set when the builder receives them.
        pagedList = (new LivePagedListBuilder<Integer,T>(dataSourceFactory, pagedListConfig)).setInitialLoadKey(0).setBoundaryCallback(boundaryCallback).build();
    }

}
