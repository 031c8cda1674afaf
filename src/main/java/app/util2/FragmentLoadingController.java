package app.util2;

import android.view.View;
import android.widget.LinearLayout;

import com.dordalia.clothes.base.BaseFragment;

/**
 * Controls the fragment's progressBar, which may be null, in which case show and hide do nothing.
 */
public class FragmentLoadingController implements LoadingListener {

    public final BaseFragment fragment;

    /**
     * Creates loading controller for fragment
     */
    public FragmentLoadingController(BaseFragment loadFragment) {
        this.fragment = loadFragment;
    }

    @Override
    public void hide() {
        LinearLayout prgressBar = this.fragment.progressBar;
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
        LinearLayout prgressBar = this.fragment.progressBar;
        if (prgressBar != null) {
            // A bar in a hidden parent is not shown, so VISIBLE may be set even if already set on
            // the bar itself.
            if (!prgressBar.isShown()) {
                prgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
