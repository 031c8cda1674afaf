// Stand-in for the date picker library's time picker (scrambled f.b.a.j.f_2): a dialog with a DatePicker above the custom layout.
package f.b.a.j;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class f_2 {
    public final f.b.a.g.a options;
    public final Dialog dialog;
    public final DatePicker datePicker;
    public final View customView;

    public f_2(f.b.a.g.a options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.B);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(options.B);
        if (options.g != null) datePicker.setMinDate(options.g.getTimeInMillis());
        if (options.h != null) datePicker.setMaxDate(options.h.getTimeInMillis());
        Calendar date = options.f_3 != null ? options.f_3 : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        customView = LayoutInflater.from(options.B).inflate(options.y, root, false);
        root.addView(customView);
        if (options.d != null) options.d.a(customView);
        dialog = new Dialog(options.B);
        dialog.setContentView(root);
    }

    /** isShowing */
    public boolean d() {
        return dialog.isShowing();
    }

    /** show */
    public void e() {
        dialog.show();
    }

    /** dismiss */
    public void a() {
        dialog.dismiss();
    }

    /** returnData: hands the picked date to the listener. */
    public void f() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (options.a != null) options.a.a(picked.getTime(), customView);
    }
}
