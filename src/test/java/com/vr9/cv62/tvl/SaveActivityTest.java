/*
 * Checks the screen that shows and saves the finished picture. open encodes a PNG into the static
 * ImageDataHolder.bytes, which SaveActivity takes on create; the first test shows the field is
 * cleared once it is taken. Saving finishes asynchronously, so the tests use waitUntil for the
 * dialog, toast and layout changes. They then decode the written file and check its size and
 * corner pixels.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TestSupport.click;
import static com.vr9.cv62.tvl.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.core.common.util.ImageDataHolder;
import app.main.core.common.util.LoadingDialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Save screen: shows the picture, saves it to the album, and closes with the picker and editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    public static SaveActivity open(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A blue top-left pixel on a magenta field lets the decoded copy show it was neither
        // flipped nor moved.
        bitmap.eraseColor(Color.MAGENTA);
        bitmap.setPixel(0, 0, Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // SaveActivity takes its picture from this static field, so it must be set before the
        // activity is built.
        ImageDataHolder.bytes = out.toByteArray();
        return Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void showsTheImageAtItsOwnRatio() throws Exception {
        SaveActivity activity = open(30, 60);
        assertNull(ImageDataHolder.bytes);
        // The ratio is width:height from the raw pixel size, not reduced: 30x60 gives 30:60, not
        // 1:2.
        assertEquals("30:60", ((ConstraintLayout.LayoutParams) activity.iv_photo.getLayoutParams()).dimensionRatio);
        // The drawable arrives asynchronously, so the test waits for it.
        waitUntil(() -> activity.iv_photo.getDrawable() != null);
    }

    @Test
    public void saveWritesThePictureToTheAlbum() throws Exception {
        SaveActivity activity = open(30, 60);
        click(activity.tv_save);
        // cl_share turns visible only once the write has finished.
        waitUntil(() -> activity.cl_share.getVisibility() == View.VISIBLE);
        assertEquals("正在存入相册", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // The progress dialog was shown, and its static reference is cleared once it is dismissed.
        assertNull(LoadingDialogUtil.dialog);
        assertEquals("成功保存至相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.cl_save.getVisibility());
        assertEquals("已保存至相册", activity.tv_title.getText().toString());

        // savedPath is relative to the public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.savedPath);
        // The saved file must also be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(30, bitmap.getWidth());
        // PNG is lossless, so both corner pixels must match exactly.
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertEquals(Color.MAGENTA, bitmap.getPixel(29, 59));
    }

    @Test
    public void aFailedWriteClosesTheDialogAndSaysSo() throws Exception {
        SaveActivity activity = open(4, 4);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A directory already sitting at the target name, the bitmap field's text plus .png, makes
        // the write fail.
        assertTrue(new File(pictures, activity.bitmap + ".png").mkdir());
        click(activity.tv_save);
        waitUntil(() -> LoadingDialogUtil.dialog == null);
        assertEquals("存入相册失败", ShadowToast.getTextOfLatestToast());
        // After a failure the save bar stays shown.
        assertEquals(View.VISIBLE, activity.cl_save.getVisibility());
    }

    @Test
    public void withNoImageSaveDoesNothing() {
        // No bytes are placed in ImageDataHolder, so there is no picture and the tap must neither
        // open the loading dialog nor hide the save bar.
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        click(activity.tv_save);
        assertNull(LoadingDialogUtil.dialog);
        assertEquals(View.VISIBLE, activity.cl_save.getVisibility());
    }

    @Test
    public void homeClosesItWithThePickerAndEditorAndBackClosesIt() {
        // The picker and the editor must be alive when home is tapped, and all three screens must
        // finish; the editor gets an empty intent, so it opens with no degree.
        SimplePhotoActivity picker = Robolectric.buildActivity(SimplePhotoActivity.class).setup().get();
        WaterPhotoActivity editor = Robolectric.buildActivity(WaterPhotoActivity.class, new Intent()).setup().get();
        SaveActivity activity = open(4, 4);
        click(activity.iv_home);
        assertTrue(activity.isFinishing());
        assertTrue(picker.isFinishing());
        assertTrue(editor.isFinishing());

        SaveActivity again = open(4, 4);
        click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }
}
