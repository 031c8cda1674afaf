package app.ui.activity;

import com.dordalia.clothes.ui.activity.ContactAddActivity;

/**
 * Injection entry point that the generated component implements for this activity.
 */
public interface ContactAddActivityInjector {
    void injectContactAdd(ContactAddActivity activity);
}
