/*
 * HomeBaseFragment casts the generated component to this type to inject HomeFragment.
 */
package app.ecg.inject;

import com.dordalia.clothes.ui.fragment.HomeFragment;

public interface HomeFragmentInjector {
    void injectHome(HomeFragment fragment);
}
