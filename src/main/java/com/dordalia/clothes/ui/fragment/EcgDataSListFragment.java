/*
 * Day form: dates format as year-month-day and isDayMode is true.
 */
package com.dordalia.clothes.ui.fragment;

import app.ecg.inject.EcgDataSListBaseFragment;

import java.text.SimpleDateFormat;

/**
 * 日视图
 */
public class EcgDataSListFragment extends EcgDataSListBaseFragment {


    @Override
    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public boolean isDayMode() {
        return true;
    }
}
