package app.util2;

import android.view.View;
import android.widget.LinearLayout;

import com.dordalia.clothes.base.BaseActivity;

/**
 * Loading controller for activity
 */
public class ActivityLoadingController implements LoadingListener {
    /**
     * Controls the activity's progressBar, which may be null, in which case show and hide do
     * nothing.
     */
    public final BaseActivity activity;
    /**
     * Creates loading controller for activity
     */
    public ActivityLoadingController(BaseActivity loadActivity) {
        this.activity = loadActivity;
    }

    @Override
    public void hide() {
        LinearLayout prgressBar = this.activity.progressBar;
        if (prgressBar != null) {
            // The bar's own visibility is checked, not isShown, so a bar in a hidden parent is
            // hidden too and does not reappear when the parent shows.
            if (prgressBar.getVisibility() != View.GONE) {
            	prgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        LinearLayout prgressBar = this.activity.progressBar;
        if (prgressBar != null) {
            // A bar inside a hidden parent is not shown, so VISIBLE is set again even if the bar's
            // own visibility is already VISIBLE.
            if (!prgressBar.isShown()) {
            	prgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
