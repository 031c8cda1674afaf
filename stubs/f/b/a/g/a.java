// Stand-in for the date picker library's options (scrambled f.b.a.g.a): the fields its callers set.
package f.b.a.g;

import android.content.Context;

import java.util.Calendar;

public class a {
    /** Receives the picked date. */
    public f.b.a.h.e_2 a;
    /** Binds the custom layout's buttons. */
    public f.b.a.h.a d;
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] e = new boolean[]{true, true, true, false, false, false};
    public Calendar f_3;
    public Calendar g;
    public Calendar h;
    public String m, n, o, p, q, r;
    public int s, t, u, v, w, x;
    public int y;
    public Context B;
    public int M;
    public int P;
    public float R;
    public boolean U;
    public final int type;

    public a(int type) {
        this.type = type;
    }
}
