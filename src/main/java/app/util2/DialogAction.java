package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Dialog that shows one layout with the given theme, placed on the screen by the given gravity.
 */
public class DialogAction extends Dialog {
    public DialogAction(Context context, int layoutId, int themeResId, int gravity) {
        super(context, themeResId);
        setContentView(layoutId);
        Window window = getWindow();
        // Without a window, gravity is not applied and the dialog keeps its default placement.
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
