/*
 * Hosts the short and long ECG record lists in a navigation fragment container and switches
 * between them with a radio group. The user uuid from the intent is stored on the binding's
 * userUuid, and each change of the checked button navigates with one of two actions.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.EcgDataPagingViewModel;
import com.dordalia.databinding.ActivityEcgRecordBinding;

import app.ui.activity.EcgRecordBaseActivity;

public class EcgRecordActivity extends EcgRecordBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecg_record;
    }

    @Override
    public Class<EcgDataPagingViewModel> getViewModelClass() {
        return EcgDataPagingViewModel.class;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // userUuid is left unset when there is no intent, and becomes null when the extra is
            // missing.
            String uuid = getIntent().getStringExtra("extra_user_uuid_key");
            ((ActivityEcgRecordBinding) binding).userUuid = uuid;
        }
        ((ActivityEcgRecordBinding) binding).setBackClickListener(view -> finish());
        ((ActivityEcgRecordBinding) binding).shortRadioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    /**
     * Checking longRadioButton runs the short-to-long action; any other id, including -1 when the
     * check is cleared, runs the long-to-short action.
     */
    private void onCheckedChanged(RadioGroup group, int checkedId){
        NavController controller;
        int id;
        if(checkedId == ((ActivityEcgRecordBinding) binding).longRadioButton.getId()){
            controller = Navigation.findNavController(((ActivityEcgRecordBinding) binding).fragmentContainer);
            id = R.id.action_navigation_short_to_navigation_long;
        }else {
            controller = Navigation.findNavController(((ActivityEcgRecordBinding) binding).fragmentContainer);
            id = R.id.action_navigation_long_to_navigation_short;
        }
        controller.navigate(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
