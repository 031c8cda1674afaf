/*
 * Profile screen that keeps a bound UserEntity in step with the server and the view model.
 * initView takes the starting user from the intent, observes the view model's user, requests a
 * fresh copy by uuid and builds the birthdate picker. Photo, birthdate and sex are edited through
 * bottom dialogs from the base class. Each selection calls viewModel.updateUser with one non-null
 * field, and the response handler shows a toast, patches the bound user and the view model, then
 * dismisses the dialogs. Nickname, real name and contact open their own activities.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityUserBinding;

import common.util.AnalyticsHelper;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import app.di.ApiResponse;
import app.model.PhotoSet;
import app.ui.activity.UserBaseActivity;
import shared.model.UserEntity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 我的信息页面
 */
public class UserActivity extends UserBaseActivity<AppUserViewModel, ActivityUserBinding> {

    /**
     * 修改昵称
     */
    public void openNickname(View view) {
        // The whole user is passed under extra_user_key, the same key initView reads with
        // getSerializableExtra.
        Intent intent = new Intent(this, NiceNameActivity.class);
        intent.putExtra("extra_user_key", binding.getUser());
        startActivity(intent);
    }

    /**
     * 真实姓名
     */
    public void openRealName(View view) {
        Intent intent = new Intent(this, RealNameActivity.class);
        intent.putExtra("extra_user_key", binding.getUser());
        startActivity(intent);
    }

    /**
     * 联系方式
     */
    public void openContact(View view) {
        Intent intent = new Intent(this, ContactActivity.class);
        // Unlike nickname and real name, contact receives only the uuid.
        intent.putExtra("extra_user_uuid_key", binding.getUser().uuid);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // If there is no intent or no extra, the binding keeps whatever user it already had. The
        // uuid lookup below reads binding.getUser(), so this screen expects the extra to be
        // present.
        UserEntity userEntity = null;
        if (getIntent() != null) {
            userEntity = (UserEntity) getIntent().getSerializableExtra("extra_user_key");
        }

        if (userEntity != null) {
            binding.setUser(userEntity);
        }
        //返回
        binding.setBackClickListener(view -> finish());
        //选择照片
        binding.setPhotoClickListener(view -> {
            showBottomDialog(BaseUpNeedDialogActivity.DialogType.PHOTO);
        });
        //昵称
        binding.setNicknameClickListener(this::openNickname);
        //生日
        binding.setBirthdateClickListener(view -> {
            showBottomDialog(BaseUpNeedDialogActivity.DialogType.BIRTHDATE);
        });
        //性别
        binding.setSexClickListener(view -> {
            showBottomDialog(BaseUpNeedDialogActivity.DialogType.SEX);
        });
        //真实姓名
        binding.setRealNameClickListener(this::openRealName);
        //联系方式
        binding.setContactClickListener(this::openContact);
        //监听用户信息变化
        viewModel.getUserData().observe(this, appUserEntity -> binding.setUser(appUserEntity));
        //获取用户信息并更新本地用户
        viewModel.updateSineUser(binding.getUser().uuid).observe(this, this::onUserUpdated);


        /**
         * 时间选择器。
         */
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900. Selectable birthdates
        // run from that day up to now.
        startDate.set(1900, 0, 1);

        // 生日选择器配置
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context = this;
        options.timeSelectListener = this::onDateSelected;
        // The picker opens on the current date.
        options.date = Calendar.getInstance(Locale.CHINA);
        Calendar endDate = Calendar.getInstance(Locale.CHINA);
        options.startDate = startDate;
        options.endDate = endDate;
        options.layoutRes = R.layout.pickerview_custom_time;

        options.customListener = this::bindDatePickerButtons;

        options.textSizeContent = 14;
        // Flags follow year, month, day, hour, minute, second, so only the three date columns are
        // shown. The time labels and offsets therefore have no visible column.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "时";
        options.label_minutes = "分";
        options.label_seconds = "秒";
        options.lineSpacingMultiplier = 1.6f;
        options.x_offset_year = 0;
        options.x_offset_month = 0;
        options.x_offset_day = 0;
        options.x_offset_hours = 40;
        options.x_offset_minutes = 0;
        options.x_offset_seconds = -40;
        options.isCenterLabel = true;
        options.dividerColor = getResources().getColor(R.color.gray_F2F2F2);
        // The picker is stored in the base-class field birthdatePicker, built once per initView.
        birthdatePicker = new TimePickerView(options);
    }


