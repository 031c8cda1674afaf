package shared.ui.common.binding.adapter;

import android.view.View;

/**
 * Binding adapter the web page and the app bar call: TRUE shows the view; FALSE or null hides it (GONE).
 */
public class ViewBindings {

    public static void setVisible(View view, Boolean visible) {
        // null counts as FALSE here and hides the view, the opposite of BindingAdapters.setGone.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
