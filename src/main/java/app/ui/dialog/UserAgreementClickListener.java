/*
 * Opens AppWebActivity when the user agreement text view in the privacy dialog is tapped, passing
 * the setting_protocol title and the user agreement address as extras. UserAgreementSpan sends the
 * same extras for the linked range of the text.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.AppWebActivity;

public class UserAgreementClickListener implements View.OnClickListener {

    public final Context context;

    public UserAgreementClickListener(PrivacyDialog dialog, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra("extra_web_title", context.getString(R.string.setting_protocol));
        intent.putExtra("extra_web_url", "https://portal.example/docs/user");
        context.startActivity(intent);
    }
}
