/*
 * Opens two SharedPreferences in the constructor: the app's default preferences and a private file
 * named by prefsName. prefsName is already "Test" when the constructor runs, and changing it later
 * does not reopen the file.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    public String prefsName = "Test";
    public Context context = null;
    public SharedPreferences appPrefs = null;
    public SharedPreferences defaultPrefs = null;


    public PreferenceStore(Context context) {
        super();
        this.context = context;
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.appPrefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
