// Stand-in for the date picker library's date listener (scrambled f.b.a.h.e_2).
package f.b.a.h;

import android.view.View;

import java.util.Date;

public interface e_2 {
    void a(Date date, View view);
}
