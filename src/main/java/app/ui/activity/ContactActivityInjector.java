package app.ui.activity;

import com.dordalia.clothes.ui.activity.ContactActivity;

/**
 * Injection entry point that the generated component implements for this activity.
 */
public interface ContactActivityInjector {
    void injectContact(ContactActivity activity);
}
