/*
 * Every toast overload ends in showToast(String), which drops null or empty text. The validators
 * run their checks in a fixed order and return the first failing message, so callers test the
 * result with isEmpty() or pass it straight to a toast. checkRegister chains validateSmsCode and
 * checkPassword. The input setups cap lengths that agree with the checks: 11 for a phone and 6 for
 * a code. handleApiEvent pairs the START and STOP events of a call with show and hide on the
 * loading listener.
 */
package common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import app.api.event.ApiEvent;
import app.util2.Base64;
import app.util2.LoadingListener;
import app.util2.StringListener;

/**
 * The app's utility: toasts, input checks that return the error text ("" when the input is fine), input setup,
 * time and ECG payload helpers, and the handler of API events.
 */
public final class AnalyticsHelper {
    /**
     * The pattern needs exactly 11 digits: a leading 1, then 3 to 9, then nine more digits.
     * "13800000001" matches, but "12800000000" fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The constructor is private, so no instances can be made; every member is static.
     */
    private AnalyticsHelper() {
    }

    public static void showToast(String text) {
        // Because empty text is skipped, a validator's "" result can be passed here without
        // producing a blank toast.
        if (text != null && !text.isEmpty()) {
            // The application context is used, so a toast can be shown without any activity at
            // hand.
            Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showToast(AppApplication.getInstance().getString(resId));
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastResId(int resId) {
        showToast(resId);
    }

    public static void handleMessage(String message) {
        showToast(message);
    }

    /** Loading shown and hidden, errors toasted, an invalid token handed to the listener. */
    public static void handleApiEvent(LoadingListener loading, ApiEvent event, Object data, StringListener onExpired) {
        // Events not listed reach the default branch and change nothing. The failure branches also
        // hide the loading indicator, so it never stays up after an error.
        switch (event) {
            case ON_API_CALL_START:
                loading.show();
                break;
            case ON_API_CALL_STOP:
                loading.hide();
                break;
            case ON_API_REQUEST_FAILURE:
            case ON_API_REQUEST_CODE_ERR:
            case NO_INTERNET_CONNECTION:
                loading.hide();
                // For these events, data is expected to be the message text; a null or empty
                // message hides the loading indicator without a toast.
                showToast((String) data);
                break;
            case ON_INVALID_AUTH_KEY:
                loading.hide();
                onExpired.onResult((String) data);
                break;
            default:
                break;
        }
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return isMobile(mobile);
    }

    public static String validateLogin(Context context, String mobile, String password) {
        if (!isMobile(mobile)) {
            return context.getString(R.string.toast_not_mobile);
        }
        // The mobile check comes first. With a bad number and an empty password, only the mobile
        // message is returned.
        return password.isEmpty() ? context.getString(R.string.hit_pass) : "";
    }

    public static String validateSmsCode(Context context, String mobile, String code) {
        if (!isMobile(mobile)) {
            return context.getString(R.string.toast_not_mobile);
        }
        return code.isEmpty() ? context.getString(R.string.toast_no_code) : "";
    }

    public static String checkRegister(Context context, String mobile, String password, String repeat, String code) {
        // The order of checks is mobile, then code, then password, then repeat; only the first
        // failure is reported.
        String tip = validateSmsCode(context, mobile, code);
        if (!tip.isEmpty()) {
            return tip;
        }
        return checkPassword(context, password, repeat);
    }

    public static String checkModifyPass(Context context, String oldPassword, String password, String repeat) {
        // The old password is checked before the new one and its repeat.
        return oldPassword.isEmpty() ? context.getString(R.string.hit_pass) : checkPassword(context, password, repeat);
    }

    private static String checkPassword(Context context, String password, String repeat) {
        if (password.isEmpty()) {
            return context.getString(R.string.hit_pass);
        }
        // The match is an exact, case-sensitive equals. A null repeat gives the mismatch message.
        return password.equals(repeat) ? "" : context.getString(R.string.toast_pwd_out_step);
    }

    public static void setPhoneInput(EditText input) {
        setupInput(input, InputType.TYPE_CLASS_PHONE, 11);
    }

    public static void setupMobileInput(EditText input) {
        setPhoneInput(input);
    }

    public static void setCodeInput(EditText input) {
        setupInput(input, InputType.TYPE_CLASS_NUMBER, 6);
    }

    public static void setupCodeInput(EditText input) {
        setCodeInput(input);
    }

    public static void setPasswordInput(EditText input) {
        // The password variation masks the typed characters. The 20-character cap applies only to
        // input typed into the field.
        setupInput(input, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 20);
    }

    public static void setupPasswordInput(EditText input) {
        setPasswordInput(input);
    }

    private static void setupInput(EditText input, int type, int maxLength) {
        input.setInputType(type);
        // setFilters replaces any filters the field already had, including any from its layout.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 when it does not parse. */
    public static long parseTime(String time) {
        try {
            // A new SimpleDateFormat is made on each call because the class is not thread-safe.
            // Parsing uses the default locale and time zone and is lenient by default, so
            // out-of-range fields roll over instead of failing. A null argument throws
            // NullPointerException, which is caught here and turned into 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** ECG bytes as text: Base64 of the gzip of the bytes (EcgDataActivity reads it back). */
    public static String bytesToString(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray runs, so the gzip trailer
        // is already written into out. Any IOException returns "" instead.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return "";
        }
        return Base64.encode(out.toByteArray());
    }

    /** A gzip stream starts with 0x1f 0x8b. */
    public static boolean isValidPayload(byte[] data) {
        // Only the two header bytes are checked, not whether the rest of the stream decompresses.
        return data != null && data.length > 2 && data[0] == (byte) 0x1f && data[1] == (byte) 0x8b;
    }
}
