/*
 * Builds the privacy consent dialog. Two ranges of the content text become clickable and colored,
 * and they open the user agreement and privacy policy pages. Two separate text views open the same
 * pages. The agree and disagree buttons go to AgreeClickListener and DisagreeClickListener, which
 * get this dialog and read its listener only when tapped.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordalia.clothes.R;

/**
 * 隐私策略Dialog
 */
public class PrivacyDialog extends Dialog {

    /**
     * Read by the agree and disagree click listeners at tap time, so it may be assigned after
     * construction as long as that happens before the user taps.
     */
    public PrivacyDialogListener listener;

    public interface PrivacyDialogListener {
        void agree();
        void disagree();
    }

    public TextView userAgreementView;
    public TextView privacyPolicyView;
    public TextView titleView;
    public TextView disagreeView;
    public TextView agreeView;
    public TextView contentView;

    public PrivacyDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null);

        userAgreementView = view.findViewById(R.id.tv_agreement_a);
        privacyPolicyView = view.findViewById(R.id.tv_agreement_b);
        titleView = view.findViewById(R.id.dialog_tip);
        disagreeView = view.findViewById(R.id.dialog_exit_cancle);
        agreeView = view.findViewById(R.id.dialog_exit_confirm);
        contentView = view.findViewById(R.id.tv_content);

        titleView.setText("隐私政策");
        agreeView.setText("同意");
        disagreeView.setText("不同意并退出APP");

        // The offsets are fixed character positions in the privacy_hint string. The ranges 66 to
        // 74 and 75 to 83 are end-exclusive, so each covers eight characters with one character
        // between them. The string must be at least 83 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(context.getString(R.string.privacy_hint));
        ClickableSpan clickableSpan = new UserAgreementSpan(this, context);
        spannableString.setSpan(clickableSpan, 66, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new PrivacyPolicySpan(this, context);
        spannableString.setSpan(clickableSpan1, 75, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets its own color span object, because setting the same span object again
        // moves it instead of adding a second range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
        spannableString.setSpan(colorSpan, 66, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
        spannableString.setSpan(colorSpan1, 75, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeView.setOnClickListener(new AgreeClickListener(this));
        disagreeView.setOnClickListener(new DisagreeClickListener(this));
        userAgreementView.setOnClickListener(new UserAgreementClickListener(this, context));
        privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this, context));

        setContentView(view);

        // Back key presses and outside touches are ignored, so the dialog closes only through its
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
