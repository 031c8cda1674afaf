/*
 * Settings screen: initView wires every click listener on the binding and starts observing the
 * view model's user, whose latest value openModifyPassword later reads for its uuid. The version
 * row shows the installed package's version name. The privacy and protocol rows open
 * AppWebActivity with a title and URL. Logout clears the session through the view model and
 * returns to login. Unbind asks for confirmation only when a device address is saved. Exit shows a
 * hint dialog whose confirm button is handled by SettingClickListener.
 */
package com.dordalia.clothes.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivitySettingBinding;

import app.ui.activity.SettingBaseActivity;
import app.ui.activity.SettingClickListener;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ExitDialog;
import app.util2.DialogAction;
import app.util2.PrefsHelper;
import shared.model.UserEntity;

/**
 * 配置中心页面
 */
public class SettingActivity extends SettingBaseActivity<AppUserViewModel, ActivitySettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Each emission replaces binding.user, so openModifyPassword always sends the uuid of the
        // most recently observed user.
        viewModel.getUserData().observe(this, this::showUser);
        //返回
        binding.setBackClickListener(view -> finish());
        //退出登录
        binding.versionMenu.menuArrow.setVisibility(View.GONE);
        // With the arrow gone, the value text gets a right padding of the dp_10 dimension,
        // converted to pixels for the current screen density.
        binding.versionMenu.valueText.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
        //版本号
        try {
            // Flags 0 asks for basic package info only; if the lookup fails, the version name is
            // never set on the binding and the row keeps its default.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            binding.setVersionName(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //修改密码
        binding.setModifyPassClickListener(this::openModifyPassword);
        //隐私
        binding.setPrivacyClickListener(view -> {
            // The privacy and protocol handlers differ only in title string and URL, both passed
            // under the same two extra keys.
            Intent intent = new Intent(SettingActivity.this, AppWebActivity.class);
            intent.putExtra("extra_web_title", view.getContext().getString(R.string.setting_privacy_policy));
            intent.putExtra("extra_web_url", "https://app.example/clothesh5/ecg1/private");
            startActivity(intent);
        });
        //协议
        binding.setProtocolClickListener(view -> {
            Intent intent = new Intent(SettingActivity.this, AppWebActivity.class);
            intent.putExtra("extra_web_title", view.getContext().getString(R.string.setting_protocol));
            intent.putExtra("extra_web_url", "https://app.example/clothesh5/ecg1/user");
            startActivity(intent);
        });
        //退出登录并返回登录页
        binding.setLogoutClickListener(view -> {
            // Starting login and then finishing removes settings from the back stack, so Back from
            // login cannot return to a logged-out settings page.
            viewModel.logout();

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        });
        //解绑设备
        binding.setUnbindClickListener(view -> {
            // A null or empty saved address means no device is bound, so the tap does nothing and
            // no dialog appears.
            String address = PrefsHelper.getString("torvovik_device_address");
            if (address == null || address.equals("")) {
                return;
            }
            showUnbindDialog();
        });
        binding.setExitClickListener(this::showConfirmDialog);
    }

    /**
     * 设置用户
     *
     * @param appUserEntity 用户
     */
    public void showUser(UserEntity appUserEntity) {
        binding.user = appUserEntity;
    }

    /**
     * 修改密码
     */
    public void openModifyPassword(View view) {
        Intent intent = new Intent(SettingActivity.this, ModifyPassActivity.class);
        intent.putExtra("extra_user_uuid_key", binding.user.uuid);
        startActivity(intent);
    }

    /**
     * 显示退出确认对话框
     */
    public void showConfirmDialog(View view) {
        try {
            // Any exception while building or showing the dialog is printed and swallowed. Because
            // it is not cancelable, only its two buttons close it.
            DialogAction dialog = DialogHelper.getInstance().createDialog(this, R.layout.dialog_custom_hint);
            dialog.setCancelable(false);
            DialogHelper.getInstance().showDialog(dialog);
            // Confirm handling is delegated to SettingClickListener, which gets both the activity
            // and the dialog.
            dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new SettingClickListener(this, dialog));
            dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> DialogHelper.getInstance().dismissDialog(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除绑定
     */
    public void showUnbindDialog() {
        // Arguments are the message, the cancel label and the confirm label, in that order.
        ExitDialog unbindDialog = new ExitDialog(this, "您确定解除绑定当前设备吗？", "取消", "确定");
        unbindDialog.actionListener = new ExitDialog.ExitDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                // Only confirm acts; cancel is deliberately empty.
                f.c.b.a.a_2.a.disconnectAll();
            }
        };
        unbindDialog.show();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
