/*
 * Month form: dates format as year-month and isDayMode is false.
 */
package com.dordalia.clothes.ui.fragment;

import app.ecg.inject.EcgDataLListBaseFragment;

import java.text.SimpleDateFormat;

/**
 * 月视图
 */
public class EcgDataLListFragment extends EcgDataLListBaseFragment {
    @Override
    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM");
    }

    @Override
    public boolean isDayMode() {
        return false;
    }
}
