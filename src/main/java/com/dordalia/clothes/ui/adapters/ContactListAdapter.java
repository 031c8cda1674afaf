/*
 * Shows contacts in a RecyclerView through a ListAdapter that diffs each submitted list and
 * inflates one data-bound row per item. Binding a row gives it the contact and a click handler
 * from its holder. The click opens ContactAddActivity with that row's contact and waits for a
 * result under request code 3.
 */
package com.dordalia.clothes.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.clothes.ui.activity.ContactAddActivity;
import com.dordalia.databinding.ListItemContactBinding;

import app.core.bean.entity.ContactItem;

public class ContactListAdapter extends ListAdapter<ContactItem, RecyclerView.ViewHolder> {



    public ContactListAdapter() {
        // Rows count as the same item when their ids are equal, so id must be non-null on the old
        // item. Contents count as unchanged only when both are the same object, so a new
        // ContactItem with equal fields still redraws its row.
        super(new DiffUtil.ItemCallback<ContactItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ContactItem oldItem, @NonNull ContactItem newItem) {
                return oldItem.id.equals(newItem.id);
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull ContactItem oldItem, @NonNull ContactItem newItem) {
                return oldItem == newItem;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ContactViewHolder(ListItemContactBinding
                .inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        ContactItem item = getItem(position);
        // The handler reads binding.contact when clicked, so it acts on whichever contact was last
        // bound to this recycled row.
        viewHolder.binding.setClickListener(viewHolder::openContactAdd);
        viewHolder.binding.setContact(item);
        // Applies the bindings now rather than on the next frame, so a recycled row never briefly
        // shows the previous contact.
        viewHolder.binding.executePendingBindings();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public ListItemContactBinding binding;

        public ContactViewHolder(@NonNull ListItemContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void openContactAdd(View view){
            // The context is cast to Activity, so the list must live in an Activity context; the
            // result comes back to that activity with request code 3.
            Intent intent = new Intent(itemView.getContext(),ContactAddActivity.class);
            intent.putExtra("extra_user_contact",binding.contact);
            ((Activity)itemView.getContext()).startActivityForResult(intent,3);
        }
    }
}
