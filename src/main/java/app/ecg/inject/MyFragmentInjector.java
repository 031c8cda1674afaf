/*
 * The generated component is cast to this type so it can inject MyFragment.
 */
package app.ecg.inject;

import com.dordalia.clothes.ui.fragment.MyFragment;

public interface MyFragmentInjector {
    void injectMy(MyFragment fragment);
}
