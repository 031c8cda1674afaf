package app.model.misc;

/**
 * Module of the app component (AppComponent.repositoryModule), for which the ApiService is built.
 */
public class RepositoryModule {
}
