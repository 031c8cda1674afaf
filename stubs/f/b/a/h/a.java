// Stand-in for the date picker library's custom-layout listener (scrambled f.b.a.h.a).
package f.b.a.h;

import android.view.View;

public interface a {
    void a(View view);
}
