/*
 * Pages ECG records into a RecyclerView through a PagedListAdapter. Binding a row gives it its
 * record and two click handlers from its holder. The primary handler opens the record's chart page
 * in AppWebActivity, with a URL built from the record id and a stored token. The secondary handler
 * opens a report page, chosen by whether the record has an id. Records are diffed by uuid when the
 * old one has it, otherwise by id.
 */
package com.dordalia.clothes.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.AppWebActivity;
import com.dordalia.databinding.data.ShortListItemBinding;

import common.util.AnalyticsHelper;

import app.util2.PrefsHelper;
import app.core.bean.entity.EcgRecordItem;

public class ShortListAdapter extends PagedListAdapter<EcgRecordItem,RecyclerView.ViewHolder> {


    public class ShortListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both handlers read binding.item at click time, so they use the record last bound to this
         * row.
         */
        public ShortListItemBinding binding;

        public void openEcgChart(View view){
           // The page URL is the fixed base path followed by the record id, a slash and the stored
           // token.
           String token = PrefsHelper.getString(" TOKEN");
           String url = new StringBuilder("https://service.example/h5/#/health-trends/").append(binding.item.id)
                    .append("/").append(token).toString();
            Intent intent = new Intent(view.getContext(), AppWebActivity.class);
            intent.putExtra("extra_web_title", view.getContext().getString(R.string.user_ecg_data));
            intent.putExtra("extra_web_url", url);
            view.getContext().startActivity(intent);
        }
        public void openReport(View view){
            // A record with a null or empty id can only open its own reportUrl, which must be
            // non-empty and start with "http". Otherwise a toast is shown and nothing opens.
            if (TextUtils.isEmpty(binding.item.id)){
                if (binding.item.reportUrl == null||binding.item.reportUrl.isEmpty()||!binding.item.reportUrl.startsWith("http")){
                    AnalyticsHelper.showToastRes(R.string.report_url_empty);
                    return;
                }
                Intent intent = new Intent(view.getContext(), AppWebActivity.class);
                intent.putExtra("extra_web_title", view.getContext().getString(R.string.report));
                intent.putExtra("extra_web_url", binding.item.reportUrl);
                view.getContext().startActivity(intent);
            }else {
                // A record with an id opens an AI report page built from that id, but only when
                // hasAiReport is set. Otherwise it shows the same empty-report toast.
                if (binding.item.hasAiReport){
                    String reportUrl = new StringBuilder("https://service.example/clothesh5/ecg1/report/1/")
                            .append(binding.item.id).append("/1/1").toString();
                    Intent intent = new Intent(view.getContext(), AppWebActivity.class);
                    intent.putExtra("extra_web_title", view.getContext().getString(R.string.reportAI_title));
                    intent.putExtra("extra_web_url", reportUrl);
                    view.getContext().startActivity(intent);
                }else {
                    AnalyticsHelper.showToastRes(R.string.report_url_empty);
                    return;
                }
            }
        }
        public ShortListViewHolder(@NonNull ShortListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ShortListAdapter() {
        // When the old record has a non-empty uuid, only the uuids are compared; for example, old
        // uuid "a" against a new null uuid means a different item. Without a uuid the ids are
        // compared, so the old id must be non-null. Contents match only for the same object, so a
        // freshly loaded copy always rebinds.
        super(new DiffUtil.ItemCallback<EcgRecordItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull EcgRecordItem oldItem, @NonNull EcgRecordItem newItem) {
                if (oldItem.uuid != null&&!oldItem.uuid.isEmpty())return oldItem.uuid.equals(newItem.uuid);
                else
                    return oldItem.id.equals(newItem.id);
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull EcgRecordItem oldItem, @NonNull EcgRecordItem newItem) {
                return oldItem == newItem;
            }
        });
    }

    @NonNull
    public ShortListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ShortListViewHolder(ShortListItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShortListViewHolder viewHolder = (ShortListViewHolder) holder;
        EcgRecordItem item = getItem(position);

        // A PagedList can hold null placeholders for positions not yet loaded; such rows are
        // skipped and keep whatever was bound before.
        if (item != null) {
            viewHolder.binding.setItem(item);
            viewHolder.binding.setPrimaryClickListener(viewHolder::openEcgChart);
            viewHolder.binding.setSecondaryClickListener(viewHolder::openReport);

            viewHolder.binding.executePendingBindings();
        }
    }
}
