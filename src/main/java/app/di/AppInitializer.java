/*
 * Single hook that receives the application object so it can be set up.
 */
package app.di;

import com.dordalia.clothes.base.AppApplication;

public interface AppInitializer {

    void initialize(AppApplication application);

}
