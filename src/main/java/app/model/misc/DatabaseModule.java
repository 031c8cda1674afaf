package app.model.misc;

/**
 * Module of the app component (AppComponent.databaseModule); it declares nothing.
 */
public class DatabaseModule {
}
