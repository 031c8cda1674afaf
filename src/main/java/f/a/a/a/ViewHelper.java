/*
 * Looks up the color resource with ContextCompat.getColor against the given context and applies it
 * as the view's text color.
 */
package f.a.a.a;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View helpers.
 */
public class ViewHelper {
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
