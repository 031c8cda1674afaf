/*
 * Inflates each layout the data-binding mapper registers, under the app theme, and uses reflection
 * to check that every View or nested binding field of the result is non-null. Fields are gathered
 * up the binding's class chain to ViewDataBinding. The two nav-host layouts are skipped.
 */
package com.dordalia.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalia.clothes.DataBinderMapperImpl;
import com.dordalia.clothes.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding layout inflates through the mapper into its binding, with each view and include the binding names. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesWithAllItsViews() throws Exception {
        // Inflating under AppTheme lets theme attributes used in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // sKeys maps each layout key to its resource id, so the loop covers every layout the
        // mapper knows.
        for (Map.Entry<String, Integer> layout : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            // The two nav hosts need their screen's activity; the screen tests start them.
            if (layout.getKey().equals("layout/activity_main_0") || layout.getKey().equals("layout/activity_ecg_record_0")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), null, false);
            assertNotNull(layout.getKey(), binding);
            binding.executePendingBindings();
            // Walks up from the binding's runtime class to ViewDataBinding, so fields declared on
            // each class in between are checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only View and nested-binding fields are checked; a failure message names the
                    // layout and the field that was null.
                    if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        assertNotNull(layout.getKey() + " " + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
