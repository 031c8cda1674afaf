/*
 * Wraps one Context in a public field for passing around.
 */
package app.util2;

import android.content.Context;

public class ContextHolder {
	public Context context;
	
	public ContextHolder(Context context) {
		this.context = context;
	}
}
