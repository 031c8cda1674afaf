/*
 * Declares the injection method that the cast in EcgDataSListBaseFragment needs the fragment
 * component to provide.
 */
package app.ecg.inject;

import com.dordalia.clothes.ui.fragment.EcgDataSListFragment;

/** Injector interface for EcgDataSListFragment. */
public interface EcgDataSListInjector {
  void injectEcgDataSList(EcgDataSListFragment fragment);
}
