/*
 * Declares the injection method that the cast in EcgDataLListBaseFragment needs the fragment
 * component to provide.
 */
package app.ecg.inject;

import com.dordalia.clothes.ui.fragment.EcgDataLListFragment;

/** Injector interface for EcgDataLListFragment. */
public interface EcgDataLListInjector {
  void injectEcgDataLList(EcgDataLListFragment fragment);
}
