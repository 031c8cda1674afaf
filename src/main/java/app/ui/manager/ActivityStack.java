/*
 * Static registry of activities held weakly in a WeakCache, which finishActivity looks up by class
 * name, plus one activity marked as current. finishOthers prunes entries whose activity has been
 * garbage collected and finishes every live one except currentActivity. finishActivity finishes
 * only the entry for a given class. Because the references are weak, a registered activity can be
 * collected without first being removed here.
 */
package app.ui.manager;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.WeakCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityStack {
    /**
     * Compared by reference in finishOthers. When it is null, no live activity is spared.
     */
    public static AppCompatActivity currentActivity;
    public static final WeakCache<String, AppCompatActivity> activityRefs = new WeakCache<>();

    public static void finishOthers() {
        List<AppCompatActivity> activityList = new ArrayList<>();
        Set<String> staleKeys = new HashSet<>();
        // collect live activities and remember entries whose activity was collected
        for (Map.Entry<String, WeakReference<AppCompatActivity>> entry : activityRefs.map.entrySet()) {
            AppCompatActivity activity = entry.getValue().get();
            if (activity != null) {
                activityList.add(activity);
                continue;
            }
            staleKeys.add(entry.getKey());
        }
        // Stale keys are removed in a second pass, not inside the loop, so the map is not changed
        // while its entry set is being iterated.
        for (String key : staleKeys) {
            activityRefs.map.remove(key);
        }
        activityList.forEach(activity -> {
            if (activity != currentActivity) {
                activity.finish();
            }
        });
    }

    /**
     * For example, passing LoginActivity.class looks up the key "...LoginActivity" as returned by
     * getName, so an entry under any other key is never touched.
     */
    public static void finishActivity(Class<? extends AppCompatActivity> clazz) {
        String key = clazz.getName();
        AppCompatActivity activity = null;
        // drop the entry once its activity has been collected
        if (activityRefs.map.containsKey(key)) {
            activity = activityRefs.map.get(key).get();
            if (activity == null) {
                activityRefs.map.remove(key);
            }
        }
        // Does nothing when there is no entry or its activity was collected, and skips finish when
        // the activity is already finishing.
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
