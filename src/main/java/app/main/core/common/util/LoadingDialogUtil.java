/*
 * Keeps the current ProgressDialog in a static field. show closes any dialog still open before
 * making a new one, and dismiss clears the field, so calling it twice is harmless.
 */
package app.main.core.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time.
 */
public class LoadingDialogUtil {
    public static ProgressDialog dialog;

    public static void show(Activity activity, String message) {
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // Not cancelable, so Back cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
