/*
 * Reads strings through the application context and returns "" instead of throwing.
 */
package app.ui.manager;

import android.app.Application;
import android.content.Context;

public class ResourceHelper {
    public Context context;

    public ResourceHelper(Application application) {
        this.context = application.getApplicationContext();
    }

    /**
     * An unknown id, for instance, prints the stack trace and yields "", so the caller never sees
     * the exception.
     */
    public String getStringSafe(int id) {
        try {
            return context.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
