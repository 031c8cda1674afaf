/*
 * Fragment counterpart of the base activity. onCreateView gets the fragment-scoped view model,
 * subscribes to its events, builds the binding through the subclass createBinding, hides any
 * progressBar view and calls initView before returning the root view. API events go to
 * AnalyticsHelper with a fragment loading controller and onSessionExpired as the callback.
 */
package com.dordalia.clothes.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.LoginActivity;

import common.util.AnalyticsHelper;

import app.network.HeaderInterceptor;
import app.api.event.ApiEvent;
import app.api.service.ApiEventListener;
import app.util2.FragmentLoadingController;

public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment implements ApiEventListener {
    public VM viewModel;
    public DB binding;
    public LinearLayout progressBar;

    public abstract Class<VM> getViewModelClass();

    public abstract void initView();

    public abstract DB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onEvent(ApiEvent type, Object data) {
        AnalyticsHelper.handleApiEvent(new FragmentLoadingController(this), type, data, this::onSessionExpired);
    }

    /**
     * Unlike the activity version, the toast is shown before the token is cleared. The host
     * activity is finished only when it is attached and not already finishing.
     */
    public void onSessionExpired(String message) {
        AnalyticsHelper.showToast(message);
        AppApplication.getInstance().getTokenManager().clearToken();
        HeaderInterceptor.token = "";
        startActivity(new Intent(getContext(), LoginActivity.class));
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment rather than its host
        // activity, so sibling fragments get separate instances.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        viewModel.observers.add(this);
        binding = createBinding(inflater, container, savedInstanceState);
        if (binding != null) {
            progressBar = binding.getRoot().findViewById(R.id.progressBar);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initView();
        // createBinding must return a non-null binding, since its root is returned as the
        // fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model may outlive this instance (configuration change), so the listener goes.
        viewModel.observers.remove(this);
    }

    public void onProgressClick(View v) {
    }
}
