/*
 * Shows one list dialog whose first item calls Callback.onCamera and any other item calls
 * onStorage. The dialog sits in a static field so that a new start, or an explicit reset, first
 * closes the one still showing.
 */
package app.dependencies.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The chooser between camera and album.
 */
public class ActionUtils {
    public static AlertDialog dialog;

    public interface Callback {
        void onCamera();

        void onStorage();
    }

    public static void start(Context context, Callback callback) {
        // Closes any dialog left from an earlier call, so at most one chooser is open.
        reset();
        dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "相册"}, (d, which) -> {
                    // which is the tapped item's index in the array above, so index 0 means the
                    // first entry.
                    if (which == 0) {
                        callback.onCamera();
                    } else {
                        callback.onStorage();
                    }
                })
                .show();
    }

    public static void reset() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
