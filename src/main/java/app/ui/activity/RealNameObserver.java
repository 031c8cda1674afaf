/*
 * Reacts to each emission of a LiveData observed for RealNameActivity. It toasts the response
 * message and saves the typed name to the user repository on a background executor. It then sets
 * the bound user's authentication name and a state of "3", opens RealNameSubActivity and finishes
 * the current screen. The response is used only for its message.
 */
package app.ui.activity;

import androidx.lifecycle.Observer;

import com.dordalia.clothes.ui.activity.RealNameActivity;
import com.dordalia.clothes.ui.activity.RealNameSubActivity;
import com.dordalia.clothes.viewmodels.AppUserViewModel;

import common.util.AnalyticsHelper;

import app.data.DbExecutors;
import app.data.UserRepository;
import app.di.ApiResponse;

import java.util.Objects;

public class RealNameObserver implements Observer {
    public final RealNameActivity activity;

    @Override
    public void onChanged(Object o) {
        ApiResponse data = (ApiResponse) o;

        AnalyticsHelper.showToast(data.message);

        AppUserViewModel viewModel = (AppUserViewModel) activity.viewModel;
        // requireNonNull throws NullPointerException if the field has no text; the text is read
        // again below for the bound user.
        String name = Objects.requireNonNull(activity.binding.nameField.nameEdit.getText()).toString();
        UserRepository repository = viewModel.userRepository;
        // Persist the entered name off the main thread
        DbExecutors.executor.execute(() -> repository.updateAuthName(name));

        activity.binding.mUser.authenticationName = Objects.requireNonNull(activity.binding.nameField.nameEdit.getText()).toString();
        // Stored as the string "3", not as a number.
        activity.binding.mUser.authenticationState = "3";
        RealNameActivity.launch(activity, activity, RealNameSubActivity.class);
        // Finishing after the launch removes this screen from the back stack.
        activity.finish();
    }

    public RealNameObserver(RealNameActivity activity) {
        this.activity = activity;
    }
}
