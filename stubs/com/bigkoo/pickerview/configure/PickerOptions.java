// Stand-in for Android-PickerView's PickerOptions: the fields its callers set.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    /** Receives the picked date. */
    public OnTimeSelectListener timeSelectListener;
    /** Binds the custom layout's buttons. */
    public CustomListener customListener;
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;
    public int layoutRes;
    public Context context;
    public int textSizeContent;
    public int dividerColor;
    public float lineSpacingMultiplier;
    public boolean isCenterLabel;
    public final int buildType;

    /**
     * layoutRes stays 0 unless set, unlike the library, which picks its own layout here.
     */
    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
