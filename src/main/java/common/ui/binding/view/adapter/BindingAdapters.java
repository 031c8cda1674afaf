package common.ui.binding.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.image.transform.CircleCrop;

/**
 * Binding adapters the generated bindings call: visibility flags and images loaded from an address.
 */
public class BindingAdapters {

    /** TRUE hides the view (GONE); FALSE or null shows it. */
    public static void setGone(View view, Boolean gone) {
        // null counts as FALSE here, so the view is shown, the opposite of
        // ViewBindings.setVisible.
        view.setVisibility(Boolean.TRUE.equals(gone) ? View.GONE : View.VISIBLE);
    }

    /** Loads the avatar at url (web address or file path) as a circle; an empty url keeps the view's own image. */
    public static void loadAvatar(ImageView view, String url) {
        // With no load, a reused view keeps whatever image it last showed.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).transform(new CircleCrop(1, Color.WHITE)).into(view);
        }
    }

    /** Loads the uploaded photo at url; an empty url keeps the placeholder. */
    public static void loadPhoto(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Glide.with(view) ties the request to the view's lifecycle.
            Glide.with(view).load(url).into(view);
        }
    }
}
