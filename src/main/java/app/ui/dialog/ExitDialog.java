/*
 * Builds a centered confirmation dialog with a fixed tip heading, a caller-supplied message and
 * two caller-labelled buttons. The buttons are wired to CancelClickListener and
 * ConfirmClickListener, which read actionListener at tap time and then dismiss the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordalia.clothes.R;

/**
 * 退出弹框Dialog
 */
public class ExitDialog extends Dialog {
    public TextView titleView, cancelView, confirmView;
    /**
     * Optional. When it is null, both buttons only dismiss, and confirm also skips its
     * stored-address reset.
     */
    public ExitDialogListener actionListener;

    public interface ExitDialogListener {
        void cancel();
        void confirm();
    }

    public ExitDialog(final Context context, String titleMsg, String cancelMsg,
                      String confirmMsg) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);

        TextView tipView = view.findViewById(R.id.dialog_tip);
        tipView.setText("提示");

        titleView = view.findViewById(R.id.dialog_exit_tip);
        cancelView = view.findViewById(R.id.dialog_exit_cancle);
        confirmView = view.findViewById(R.id.dialog_exit_confirm);

        titleView.setText(titleMsg);
        cancelView.setText(cancelMsg);
        confirmView.setText(confirmMsg);

        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        setContentView(view);

        // Back key presses and outside touches are ignored, so a button tap is the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        // Uses the full screen width, with the height wrapping the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
