/*
 * Small static helpers. One shows a short toast. One returns the external files path through
 * App.context. saveBitmap writes a PNG into the shared Pictures folder and then has the media
 * scanner index the file.
 */
package app.main.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.vr9.cv62.tvl.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's external files folder, or "" when there is no external storage.
     */
    public static String getRootPath() {
        // App.context is set in App.onCreate, which must have run first.
        File dir = App.context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a PNG of this name in the album folder, then tells the media scanner.
     */
    public static void saveBitmap(Bitmap bitmap, String name, Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A missing folder that cannot be made fails here with an IOException, before any file is
        // opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // FileOutputStream truncates an existing file of this name, so saving under the same name
        // overwrites it.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs after try-with-resources has closed the stream, so the scanner sees the complete
        // file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
