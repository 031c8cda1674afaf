/*
 * Starts TestServer and launches the start screen through StartTest, then runs pending main-looper
 * work so the first screen and any dialog have appeared. It then prints the visible view tree of
 * the resulting activity and, if one is showing, of the latest dialog. Each line shows the class
 * name, the id's resource name if it has one, and the text of a text view.
 */
package com.dordalia.clothes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app with Robolectric as host (not a test): mvn -B test -Dtest=AppRun prints what the launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestServer.start();
        Activity activity = StartTest.launch();
        // Idling runs the tasks queued on the main looper; without it, work posted during startup
        // would not be reflected in the printed tree.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        try {
            // An id without a resource entry throws NotFoundException, which is caught, so the
            // line is printed without an id.
            line += view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // an id made at run time has no name
        }
        System.out.println(view instanceof TextView ? line + " \"" + ((TextView) view).getText() + "\"" : line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are printed depth-first, indented two spaces more per level.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
