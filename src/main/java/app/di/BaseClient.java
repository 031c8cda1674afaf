package app.di;

import app.ecg.inject.EcgDataLListInjector;
import app.ecg.inject.EcgDataSListInjector;
import app.ecg.inject.HomeFragmentInjector;
import app.ecg.inject.MyFragmentInjector;

import g.a.a.c.b.b;
import g.a.b.a;

/**
 * Abstract type joining the fragment and list injector interfaces with the short-named ones; no
 * members of its own.
 */
public abstract class BaseClient implements
        EcgDataLListInjector, EcgDataSListInjector, HomeFragmentInjector,
        MyFragmentInjector, b, a {
}
