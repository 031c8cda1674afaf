package app.model.misc;

/**
 * Module of the app component (AppComponent.utilModule); it declares nothing.
 */
public class UtilModule {
}
