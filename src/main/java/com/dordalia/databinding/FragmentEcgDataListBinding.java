/*
 * Base binding for a list screen that holds a RecyclerView inside a SmartRefreshLayout, plus a
 * bindable text and click listener whose setters subclasses supply. Callers create it through
 * inflate, which inflates the fragment_ecg_data_list layout and casts the result, so the class
 * bound to that layout must extend this one.
 */
package com.dordalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.clothes.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentEcgDataListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @Bindable
    public String mText;
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * The layout's views arrive from the subclass already mapped; only the list and the refresh
     * container are kept as fields.
     */
    public FragmentEcgDataListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         androidx.constraintlayout.widget.ConstraintLayout clDate, RecyclerView rvAppRecycleview,
                                         SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rvAppRecycleview;
        this.smartRefreshLayout = smartRefreshLayout;
    }
    public abstract void setText(@Nullable String text);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @NonNull
    public static FragmentEcgDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any adapters set as default through
        // DataBindingUtil apply here.
        return (FragmentEcgDataListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ecg_data_list,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
