package app.injection;

import com.dordalia.clothes.MainActivity;

/**
 * Implemented by the object returned from InjectableActivity.generatedComponent() and called from its onCreate.
 */
public interface ActivityInjector {
    void inject(MainActivity activity);
}
