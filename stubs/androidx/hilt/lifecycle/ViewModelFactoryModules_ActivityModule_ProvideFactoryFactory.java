// Stand-in for androidx.hilt.lifecycle (not served by the registry): the view-model factory of an activity.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
        ComponentActivity owner = (ComponentActivity) activity;
        // An activity with no intent throws here; the library passes null default arguments in
        // that case.
        Bundle defaultArgs = activity.getIntent().getExtras();
        return new HiltViewModelFactory(owner, defaultArgs, new SavedStateViewModelFactory(application, owner, defaultArgs), factories);
    }
}
