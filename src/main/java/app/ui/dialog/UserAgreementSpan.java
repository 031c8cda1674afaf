/*
 * ClickableSpan for characters 66 to 73 of the privacy dialog's text. A tap starts AppWebActivity
 * with the setting_protocol title and the user agreement address, the same extras that
 * UserAgreementClickListener sends. Taps reach this span through the LinkMovementMethod that the
 * dialog installs.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.AppWebActivity;

public class UserAgreementSpan extends ClickableSpan {

    public final Context context;

    public UserAgreementSpan(PrivacyDialog dialog, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {

        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra("extra_web_title", context.getString(R.string.setting_protocol));
        intent.putExtra("extra_web_url", "https://portal.example/docs/user");
        context.startActivity(intent);
    }
}
