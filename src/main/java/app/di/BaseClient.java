package app.di;

import app.ecg.inject.EcgDataLListInjector;
import app.ecg.inject.EcgDataSListInjector;
import app.ecg.inject.HomeFragmentInjector;
import app.ecg.inject.MyFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract type joining the fragment and list injector interfaces with the short-named ones; no
 * members of its own.
 */
public abstract class BaseClient implements
        EcgDataLListInjector, EcgDataSListInjector, HomeFragmentInjector,
        MyFragmentInjector, FragmentEntryPoint, GeneratedComponent, FragmentComponent {
}
