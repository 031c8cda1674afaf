/*
 * Requests one runtime permission at a time and routes the result to a PermissionCallback.
 * requestPermission either reports a grant at once, or stores a listener in the static callbacks
 * array under the request code and asks the system. The activity must later forward its result to
 * dispatchPermissionResult, which looks that listener up. callbacks has to be assigned before any
 * request, or requestPermission throws.
 */
package app.di;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionHelper {
    /**
     * Static, so listeners registered through any instance are shared; entries are keyed by
     * request code.
     */
    public static SparseArray<PermissionResultListener> callbacks;


    public static void dispatchPermissionResult(int requestCode,
                                                @NonNull String[] permissions,
                                                @NonNull int[] grantResults,
                                                @IntRange(from = 0L) int checkRequestCode) {
        if (callbacks == null) {
            return;
        }

        // checkRequestCode selects the listener, which then drops the result unless requestCode
        // equals the code it was stored under.
        PermissionResultListener callback = callbacks.get(checkRequestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            new IllegalArgumentException("argument checkRequestCode not right!");
        }
    }

    /**
     * 申请权限
     *
     * @param context 当前Activity
     * @param permission 申请的权限
     * @param requestCode  请求码
     * @param callback 监听回调
     */
    public void requestPermission(@NonNull final AppCompatActivity context,
                                  @NonNull String permission,
                                  @IntRange(from = 0) final int requestCode,
                                  @NonNull final PermissionCallback callback) throws IllegalAccessException {
        if (callbacks == null) {
            throw new IllegalAccessException("you must call onCreate() before this method");
        }

        int checkResult = ContextCompat.checkSelfPermission(context, permission);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            // SparseArray.append replaces an existing entry with the same key, so reusing a
            // request code discards the earlier listener.
            callbacks.append(requestCode, new PermissionResultListener() {
                @Override
                public void onRequestPermissionsResult(int receivedCode,
                                                       @NonNull String[] permissions,
                                                       @NonNull int[] grantResults) {
                    if (receivedCode != requestCode) {
                        return;
                    }
                    // Only the first result is read, since a single permission is requested; an
                    // empty result array, as when the request is interrupted, counts as denied.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                }
            });
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        } else {
            // Already granted: onGranted runs synchronously and nothing is stored or dispatched.
            callback.onGranted();
        }
    }


    /**
     * Receives the outcome of requestPermission, with one method called for each delivered result.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * request permission {@link ActivityCompat#requestPermissions(Activity, String[], int)}
     */
    public interface PermissionResultListener {
        /**
         * {@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])}
         */
        void onRequestPermissionsResult(int requestCode,
                                        @NonNull String[] permissions,
                                        @NonNull int[] grantResults);
    }
}
