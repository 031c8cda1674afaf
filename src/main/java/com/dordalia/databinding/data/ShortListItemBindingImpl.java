/*
 * Binds an EcgRecordItem and two click listeners into the short list-item layout. Each setter
 * stores its value, sets one bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits, derives title, time-range and visibility
 * values from the item, and writes only the groups whose bits are set. Bit 8, set by invalidateAll
 * in the constructor, marks every group dirty so the first pass writes all views. setVariable
 * routes generic variable ids to the three setters.
 */
package com.dordalia.databinding.data;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordalia.clothes.R;

import common.ui.binding.view.adapter.BindingAdapters;

import app.common.util.text.StringUtils;
import app.core.bean.entity.EcgRecordItem;

public class ShortListItemBindingImpl extends ShortListItemBinding {

    /**
     * Places the two image views found by id into slots 10 and 11 of the array that mapBindings
     * fills.
     */
    @Nullable
    public static final SparseIntArray viewTagIds;

    static {
        viewTagIds = new SparseIntArray();
        viewTagIds.put(R.id.iv_tag, 10);
        viewTagIds.put(R.id.iv_l_tag, 11);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView primaryTextView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 8. Every
     * read and write happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public ShortListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 12-slot array of the layout's views, with viewTagIds deciding where the image
        // views land.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewTagIds));
    }

    private ShortListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                     Object[] bindings) {
        // Slot order matters here: 11 and 10 are the two image views, while 3, 9, 2 and 8 become
        // titleText, nameText, sizeText and rangeText.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[10],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate each view once that view is held in a field.
        rootLayout.setTag(null);
        secondLayout = (ConstraintLayout) bindings[1];
        secondLayout.setTag(null);
        primaryTextView = (AppCompatTextView) bindings[4];
        primaryTextView.setTag(null);
        textView = (AppCompatTextView) bindings[5];
        textView.setTag(null);
        divider = (View) bindings[6];
        divider.setTag(null);
        thirdLayout = (ConstraintLayout) bindings[7];
        thirdLayout.setTag(null);
        titleText.setTag(null);
        nameText.setTag(null);
        sizeText.setTag(null);
        rangeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views and sets both
        // listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags in one locked step, so a setter running during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = this.onPrimaryClickListener;
        android.view.View.OnClickListener secondaryClickListener = this.onSecondaryClickListener;
        EcgRecordItem item = this.item;
        java.lang.String itemTitle = null;
        boolean nameWithoutNote = false;
        boolean noteWithoutName;
        boolean itemTitleIsEmpty;
        java.lang.String itemRanges;
        java.lang.String itemTimeRanges;
        // Mask 9 is item (1) or full refresh (8); either one means all item-derived views are
        // rewritten.
        long itemValidDirtyFlags = dirtyFlags & 9L;
        // A null item leaves every output null or false, so text views are cleared and these views
        // are shown (not gone).
        if (itemValidDirtyFlags != 0 && item != null) {
            itemTitle = item.title;
            String itemNote = item.note;

            // Note present but no name
            if (itemNote != null && !itemNote.isEmpty()) {
                String itemName = item.name;
                noteWithoutName = itemName == null || itemName.isEmpty();
            } else {
                noteWithoutName = false;
            }

            itemTitleIsEmpty = TextUtils.isEmpty(item.title);

            // Both startTime and endTime must be non-null here. This keeps the text after the
            // first hyphen of startTime and after the last space of endTime. For example, "A-B C"
            // becomes "A&B C" and yields "B C", while "D E" yields "E". With no hyphen or & in
            // startTime, lastIndexOf gives -1 and the whole string is kept.
            if (!item.startTime.isEmpty() && !item.endTime.isEmpty()) {
                String replacedString = item.startTime.replaceFirst("-", "&");
                String startTimeEnd = replacedString.substring(replacedString.lastIndexOf("&") + 1);
                String endTimeEnd = item.endTime.substring(item.endTime.lastIndexOf(" ") + 1);

                if (!startTimeEnd.isEmpty() && !endTimeEnd.isEmpty()) {
                    itemRanges = StringUtils.join(startTimeEnd, "-", endTimeEnd);
                } else {
                    itemRanges = "";
                }
            } else {
                itemRanges = "";
            }

            // Time parts (HH:mm) of start and end
            if (!item.startTime.isEmpty() && !item.endTime.isEmpty()) {
                String timePeriods[] = item.startTime.split(" ");
                String endTimes[] = item.endTime.split(" ");
                // Both values need a space, and the second token of each must be at least five
                // characters for substring(0, 5). For example, "x 10:30:00" and "y 11:45:00" give
                // "10:30-11:45".
                if (timePeriods.length > 1 && endTimes.length > 1) {
                    itemTimeRanges = timePeriods[1].substring(0, 5) + "-" + endTimes[1].substring(0, 5);
                } else {
                    itemTimeRanges = "";
                }
            } else {
                itemTimeRanges = "";
            }

            // Name present but no note
            String itemName = item.name;
            if (itemName != null && !itemName.isEmpty()) {
                itemNote = item.note;
                if (itemNote == null || itemNote.isEmpty()) {
                    nameWithoutNote = true;
                }
            }
        } else {
            noteWithoutName = false;
            itemTitleIsEmpty = false;
            itemTimeRanges = null;
            itemRanges = null;
        }

        // Mask 0xc is the secondary listener (4) or full refresh (8); 0xa is the primary listener
        // (2) or full refresh.
        long secondaryListenerDirty = dirtyFlags & 0xcL;
        long primaryListenerDirty = dirtyFlags & 0xaL;

        // A name without a note passes true to setGone for secondLayout, and a note without a name
        // does so for thirdLayout. An empty title passes true for both textView and divider.
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters.setGone(this.secondLayout, nameWithoutNote);
            TextViewBindingAdapter.setText(this.textView, itemTitle);
            BindingAdapters.setGone(this.textView, itemTitleIsEmpty);
            BindingAdapters.setGone(this.divider, itemTitleIsEmpty);
            BindingAdapters.setGone(this.thirdLayout, noteWithoutName);
            TextViewBindingAdapter.setText(this.sizeText, itemTimeRanges);
            TextViewBindingAdapter.setText(this.rangeText, itemRanges);
        }

        if (primaryListenerDirty != 0) {
            this.primaryTextView.setOnClickListener(primaryClickListener);
        }

        if (secondaryListenerDirty != 0) {
            // The same secondary listener is set on both titleText and nameText.
            this.titleText.setOnClickListener(secondaryClickListener);
            this.nameText.setOnClickListener(secondaryClickListener);
        }
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener listener) {
        this.onPrimaryClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable maps to this setter, then schedules
        // executeBindings through requestRebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener listener) {
        this.onSecondaryClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending single bits. This is enough because bit
            // 8 alone selects every group in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable EcgRecordItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, since the parent got a local field count of
        // 0, so it reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not bound here. A value
        // of the wrong type for a known id fails at the cast.
        if (61 == variableId) {
            setItem((EcgRecordItem) value);
        } else if (8 == variableId) {
            setPrimaryClickListener((View.OnClickListener) value);
        } else if (14 == variableId) {
            setSecondaryClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
    // flag mapping
    // flag 0 = item
    // flag 1 = onPrimaryClickListener
    // flag 2 = onSecondaryClickListener
    // flag 3 = null
}
