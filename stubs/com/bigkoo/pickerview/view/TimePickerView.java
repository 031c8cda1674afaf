// Stand-in for Android-PickerView's TimePickerView: a dialog with a DatePicker above the custom layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    public final PickerOptions options;
    public final Dialog dialog;
    public final DatePicker datePicker;
    public final View customView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(options.context);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        customView = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        root.addView(customView);
        if (options.customListener != null) options.customListener.customLayout(customView);
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        // Unlike the library, which reads every shown wheel, the picked date has no time of day:
        // hours, minutes and seconds stay zero whatever options.type shows.
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(picked.getTime(), customView);
    }
}
