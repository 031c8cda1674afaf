/*
 * Shows a centered dialog of six tappable choices, records one as a string, and reports it to a
 * MoodSelectListener. Tapping a choice calls selectMood, which restyles all six views and
 * highlights the one whose text matches. Confirm reports the stored choice only when it is
 * non-empty, and close reports an empty string. Back presses and outside touches do not close the
 * dialog, so confirm and close are the only exits.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordalia.clothes.R;

import common.util.AnalyticsHelper;

/**
 * 行为选择弹框Dialog
 */
public class MoodSelectDialog extends Dialog {

    public TextView moodOneView;
    public TextView moodTwoView;
    public TextView moodThreeView;
    public TextView moodFourView;
    public TextView moodFiveView;
    public TextView moodSixView;

    /**
     * Holds the text of the last tapped choice. The empty string means nothing is chosen, and
     * confirm refuses it.
     */
    public String selectedMood = "";
    /**
     * Confirm and close call this without a null check, so it must be assigned before the user can
     * tap either one.
     */
    public MoodSelectListener listener;
    /**
     * Kept so that the static selectMood can look up colors and drawables.
     */
    public Context context;

    public interface MoodSelectListener {
        void selectMoodListener(String mood);
    }

    public MoodSelectDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_select_mood, null);

        moodOneView = view.findViewById(R.id.tv_mood_one);
        moodTwoView = view.findViewById(R.id.tv_mood_two);
        moodThreeView = view.findViewById(R.id.tv_mood_three);
        moodFourView = view.findViewById(R.id.tv_mood_four);
        moodFiveView = view.findViewById(R.id.tv_mood_five);
        moodSixView = view.findViewById(R.id.tv_mood_six);
        TextView confirmView = view.findViewById(R.id.tv_mood_confirm);
        ImageView close = view.findViewById(R.id.iv_close);


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no choice yet, this shows the toast "请选择您的行为" and returns, leaving the
                // dialog open.
                if (TextUtils.isEmpty(selectedMood)) {
                    AnalyticsHelper.showToast("请选择您的行为");
                    return;
                }

                listener.selectMoodListener(selectedMood);
                dismiss();
            }
        });
        close.setOnClickListener(v -> {
            // Clears the choice first, so the listener receives "" and a later showing starts with
            // nothing stored.
            selectedMood = "";
            listener.selectMoodListener(selectedMood);
            dismiss();
        });

        moodOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the view's current text rather than an index, so the highlight depends on
                // that text matching one of the literals in selectMood.
                selectMood(MoodSelectDialog.this, moodOneView.getText().toString());
            }
        });
        moodTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMood(MoodSelectDialog.this, moodTwoView.getText().toString());
            }
        });
        moodThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMood(MoodSelectDialog.this, moodThreeView.getText().toString());
            }
        });
        moodFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMood(MoodSelectDialog.this, moodFourView.getText().toString());
            }
        });
        moodFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMood(MoodSelectDialog.this, moodFiveView.getText().toString());
            }
        });
        moodSixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMood(MoodSelectDialog.this, moodSixView.getText().toString());
            }
        });

        setContentView(view);

        // Together these two calls block dismissal by the back key and by outside touches.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        // Uses the full width, with the height fitting the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Static helper that works on the given dialog's fields. Resetting every view before
     * highlighting means at most one choice looks selected at any time.
     */
    public static void selectMood(MoodSelectDialog dialog, String mood) {
        // Resets all six views to gray_444444 text and the unselected background before any
        // highlighting is applied.
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodOneView);
        dialog.moodOneView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodTwoView);
        dialog.moodTwoView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodThreeView);
        dialog.moodThreeView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodFourView);
        dialog.moodFourView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodFiveView);
        dialog.moodFiveView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));
        f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.gray_444444, dialog.moodSixView);
        dialog.moodSixView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_unselect));

        // Stored before the lookup, so text that matches none of the six literals is still
        // accepted by confirm, even though nothing gets highlighted.
        dialog.selectedMood = mood;

        // Maps the text to an index from 0 to 5. The value stays -1 when no literal matches, and
        // the second switch then has no case to run.
        int type = -1;
        switch (mood) {
            case "饭前饭后":
                type = 0;
                break;

            case "如厕":
                type = 1;
                break;

            case "运动":
                type = 2;
                break;

            case "夜间":
                type = 3;
                break;

            case "心慌焦虑":
                type = 4;
                break;

            case "异常感受":
                type = 5;
                break;
        }


        // Example: mood "运动" gives type 2, so moodThreeView gets blue_042881 text and the selected
        // background while the other five stay gray.
        switch (type) {
            case 0:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodOneView);
                dialog.moodOneView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;

            case 1:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodTwoView);
                dialog.moodTwoView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;

            case 2:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodThreeView);
                dialog.moodThreeView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;

            case 3:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodFourView);
                dialog.moodFourView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;

            case 4:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodFiveView);
                dialog.moodFiveView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;

            case 5:
                f.a.a.a.ViewHelper.setTextColor(dialog.context, R.color.blue_042881, dialog.moodSixView);
                dialog.moodSixView.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_mood_select));
                break;
        }
    }
}
