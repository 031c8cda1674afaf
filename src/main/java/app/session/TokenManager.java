/*
 * Keeps the user token in preferences under the key pref_user_token. getToken reads only the
 * private store and returns an empty string when the key is absent. clearToken removes the key
 * from both stores.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenManager {

    public PreferenceStore store = null;

    public TokenManager(Context context){
        this.store = new PreferenceStore(context);
    }

    public String getToken(){
        return this.store.appPrefs.getString("pref_user_token", "");
    }

    public void clearToken(){
        try {
            SharedPreferences.Editor editor = this.store.appPrefs.edit();
            editor.remove("pref_user_token");
            editor.commit();
        }
        catch (Exception e){
            android.util.Log.e("TokenManager", "" + e.getMessage());
        }
        // Each store is cleared in its own try block, so a failure on the first does not skip the
        // second; commit writes synchronously on the calling thread.
        try {
            SharedPreferences.Editor editor = this.store.defaultPrefs.edit();
            editor.remove("pref_user_token");
            editor.commit();
        }
        catch (Exception e){
            android.util.Log.e("TokenManager", "" + e.getMessage());
        }
    }

}
