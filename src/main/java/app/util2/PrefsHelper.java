/*
 * Reads and writes strings in the private "BeeUser_DATA" preferences file through
 * AppApplication.instance, which must be set before either call.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dordalia.clothes.base.AppApplication;

public class PrefsHelper {
	public static String getString(String name) {
		SharedPreferences prefs = AppApplication.instance
				.getApplicationContext()
				.getSharedPreferences("BeeUser_DATA", Context.MODE_PRIVATE);
		// Returns null when the key is absent.
		return prefs.getString(name, null);
	}

	public static boolean putString(String name, String value) {
		SharedPreferences prefs = AppApplication.instance
				.getApplicationContext()
				.getSharedPreferences("BeeUser_DATA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(name, value);
		// commit writes synchronously and reports whether the write succeeded.
		boolean result = editor.commit();
		return result;
	}

}
