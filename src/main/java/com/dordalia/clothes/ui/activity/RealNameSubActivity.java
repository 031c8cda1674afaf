/*
 * Shows the activity_real_name_sub layout with AppUserViewModel. The only control wired is the
 * binding's click listener, which closes the screen, and onCreate adds nothing to the base setup.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityRealNameSubBinding;

import app.ui.activity.RealNameSubBaseActivity;

public class RealNameSubActivity extends RealNameSubBaseActivity<AppUserViewModel, ActivityRealNameSubBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_sub;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.setClickListener(v -> finish());
    }
}
