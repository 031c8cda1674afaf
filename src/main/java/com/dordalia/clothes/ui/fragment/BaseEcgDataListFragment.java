/*
 * Base for ECG record lists filtered by a date, which is a day or a month depending on the
 * subclass's isDayMode and createDateFormat. initView sets up the view model (user id, mode, query
 * date, a login redirect on error), the refresh layout, the ShortListAdapter and the date picker.
 * Lists from the view model reach the adapter through onDataLoaded. Pull-to-refresh and picking a
 * date both set queryDate and invalidate the data source so a new list loads. Load-more instead
 * fetches the next page itself and builds a new PagedList from the current items plus that page.
 * finishRefresh closes whichever indicator is open.
 */
package com.dordalia.clothes.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.BaseFragment;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.activity.LoginActivity;
import com.dordalia.clothes.ui.adapters.ShortListAdapter;
import com.dordalia.clothes.ui.paging.MutablePageKeyedDataSource;
import com.dordalia.clothes.ui.widget.AppDividerItemDecoration;
import com.dordalia.clothes.viewmodels.EcgDataPagingViewModel;
import com.dordalia.databinding.ActivityEcgRecordBinding;
import com.dordalia.databinding.FragmentEcgDataListBinding;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import app.core.bean.entity.EcgRecordItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseEcgDataListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Created in initView. pickerView is built at the end of initView, so it is null before then.
     */
    public ShortListAdapter adapter;
    public TimePickerView pickerView;
    /**
     * Shown above the list and used as the view model's queryDate, in day form (year-month-day) or
     * month form (year-month).
     */
    public String selectedDate;
    /**
     * Becomes true after the first date pick. From then on, empty lists are submitted too, so the
     * rows clear instead of keeping older data.
     */
    public boolean dateFiltered;

    @Override
    public ViewDataBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater,container);
    }

    public FragmentEcgDataListBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container){
        return  FragmentEcgDataListBinding.inflate(inflater,container,false);
    }

    @Override
    public Class<EcgDataPagingViewModel> getViewModelClass() {
        return EcgDataPagingViewModel.class;
    }

    @Override
    public void initView() {
        // The user id is taken only when the host is EcgRecordActivity; otherwise the view model
        // keeps its own userId.
        if (getActivity() instanceof EcgRecordActivity) {
            ((EcgDataPagingViewModel) viewModel).userId = ((ActivityEcgRecordBinding) ((EcgRecordActivity) getActivity()).binding).userUuid;
        }
        ((EcgDataPagingViewModel) viewModel).shortData = isDayMode();
        ((EcgDataPagingViewModel) viewModel).errorListener = error -> {
            // On any load error the user is sent to LoginActivity, and the host activity is
            // finished unless it is already finishing.
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        };

        // Starts on today, formatted by the subclass, and uses that text as the query date.
        selectedDate = createDateFormat().format(Calendar.getInstance().getTime());

        ((FragmentEcgDataListBinding) binding).setText(selectedDate);
        ((EcgDataPagingViewModel) viewModel).queryDate = selectedDate;
        ((FragmentEcgDataListBinding) binding).setClickListener(v -> {


            // Does nothing before the picker exists or while it is already showing.
            if (pickerView != null && !pickerView.isShowing()) {
                pickerView.show();
            }

        });

        ((FragmentEcgDataListBinding) binding).smartRefreshLayout.setEnableAutoLoadMore(true);//启用列表惯性滑动到底部时自动加载更多
        ((FragmentEcgDataListBinding) binding).smartRefreshLayout.setEnableLoadMore(true);//启用上拉加载更多功能
        ((FragmentEcgDataListBinding) binding).smartRefreshLayout.setOnRefreshListener(this);
        ((FragmentEcgDataListBinding) binding).smartRefreshLayout.setOnLoadMoreListener(this);
        ((FragmentEcgDataListBinding) binding).recyclerView.addItemDecoration(new AppDividerItemDecoration(getContext(), R.dimen.dp_10, R.dimen.dp_0, android.R.color.transparent));
        // The adapter must exist before pagedList is observed, because onDataLoaded submits to it.
        adapter = new ShortListAdapter();
        ((FragmentEcgDataListBinding) binding).recyclerView.setAdapter(adapter);

        ((EcgDataPagingViewModel) viewModel).pagedList.observe(this, this::onDataLoaded);
        ((EcgDataPagingViewModel) viewModel).frontLoaded.observe(this, loaded -> {
            Log.d(TAG, "onChanged: " + loaded+"getBoundaryPageData");
            // The success flag only affects logging; either way the open indicator is closed.
            finishRefresh(loaded);
        });



        initDateDialog();
    }
    /**
     * The footer is checked first. Only an opening load-more or refresh indicator is finished; if
     * neither is open, nothing happens.
     */
    public final void finishRefresh(boolean success) {
        Log.d(TAG, "finishRefresh: "+success);
        adapter.getCurrentList();
        RefreshState state = ((FragmentEcgDataListBinding) binding).smartRefreshLayout.getState();
        if (state.isFooter && state.isOpening) {
            ((FragmentEcgDataListBinding) binding).smartRefreshLayout.finishLoadMore();
        }else if (state.isHeader&&state.isOpening) {
            ((FragmentEcgDataListBinding) binding).smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Before any date pick, an empty list is not submitted and the rows already shown stay. After
     * a pick, an empty result, such as a month with no records, clears the list.
     */
    public final void onDataLoaded(PagedList<EcgRecordItem> itemPagedList) {
        if (itemPagedList.size() > 0 || dateFiltered) {
            adapter.submitList(itemPagedList);
        }
        finishRefresh(itemPagedList.size() > 0);
    }
    public abstract SimpleDateFormat createDateFormat();

    static final String TAG = "TAG";
    public abstract boolean isDayMode();

    /**
     * The picker's Date is first formatted as year-month-day. In month mode the part after the
     * last "-" is cut off, leaving year-month to match the month format.
     */
    public void onDateSelected(Date date, View v) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simpleDateFormat.format(date);
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        if (!isDayMode())
            dateStr = dateStr.substring(0, dateStr.lastIndexOf("-"));
        // The flag, the text and queryDate are set before invalidating, so the reload queries the
        // new date and its result is submitted even when empty.
        dateFiltered = true;
        selectedDate = dateStr;
        Log.e("TAG","--- dateStr ----:"+dateStr);
        ((EcgDataPagingViewModel) viewModel).queryDate = selectedDate;
        ((EcgDataPagingViewModel) viewModel).dataSource.invalidate();
        ((FragmentEcgDataListBinding) binding).setText(selectedDate);
    }

    private void initDateDialog() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so 0 means January. The picker allows dates from this start
        // up to the current time and opens on the current time.
        startDate.set(1900, 0, 1);
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context = getActivity();
        options.timeSelectListener = this::onDateSelected;
        options.date = Calendar.getInstance(Locale.CHINA);
        options.startDate = startDate;
        options.endDate = Calendar.getInstance(Locale.CHINA);
        //---------- 自定义 ----------
        options.layoutRes = R.layout.pickerview_custom_time;
        // Binds the custom layout's buttons. Submit passes the wheel selection to
        // timeSelectListener, which is onDateSelected, and closes the picker; cancel only closes
        // it.
        options.customListener = v -> {
            Button tvSubmit = v.findViewById(R.id.iv_sub);
            Button ivCancel = v.findViewById(R.id.cancel_button);
            tvSubmit.setOnClickListener(v2 -> {
                // 回传选中的时间后关闭
                pickerView.returnData();
                pickerView.dismiss();
            });
            ivCancel.setOnClickListener(v21 -> pickerView.dismiss());
        };

        //---------- 自定义 ----------
        options.textSizeContent = 14;
        // The flags enable the year, month, day, hour, minute and second wheels in that order. Day
        // mode shows year, month and day; month mode shows only year and month.
        if (isDayMode())
            options.type = new boolean[]{true, true, true, false, false, false};
        else
            options.type = new boolean[]{true, true, false, false, false, false};

        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "时";
        options.label_minutes = "分";
        options.label_seconds = "秒";
        options.lineSpacingMultiplier = 1.6f;
        options.x_offset_year = 0;
        options.x_offset_month = 0;
        options.x_offset_day = 0;
        options.x_offset_hours = 40;
        options.x_offset_minutes = 0;
        options.x_offset_seconds = -40;
        options.isCenterLabel = true;
        options.dividerColor = getResources().getColor(R.color.gray_F2F2F2);
        pickerView = new TimePickerView(options);
    }
    /**
     * Re-applies the selected date before invalidating; the new list arrives through the pagedList
     * observer.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((EcgDataPagingViewModel) viewModel).queryDate = selectedDate;
        ((EcgDataPagingViewModel) viewModel).dataSource.invalidate();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d(TAG, "onLoadMore: 执行了记载更多");
        // Load-more needs a non-empty current list to extend; otherwise it just closes the footer.
        PagedList<EcgRecordItem> currentList = adapter.getCurrentList();
        if (currentList != null&&currentList.size() > 0){
            EcgDataPagingViewModel pagingViewModel = (EcgDataPagingViewModel) viewModel;
            // The page index is read once, before the asynchronous load starts.
            int pageIndex = pagingViewModel.pageIndex;
            PageKeyedDataSource.LoadCallback<Integer, EcgRecordItem> callback = new PageKeyedDataSource.LoadCallback<Integer, EcgRecordItem>() {
                @Override
                public void onResult(@NonNull List<EcgRecordItem> data,@Nullable Integer adjacentPageKey) {
                    PagedList.Config config = currentList.getConfig();

                    // An empty page submits nothing; it only closes the load-more state.
                    if (data.size()>0){
                        // The new PagedList holds the current items followed by the new page and
                        // keeps the old config. The adapter's diff then keeps the existing rows
                        // and appends the new ones.
                        MutablePageKeyedDataSource<EcgRecordItem> dataSource = new MutablePageKeyedDataSource<>();
                        dataSource.items.addAll(currentList);
                        dataSource.items.addAll(data);
                        PagedList<EcgRecordItem> ecgRecordItems =  new PagedList.Builder<>(dataSource, config)
                                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                                .build();
                        submitResult(BaseEcgDataListFragment.this, ecgRecordItems);
                    } else finishRefresh(false);
                }
            };
            Log.d(TAG, "loadAfter: pageIndex" + pageIndex);
            // 已无更多数据时直接回调空结果
            if (pagingViewModel.isLastPage.get()) {
                // On the last page the callback is called at once with no data, so it only closes
                // the footer. The key 0 is never read.
                callback.onResult(Collections.emptyList(), 0);
            } else {
                // The page is fetched on the IO executor, so onResult runs when loadMore calls it
                // back.
                ArchTaskExecutor.getIOThreadExecutor().execute(() -> pagingViewModel.loadMore(pageIndex, callback));
            }
        }else {
            finishRefresh(false);
        }
    }

    /**
     * Applies the same rule as onDataLoaded: empty lists are submitted only after a date pick, and
     * the indicator is always finished.
     */
    public static void submitResult(BaseEcgDataListFragment fragment, PagedList<EcgRecordItem> pagedList) {
        if (pagedList.size() > 0 || fragment.dateFiltered) {
            fragment.adapter.submitList(pagedList);
        }
        fragment.finishRefresh(pagedList.size() > 0);
    }
}
