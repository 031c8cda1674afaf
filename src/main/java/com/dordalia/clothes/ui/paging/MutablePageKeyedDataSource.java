/*
 * Serves a list held in memory as one page keyed by Integer. loadInitial returns the whole items
 * list, and loadBefore and loadAfter return nothing, so the list never grows past that first page.
 */
package com.dordalia.clothes.ui.paging;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("RestrictedApi")
public class MutablePageKeyedDataSource<Value> extends PageKeyedDataSource<Integer, Value> {

    /**
     * Fill this list before the first load, because loadInitial reads it only once per source.
     */
    public List<Value> items = new ArrayList<>();

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Value> callback) {
        // An empty result with a null key ends paging in this direction.
        callback.onResult(Collections.emptyList(), null);

    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Value> callback) {
        callback.onResult(Collections.emptyList(), null);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Value> callback) {
        // Both adjacent keys are null, so no neighbouring pages are requested.
        callback.onResult(items, null, null);
    }
}