    @Override
    public void onAvatarSaved(File imagePath) {
        // Open dialogs close before the upload starts, and the file is sent with the PHOTO upload
        // type.
        dismissDialogs();
        AppUserViewModel.UploadType uploadType = AppUserViewModel.UploadType.PHOTO;
        // 上传头像
        LiveData<ApiResponse<PhotoSet>> liveData = viewModel.uploadImage(imagePath, uploadType);

        liveData.observe(this, this::onPhotoUploaded);
    }

    /**
     * 头像上传结果
     *
     * @param response 回调
     */
    public void onPhotoUploaded(final ApiResponse<PhotoSet> response) {
        // The server message is shown whether or not the upload succeeds. The returned photos
        // string is used as the new head image only when it is non-empty.
        AnalyticsHelper.showToast(response.message);
        if (response.isSuccess()) {
            final PhotoSet imgSet = response.data;
            String photos = imgSet.photos;
            if (!photos.isEmpty()) {
                final String headImage = photos;
                // updateUser is positional: uuid, head image, two nulls, birthdate. The other
                // handlers fill only the sex slot (fourth) or the birthdate slot (fifth).
                LiveData<ApiResponse<UserEntity>> liveData = viewModel.updateUser(binding.getUser().uuid, headImage, null, null, null);
                liveData.observe(this, (ApiResponse<UserEntity> result) -> onHeadImageSaved(headImage, result));

            }
        }
    }

    public void onHeadImageSaved(final String headImage, ApiResponse<UserEntity> response) {
        // The view model and the bound user are updated as soon as a response arrives, and the
        // toast carries its message.
        viewModel.updatePhoto(headImage);
        binding.getUser().photo = headImage;
        AnalyticsHelper.showToast(response.message);

    }

    @Override
    public void onSexSelected(String sex) {
        // The new sex goes in the fourth argument, and the response is handled by onPhoneUpdated.
        LiveData<ApiResponse<UserEntity>> liveData = viewModel.updateUser(binding.getUser().uuid, null, null, sex, null);
        liveData.observe(this, (ApiResponse<UserEntity> result) -> onPhoneUpdated(sex, result));
    }


    /**
     * 设置性别
     */
    public void onPhoneUpdated(final String sex, ApiResponse<UserEntity> result) {
        AnalyticsHelper.showToast(result.message);
        // Both local copies take the chosen value before the bottom dialog closes.
        binding.getUser().sex = sex;
        viewModel.updateSex(sex);
        dismissDialogs();
    }

    @Override
    public void onBirthdateSelected(String birthdate) {
        // The birthdate goes in the fifth argument, and the response is handled by onMailUpdated.
        LiveData<ApiResponse<UserEntity>> liveData = viewModel.updateUser(binding.getUser().uuid, null, null, null, birthdate);
        liveData.observe(this, (ApiResponse<UserEntity> result) -> onMailUpdated(birthdate, result));
    }

    /**
     * 设置生日
     *
     * @param date   生日
     * @param result 回调
     */
    public void onMailUpdated(final String date, ApiResponse<UserEntity> result) {
        AnalyticsHelper.showToast(result.message);
        viewModel.updateBirthdate(date);
        binding.getUser().birthdate = date;

        dismissDialogs();
    }

    public void onUserUpdated(final ApiResponse<UserEntity> result) {
        // The server copy is merged into the bound user through update(), and the merged object is
        // then handed to the view model.
        binding.getUser().update(result.data);
        viewModel.updateProfile(binding.getUser());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }
}
