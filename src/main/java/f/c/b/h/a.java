/*
 * Logs under one fixed tag: b at info and a at error, both skipping null messages, and c at
 * warning.
 */
package f.c.b.h;

import android.util.Log;

public final class a {
    public static void b(String msg) {
        if (msg != null) {
            Log.i("FastBle", msg);
        }
    }

    public static void a(String msg) {
        if (msg != null) {
            Log.e("FastBle", msg);
        }
    }

    public static void c(String msg) {
        Log.w("FastBle", msg);
    }
}
