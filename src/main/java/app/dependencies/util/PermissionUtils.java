/*
 * Checks runtime permissions and asks the system for any that are missing, at most once per
 * preference key. requestPermission parks its listener in a static map under the request code and
 * shows a title dialog. BaseActivity.onRequestPermissionsResult later calls this class's
 * onRequestPermissionsResult, which takes the listener out, closes the dialog and reports whether
 * every permission was granted.
 */
package app.dependencies.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {
    /**
     * Listeners waiting for the system's answer, by request code.
     */
    public static Map<Integer, PermissionResultListener> listeners = new HashMap<>();
    public static AlertDialog titleDialog;

    public interface PermissionResultListener {
        void onResult(boolean allAgree);
    }

    /**
     * An empty array has nothing to fail, so it returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * All granted: onResult(true) at once. Asked before under this key: onResult(false). Else the
     * title shows in a dialog while the system asks with this code; BaseActivity hands the answer to
     * onRequestPermissionsResult.
     */
    public static void requestPermission(Context context, String key, int code, String title, String[] permissions, PermissionResultListener listener) {
        if (hasPermissions(context, permissions)) {
            listener.onResult(true);
            return;
        }
        if (PreferenceUtil.getString(key, "").equals("true")) {
            listener.onResult(false);
            return;
        }
        // The key is marked before the system asks, whatever the user goes on to answer.
        PreferenceUtil.put(key, true);
        // One listener per code: a second request with the same code replaces the first listener,
        // which is then never called.
        listeners.put(code, listener);
        titleDialog = new AlertDialog.Builder(context).setMessage(title).show();
        // The context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions, code);
    }

    public static void onRequestPermissionsResult(int code, int[] grantResults) {
        // remove both fetches and forgets the listener, so a repeated answer for the same code is
        // ignored.
        PermissionResultListener listener = listeners.remove(code);
        // A code that was never registered here returns without touching the title dialog.
        if (listener == null) {
            return;
        }
        if (titleDialog != null) {
            titleDialog.dismiss();
            titleDialog = null;
        }
        // An empty result, as from a cancelled request, counts as refused. Example: [GRANTED,
        // DENIED] starts true, stays true, then becomes false.
        boolean allAgree = grantResults.length > 0;
        for (int result : grantResults) {
            allAgree &= result == PackageManager.PERMISSION_GRANTED;
        }
        listener.onResult(allAgree);
    }
}
