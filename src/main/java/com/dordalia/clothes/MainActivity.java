/*
 * Hosts the main screen: initView finds the navigation host fragment and links the bottom
 * navigation bar of the activity_main binding to its NavController. It then replaces the bar's
 * item listener so that tapping the tab already selected does nothing.
 */
package com.dordalia.clothes;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import app.injection.InjectableActivity;

import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.databinding.ActivityMainBinding;

import java.util.Objects;

public class MainActivity extends InjectableActivity {
    @Override
    public void initView() {

        // requireNonNull throws if the layout has no fragment with id nav_host_fragment, and the
        // cast fails if that fragment is not a NavHostFragment.
        NavController navController = ((NavHostFragment) Objects.requireNonNull(this.getSupportFragmentManager().
                    findFragmentById(R.id.nav_host_fragment))).getNavController();

            // The listener set next replaces the one this call installs, so every tab tap passes
            // through the reselect check.
            NavigationUI.setupWithNavController(((ActivityMainBinding) binding).bottomNavigation, navController);
            ((ActivityMainBinding) binding).bottomNavigation.setOnNavigationItemSelectedListener(item -> {
                // Re-selecting the current tab does not navigate again
                if (item.isChecked()) {
                    return true;
                }
                return NavigationUI.onNavDestinationSelected(item, navController);
            });
        }

    @Override
    public int getLayoutId() {
        // The cast of binding to ActivityMainBinding in initView assumes this layout.
        return R.layout.activity_main;
    }

    @Override
    public int getStatusColor() {
        return getResources().getColor(R.color.main_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

}
