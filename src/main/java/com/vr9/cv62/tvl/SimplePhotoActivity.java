/*
 * Lets the user pick one photo from a grid of device images. initView sets up the adapter over the
 * shared photos list and reads the "type" extra to choose a mode. It then starts loadFolders on a
 * new thread and finishes this screen on event code 4. loadFolders stores the loader's folders and
 * posts the first folder's images to the grid. Tapping the title opens a folder popup whose
 * selection rebuilds the grid through showFolderPhotos. The adapter callback records selectedPath;
 * confirming saves it under "customBg" and either opens WaterPhotoActivity or returns it as result
 * 121.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PhotoInfo;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import app.adapter.PhotoAdapter;
import app.main.core.common.util.ToastUtils;
import app.main.core.common.util.media.FolderPopupWindow;
import app.main.core.common.util.media.MediaLoadCallback;
import app.main.core.common.util.media.MediaLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SimplePhotoActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.iv_sure)
    public ImageView iv_sure;
    @BindView(R.id.tv_loading_tips)
    public TextView tv_loading_tips;
    public PhotoAdapter adapter;
    /**
     * Backing list of the adapter; every change to it is followed by notifyDataSetChanged.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public FolderPopupWindow folderPopup;
    public MediaLoader photoLoader = new MediaLoader(this);
    /**
     * Null until the first non-empty load; later loads append to it.
     */
    public List<MediaSelectorFolder> folders;
    /**
     * An empty string means no photo has been picked yet.
     */
    public String selectedPath = "";

    /**
     * 类型 0,开始水印  1返回所选图片路径
     */
    public int pickMode = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(iv_sure);
        addScaleTouch(tv_get_title);
        initRecyclerView();
        // Only "local" or "head" switch to returning the path; a missing or other type keeps mode
        // 0.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            if (type != null && (type.equals("local") || type.equals("head"))) {
                pickMode = 1;
            }
        }
        // Loading runs off the UI thread, which is why loadFolders posts its view changes with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFolders();
            }
        }).start();


        // Code 4 is posted by SaveActivity's home button, so going home also closes this picker.
        createEventBus(event -> {
            switch (event.getCode()) {
                case 4:
                    finish();
                    break;
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_sure, R.id.tv_get_title})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_sure:
                // Confirming with nothing picked only shows a toast.
                if (selectedPath.equals("")) {
                    ToastUtils.show(this, "请选择一张图片");
                } else {
                    // The path is stored under "customBg" in both modes, before the branch.
                    PreferenceUtil.put("customBg", selectedPath);

                    if (pickMode == 0) {
                        startActivity(new Intent(SimplePhotoActivity.this, WaterPhotoActivity.class));
                    } else if (pickMode == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("path", selectedPath);
                        // The caller receives result code 121 with the path in the "path" extra.
                        setResult(121, intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_get_title:
                showFolderPopup(view);
                break;
        }
    }

    public final void initRecyclerView() {
        // The callback only records the path; picking another photo overwrites it.
        adapter = new PhotoAdapter(this, photos, new PhotoAdapter.OnPathSelectListener() {
            @Override
            public void onPathSelected(String path) {
                selectedPath = path;
            }
        });
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(layoutManager);
        rc_all_photo.setAdapter(adapter);
    }

    public final void loadFolders() {
        photoLoader.load(true, false, new MediaLoadCallback() {
            @Override
            public void onLoaded(List<MediaSelectorFolder> loadedFolders) {
                if (loadedFolders != null && loadedFolders.size() > 0) {
                    // The first load is taken as the list itself; later loads are appended, so
                    // index 0 stays the first load's first folder.
                    if (folders == null) {
                        folders = loadedFolders;
                    } else {
                        folders.addAll(loadedFolders);
                    }
                    // Starting at 1 leaves out folder 0's first image. Null paths and paths
                    // containing "jpush_uid" are also skipped. The adapter's list is filled on the UI
                    // thread, where the grid reads it.
                    final ArrayList<PhotoInfo> loaded = new ArrayList<>();
                    // With 5 images in folder 0, indices 1 to 4 are read, giving at most 4 grid
                    // entries.
                    for (int i = 1; i < folders.get(0).images.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPath(folders.get(0).images.get(i).path);

                        photoInfo.setIsSelect(0);
                        photoInfo.setTest(false);

                        if (folders.get(0).images.get(i).path != null && !folders.get(0).images.get(i).path.contains("jpush_uid")) {
                            loaded.add(photoInfo);
                        }
                    }
                    // When no image survives the filter, the grid and loading tips stay as they
                    // were.
                    if (loaded.size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                photos.addAll(loaded);
                                adapter.notifyDataSetChanged();
                                tv_loading_tips.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may already be unbound when this runs, so it is checked
                            // before use.
                            if (tv_loading_tips != null) {
                                tv_loading_tips.setText("当前相册没有照片，先去拍摄~");
                            }
                        }
                    });
                }
            }
        });
    }

    public final void showFolderPopup(View view) {
        // The popup is built on the first tap from the folders known at that moment; later taps
        // toggle it.
        if (folderPopup == null) {
            folderPopup = new FolderPopupWindow(this, folders);
            folderPopup.setOnFolderSelectListener(new FolderPopupWindow.OnFolderSelectListener() {
                @Override
                public void onFolderSelected(@NonNull View view, int folderId) {
                    showFolderPhotos(folderId);
                }
            });
            folderPopup.show(view);
        } else if (folderPopup.getPopupWindow().isShowing()) {
            folderPopup.dismiss();
        } else {
            folderPopup.show(view);
        }
    }

    public final void showFolderPhotos(int folderId) {
        // The list is cleared and rebuilt in place, so the adapter keeps the same list object.
        photos.clear();

        tv_get_title.setText(folders.get(folderId).name);

        // Folder 0 starts at index 1 as in loadFolders, and other folders start at 0; unlike
        // loadFolders, null paths and "jpush_uid" paths are kept here.
        if (folderId == 0) {
            for (int i = 1; i < folders.get(folderId).images.size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPath(folders.get(folderId).images.get(i).path);

                photoInfo.setIsSelect(0);
                photoInfo.setTest(false);
                photos.add(photoInfo);
            }

        } else {
            for (int i = 0; i < folders.get(folderId).images.size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPath(folders.get(folderId).images.get(i).path);

                photoInfo.setIsSelect(0);
                photoInfo.setTest(false);
                photos.add(photoInfo);
            }

        }
        // selectedPath is not reset, so a photo picked in the previous folder stays selected after
        // switching.
        adapter.notifyDataSetChanged();
    }

}
