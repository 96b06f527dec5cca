/*
 * Tests the watermark editor with a 40x20 red PNG placed in customBg before each test. Templates
 * and local images end up in iv_watermark, and watermarkColor reads its top-left pixel, so each
 * watermark is told apart by its colour. row lets the RecyclerViews bind and then finds a child
 * view inside one cell. pickLocal answers the local-image launch with code 121 and a path, as the
 * album picker does in local mode. History is stored with LitePal, so the tests check both the
 * adapter and the stored rows.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.WaterHistoryBean;

import app.main.core.common.util.ImageDataHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Watermark editor: the photo, templates, local images with their history, and the finished PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterPhotoActivityTest {
    /**
     * Expected top-left pixel of the watermark from template 0.
     */
    public static final int TIME_BLUE = Color.rgb(0, 122, 255);
    /**
     * Expected top-left pixel of template 1, which appears only once location is granted.
     */
    public static final int CARD_GREEN = Color.rgb(52, 199, 89);

    /**
     * Gives each test new files, which are removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A 40x20 PNG of one colour, as a file.
     */
    public String picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Before
    public void photo() throws IOException {
        // The editor reads its photo path from customBg, so this must be set before each test
        // opens it.
        PreferenceUtil.put("customBg", picture("photo.png", Color.RED));
    }

    public static WaterPhotoActivity open(Intent intent) {
        WaterPhotoActivity activity = Robolectric.buildActivity(WaterPhotoActivity.class, intent).setup().get();
        // A second of looper time lets the posted image loading and list binding finish before any
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    public static int watermarkColor(WaterPhotoActivity activity) {
        return ((BitmapDrawable) activity.iv_watermark.getDrawable()).getBitmap().getPixel(0, 0);
    }

    public static View row(WaterPhotoActivity activity, int list, int position, int view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView recyclerView = activity.findViewById(list);
        // A cell that is not bound gives null here, which shows up as a NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    public void pickLocal(WaterPhotoActivity activity, String path) {
        click(activity.findViewById(R.id.tv_local));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("local", intent.getStringExtra("type"));
        // The result mirrors what SimplePhotoActivity returns in local mode: code 121 and a path
        // extra.
        shadowOf(activity).receiveResult(intent, 121, new Intent().putExtra("path", path));
    }

    @Test
    public void showsThePhotoTurnedOnlyByDegree() {
        // Without a degree extra the width stays 40.
        assertEquals(40, open(new Intent()).photo.getWidth());
        // Degree 90 swaps the sides, so 40x20 becomes 20x40.
        WaterPhotoActivity turned = open(new Intent().putExtra("degree", 90));
        assertEquals(20, turned.photo.getWidth());
        assertEquals(40, turned.photo.getHeight());
        // assertSame requires the view to show the rotated bitmap object itself.
        assertSame(turned.photo, ((BitmapDrawable) turned.iv_photo.getDrawable()).getBitmap());
    }

    @Test
    public void templateLiesOverThePhotoAndCardAsksForLocationFirst() {
        WaterPhotoActivity activity = open(new Intent());
        click(row(activity, R.id.rc_template, 0, R.id.cl_photo));
        assertEquals(TIME_BLUE, watermarkColor(activity));

        // The second template first asks for location with code 1041, and the old watermark stays
        // until the answer comes.
        click(row(activity, R.id.rc_template, 1, R.id.cl_photo));
        assertEquals(TIME_BLUE, watermarkColor(activity));
        assertEquals(1041, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("定位权限: 打卡水印需要申请定位权限定位您的具体位置",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(1041, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Only a granted answer swaps in the green watermark.
        assertEquals(CARD_GREEN, watermarkColor(activity));
    }

    @Test
    public void localImagesAreKeptListedUsedAndDeleted() throws IOException {
        String yellow = picture("yellow.png", Color.YELLOW);
        String cyan = picture("cyan.png", Color.CYAN);
        WaterPhotoActivity activity = open(new Intent());
        pickLocal(activity, yellow);
        assertEquals(Color.YELLOW, watermarkColor(activity));
        pickLocal(activity, cyan);
        assertEquals(Color.CYAN, watermarkColor(activity));
        // The newest pick goes first in the history, and each pick is also saved as a LitePal row.
        assertEquals(cyan, activity.historyAdapter.items.get(0).getPath());
        assertEquals(2, LitePal.findAll(WaterHistoryBean.class).size());

        // Position 1 is the older yellow entry; tapping it makes it the watermark again.
        click(row(activity, R.id.rc_history, 1, R.id.iv_water));
        assertEquals(Color.YELLOW, watermarkColor(activity));

        // A long press shows that entry's delete button, and a tap on the photo area hides it
        // again.
        row(activity, R.id.rc_history, 1, R.id.iv_water).performLongClick();
        assertEquals(View.VISIBLE, row(activity, R.id.rc_history, 1, R.id.iv_close).getVisibility());
        click(activity.findViewById(R.id.fl_photo));
        assertEquals(View.INVISIBLE, row(activity, R.id.rc_history, 1, R.id.iv_close).getVisibility());

        row(activity, R.id.rc_history, 0, R.id.iv_water).performLongClick();
        // Deleting entry 0, the cyan one, removes it from the adapter and the database, so a newly
        // opened editor also lists just one.
        click(row(activity, R.id.rc_history, 0, R.id.iv_close));
        assertEquals(1, activity.historyAdapter.getItemCount());
        assertEquals(yellow, LitePal.findAll(WaterHistoryBean.class).get(0).getPath());
        assertEquals(1, open(new Intent()).historyAdapter.getItemCount());
    }

    @Test
    public void historyListsAtMostTwentyNewestFirst() {
        // Saves 21 rows, oldest first; the editor must list only the 20 newest, with water20
        // first, so water0 is left out.
        for (int i = 0; i < 21; i++) {
            WaterHistoryBean bean = new WaterHistoryBean();
            bean.setPath("/sdcard/water" + i + ".png");
            bean.save();
        }
        WaterPhotoActivity activity = open(new Intent());
        assertEquals(20, activity.historyAdapter.getItemCount());
        assertEquals("/sdcard/water20.png", activity.historyAdapter.items.get(0).getPath());
    }

    @Test
    public void doneHandsThePhotoWithItsWatermarkToSave() {
        WaterPhotoActivity activity = open(new Intent());
        click(row(activity, R.id.rc_template, 0, R.id.cl_photo));
        // Done encodes the composite into ImageDataHolder.bytes, which SaveActivity takes on
        // create.
        click(activity.findViewById(R.id.tv_done));
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(ImageDataHolder.bytes);
        Bitmap done = BitmapFactory.decodeByteArray(ImageDataHolder.bytes, 0, ImageDataHolder.bytes.length);
        // The output keeps the photo's own size, 40x20.
        assertEquals(40, done.getWidth());
        assertEquals(20, done.getHeight());
        // The top-right pixel is still the red photo and the bottom-left pixel is the blue
        // watermark, so template 0 covers the bottom-left corner.
        assertEquals(Color.RED, done.getPixel(39, 0));
        assertEquals(TIME_BLUE, done.getPixel(0, 19));
    }
}
