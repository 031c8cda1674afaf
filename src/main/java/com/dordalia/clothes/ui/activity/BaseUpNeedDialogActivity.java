/*
 * Gives profile screens three bottom pickers and routes each choice to an empty hook that a
 * subclass overrides: onAvatarSaved gets a cached image file, onSexSelected gets the tapped label
 * and onBirthdateSelected gets a yyyy-MM-dd string. The photo and sex dialogs are rebuilt on each
 * showBottomDialog and kept in fields so dismissDialogs can close them. The birthdate picker is
 * not built here, so a subclass must assign birthdatePicker before BIRTHDATE is shown or its
 * buttons are bound.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;

import com.bigkoo.pickerview.view.TimePickerView;

import app.ui.activity.DialogActionClickListener;
import app.ui.activity.DialogClickListener;
import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base for screens that pick a photo, a sex or a birthdate in bottom dialogs.
 */
public abstract class BaseUpNeedDialogActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity<VM, DB> {
    /**
     * onActivityResult matches this code to recognise the result of the photo chooser.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;

    public enum DialogType {
        PHOTO, SEX, BIRTHDATE
    }

    public DialogAction photoDialog;
    public DialogAction sexDialog;
    public TimePickerView birthdatePicker;

    /**
     * Each call creates a new dialog and overwrites its field, so only the most recent photo or
     * sex dialog is reachable from dismissDialogs.
     */
    public void showBottomDialog(DialogType type) {
        switch (type) {
            case PHOTO:
                photoDialog = new DialogAction(this, R.layout.dialog_select_photo, R.style.ActionSheetDialogStyle, Gravity.BOTTOM);
                photoDialog.findViewById(R.id.tv_take_photo).setOnClickListener(new DialogClickListener(this, photoDialog));
                photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogActionClickListener(this, photoDialog));
                DialogHelper.getInstance().showDialog(photoDialog);
                break;
            case SEX:
                sexDialog = new DialogAction(this, R.layout.dialog_select_sex, R.style.ActionSheetDialogStyle, Gravity.BOTTOM);
                // The chosen value is the tapped view's displayed text, so the sex passed on is
                // whatever label the layout shows.
                sexDialog.findViewById(R.id.tv_sex_male).setOnClickListener(v -> onSexSelected(((TextView) v).getText().toString()));
                sexDialog.findViewById(R.id.tv_sex_female).setOnClickListener(v -> onSexSelected(((TextView) v).getText().toString()));
                sexDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogActionClickListener(this, sexDialog));
                DialogHelper.getInstance().showDialog(sexDialog);
                break;
            case BIRTHDATE:
                birthdatePicker.show();
                break;
        }
    }

    public void dismissDialogs() {
        // Both dialogs go to DialogHelper whether or not they were opened; the picker is checked
        // for null and for being shown before dismiss.
        DialogHelper.getInstance().dismissDialog(photoDialog);
        DialogHelper.getInstance().dismissDialog(sexDialog);
        if (birthdatePicker != null && birthdatePicker.isShowing()) {
            birthdatePicker.dismiss();
        }
    }

    /**
     * Lets the user take a photo or pick one from the album; the result arrives in onActivityResult.
     */
    public static void startTakePhoto(BaseUpNeedDialogActivity activity) {
        // The chooser lists album apps for ACTION_GET_CONTENT and adds image capture as an extra
        // initial choice, so one request code covers both sources.
        Intent album = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(album, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without an intent are ignored.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The timestamp in the name keeps successive photos from overwriting one another in the
        // cache directory.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The album hands back a content uri, the camera a small bitmap
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[4096];
                    // Copies the stream in 4096-byte chunks until read returns -1.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
            } else {
                // A camera result without a uri carries a thumbnail Bitmap in the "data" extra,
                // which is written as JPEG at quality 90.
                Bitmap bitmap = data.getParcelableExtra("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            // On any failure the method returns before the hook, so onAvatarSaved only receives
            // files that were fully written.
            e.printStackTrace();
            return;
        }
        onAvatarSaved(file);
    }

    public void onAvatarSaved(File file) {
    }

    public void onSexSelected(String sex) {
    }

    public void onBirthdateSelected(String birthdate) {
    }

    public void onDateSelected(Date date, View view) {
        // The pattern turns the picked date into zero-padded year-month-day text joined by hyphens
        // before it reaches the hook.
        onBirthdateSelected(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
    }

    public void bindDatePickerButtons(View view) {
        view.findViewById(R.id.iv_sub).setOnClickListener(v -> {
            // returnData hands the current selection to the picker's listener before the picker
            // closes; the cancel button only dismisses, so nothing is reported.
            birthdatePicker.returnData();
            birthdatePicker.dismiss();
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> birthdatePicker.dismiss());
    }
}
