package app.model.misc;

/**
 * Module of the app component (AppComponent.providersModule); it declares nothing.
 */
public class ProvidersModule {
}
