package app.di;

import app.ecg.inject.EcgDataLListInjector;
import app.ecg.inject.EcgDataSListInjector;
import app.ecg.inject.HomeFragmentInjector;
import app.ecg.inject.MyFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the fragment component: the fragment injectors and Hilt entry points; no
 * members of its own.
 */
public abstract class FragmentComponentBase implements
        EcgDataLListInjector, EcgDataSListInjector, HomeFragmentInjector,
        MyFragmentInjector, FragmentEntryPoint, GeneratedComponent, FragmentComponent {
}
