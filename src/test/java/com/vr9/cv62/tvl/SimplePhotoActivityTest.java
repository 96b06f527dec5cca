/*
 * Tests the album picker against rows served by FakeMediaStore. open installs the rows and builds
 * the activity; when the album has rows, it waits for the loading tip to go invisible, because the
 * album is loaded asynchronously. paths reads the grid's list in order, and choose advances the
 * main looper and then taps a grid cell. The tests cover selection, folder filtering, and where
 * the chosen path goes: the preference plus the editor launch, or a result intent in local mode.
 * They also cover the empty album.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TestSupport.click;
import static com.vr9.cv62.tvl.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.PhotoInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Album picker: the grid, a choice, the folders, and where the chosen path goes.
 */
@RunWith(RobolectricTestRunner.class)
public class SimplePhotoActivityTest {

    public SimplePhotoActivity open(Intent intent, String[]... album) throws InterruptedException {
        FakeMediaStore.install(album);
        SimplePhotoActivity activity = Robolectric.buildActivity(SimplePhotoActivity.class, intent).setup().get();
        // An empty album never hides the tip; it shows the empty message instead, so that test
        // waits on the text.
        if (album.length > 0) {
            waitUntil(() -> activity.tv_loading_tips.getVisibility() == View.INVISIBLE);
        }
        return activity;
    }

    public SimplePhotoActivity openAlbum(Intent intent) throws InterruptedException {
        // Three photos in two folders, with the Camera ones on both sides of the Screenshots one,
        // so filtering can be seen to keep the store's order.
        return open(intent, new String[]{"/sdcard/DCIM/a.jpg", "Camera"},
                new String[]{"/sdcard/Pictures/b.png", "Screenshots"}, new String[]{"/sdcard/DCIM/c.jpg", "Camera"});
    }

    public static List<String> paths(SimplePhotoActivity activity) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < activity.photos.size(); i++) {
            paths.add(activity.photos.get(i).getPath());
        }
        return paths;
    }

    public static void choose(SimplePhotoActivity activity, int position) {
        // Lets the grid lay out and bind its cells, since findViewHolderForAdapterPosition gives
        // null for a cell that is not bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity.rc_all_photo.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void gridShowsTheAlbumAndTheChoiceGoesToTheEditor() throws Exception {
        SimplePhotoActivity activity = openAlbum(new Intent());
        assertEquals(3, activity.rc_all_photo.getAdapter().getItemCount());
        // The grid keeps the rows in the order the store returned them.
        assertEquals("[/sdcard/DCIM/a.jpg, /sdcard/Pictures/b.png, /sdcard/DCIM/c.jpg]", paths(activity).toString());
        choose(activity, 1);
        // getIsSelect is 1 for the chosen photo and 0 for the others.
        assertEquals(1, activity.photos.get(1).getIsSelect());
        assertEquals(0, activity.photos.get(0).getIsSelect());

        click(activity.iv_sure);
        // With no type extra, the choice is stored in customBg and the watermark editor is opened.
        assertEquals("/sdcard/Pictures/b.png", PreferenceUtil.getString("customBg", ""));
        assertEquals(WaterPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGridsListChangesOnlyOnTheMainThread() throws Exception {
        FakeMediaStore.install(new String[]{"/sdcard/DCIM/a.jpg", "Camera"});
        ActivityController<SimplePhotoActivity> controller = Robolectric.buildActivity(SimplePhotoActivity.class);
        Set<Thread> writers = ConcurrentHashMap.newKeySet();
        // The list is swapped in before setup so that the loader fills this one; every add or
        // addAll records the calling thread.
        controller.get().photos = new ArrayList<PhotoInfo>() {
            @Override
            public boolean add(PhotoInfo photo) {
                writers.add(Thread.currentThread());
                return super.add(photo);
            }

            @Override
            public boolean addAll(Collection<? extends PhotoInfo> photos) {
                writers.add(Thread.currentThread());
                return super.addAll(photos);
            }
        };
        SimplePhotoActivity activity = controller.setup().get();
        // waitUntil idles the main looper, so results posted back to it get applied.
        waitUntil(() -> activity.photos.size() == 1);
        // The main thread must be the only writer: results loaded on another thread must be posted
        // back rather than added there.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), writers);
    }

    @Test
    public void titleOpensTheFoldersAndOneReplacesTheGrid() throws Exception {
        SimplePhotoActivity activity = openAlbum(new Intent());
        click(activity.tv_get_title);
        assertTrue(activity.folderPopup.getPopupWindow().isShowing());
        ListView list = (ListView) activity.folderPopup.getPopupWindow().getContentView();
        // Item 0 is the all-pictures entry; the clicks below show Camera at 1 and Screenshots at
        // 2.
        assertEquals("所有图片", list.getAdapter().getItem(0));
        assertEquals("Screenshots", list.getAdapter().getItem(2));

        // Picking a folder closes the popup, puts the folder's name in the title and keeps only
        // that folder's photos.
        list.performItemClick(null, 2, 2);
        assertFalse(activity.folderPopup.getPopupWindow().isShowing());
        assertEquals("Screenshots", activity.tv_get_title.getText().toString());
        assertEquals("[/sdcard/Pictures/b.png]", paths(activity).toString());
        // Camera's two photos keep their store order once b.png is dropped from between them.
        list.performItemClick(null, 1, 1);
        assertEquals("[/sdcard/DCIM/a.jpg, /sdcard/DCIM/c.jpg]", paths(activity).toString());
    }

    @Test
    public void localModeAsksForAChoiceThenReturnsItsPath() throws Exception {
        SimplePhotoActivity activity = openAlbum(new Intent().putExtra("type", "local"));
        // In local mode, confirming with nothing chosen toasts and leaves the screen open.
        click(activity.iv_sure);
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        choose(activity, 2);
        click(activity.iv_sure);
        // 121 is the same code that WaterPhotoActivityTest answers the local launch with.
        assertEquals(121, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM/c.jpg", shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAlbumSaysSoListsNoFolderAndCloseCloses() throws Exception {
        SimplePhotoActivity activity = open(new Intent());
        // The empty message replaces the tip text, and the folder popup still opens.
        waitUntil(() -> activity.tv_loading_tips.getText().toString().equals("当前相册没有照片，先去拍摄~"));
        click(activity.tv_get_title);
        assertTrue(activity.folderPopup.getPopupWindow().isShowing());
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }
}
