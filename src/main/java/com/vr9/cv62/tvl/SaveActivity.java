/*
 * Shows an image handed over through the static ImageDataHolder.bytes slot and saves it to the
 * album on request. initView takes the bytes, clears the slot, decodes them to a Bitmap, and
 * loadPhoto sizes the preview to the bitmap's proportions before Glide draws the same bytes.
 * saveToAlbum shows a loading dialog and hands off to AlbumSaver. AlbumSaver writes the bitmap on
 * a worker thread and reports through SaveCallback. Success and failure both end on the UI thread
 * by closing the dialog, and success also swaps the save panel for the share panel.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.main.core.common.util.LoadingDialogUtil;
import app.main.core.common.util.ImageDataHolder;
import app.main.core.common.util.ToastUtils;
import app.main.core.common.util.SaveCallback;

import java.io.IOException;

@SuppressLint("NonConstantResourceId")
public class SaveActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.cl_save)
    public ConstraintLayout cl_save;
    @BindView(R.id.cl_share)
    public ConstraintLayout cl_share;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_home)
    public TextView iv_home;
    /**
     * Raw image data kept after the holder slot is cleared; the preview is loaded from these
     * bytes, not from the decoded bitmap.
     */
    public byte[] imageBytes;
    /**
     * Stays null when no bytes arrived or BitmapFactory could not decode them, and then
     * saveToAlbum and loadPhoto both return early.
     */
    public Bitmap bitmap;
    /**
     * Set by AlbumSaver.saveBitmap just before the write starts.
     */
    public String savedPath = "";

    @Override
    public int getLayout() {
        return R.layout.activity_save;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(tv_save);
        addScaleTouch(iv_home);
        // The slot is read and then nulled, so a handed-over image is taken by one activity only;
        // opening this screen again without new bytes shows no photo.
        imageBytes = ImageDataHolder.bytes;
        ImageDataHolder.bytes = null;
        if (imageBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            loadPhoto();
        }
        // Start in the save state; the share panel is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        cl_save.setVisibility(View.VISIBLE);
        cl_share.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_home})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as a rapid repeat is ignored.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveToAlbum();
                break;
            case R.id.iv_home:
                // Event code 4 goes out before finishing; SimplePhotoActivity finishes itself on
                // code 4, so going home closes the picker too.
                postEventBus(4, null);
                finish();
                break;
        }
    }

    public final void saveToAlbum() {
        // Returning before the dialog is shown means no dialog is opened when there is nothing to
        // save.
        if (isFinishing() || bitmap == null) {
            return;
        }
        LoadingDialogUtil.show(this, "正在存入相册");
        try {
            new AlbumSaver(SaveActivity.this).saveBitmap(new SaveCallback() {

                @Override
                public void onSaved() {
                    // onSaved is called from AlbumSaver's worker thread, so the view changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the write ran; its views are
                            // then left alone.
                            if (isFinishing()) {
                                return;
                            }
                            LoadingDialogUtil.dismiss();
                            ToastUtils.show(SaveActivity.this, "成功保存至相册");

                            // After a save the screen switches to its shared state: share panel,
                            // new title, and the home button shows an icon instead of text.
                            cl_save.setVisibility(View.INVISIBLE);
                            cl_share.setVisibility(View.VISIBLE);

                            tv_title.setText("已保存至相册");
                            iv_home.setText("");
                            iv_home.setBackgroundResource(R.mipmap.icon_save_home);

                            // Event code 6 tells event subscribers that the image is now in the
                            // album.
                            postEventBus(6, null);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // This only catches exceptions thrown on this thread while starting the save.
            // IOExceptions inside the worker report the same failure there.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogUtil.dismiss();
                    ToastUtils.show(SaveActivity.this, "存入相册失败");
                }
            });
        }
    }

    /**
     * Inner class so it can read the activity's bitmap, set savedPath and call runOnUiThread; the
     * Context argument is not kept.
     */
    public class AlbumSaver {
        public AlbumSaver(Context context) {
        }

        public void saveBitmap(final SaveCallback callback) {
            // The file name is the bitmap's toString with ".png" appended, and it is stored in
            // savedPath before the thread starts.
            savedPath = bitmap.toString() + ".png";
            // The write runs on a new thread so the UI thread is not blocked while the file is
            // written.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToastUtils.saveBitmap(bitmap, savedPath, SaveActivity.this);
                        // Runs only if saveBitmap returned without an IOException. On failure the
                        // dialog is closed and the failure is shown.
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The failure is reported on the UI thread, where the dialog and toast can
                        // be touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtil.dismiss();
                                ToastUtils.show(SaveActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }


    /**
     * 加载
     */
    public final void loadPhoto() {
        // Without a bitmap there are no dimensions to size the preview by.
        if (bitmap == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_photo.getLayoutParams();
        // A 1080×1920 bitmap gives the ratio "1080:1920", which lets ConstraintLayout size the
        // view to the image's proportions; a zero dimension leaves the existing ratio.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            lp.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        }
        iv_photo.setLayoutParams(lp);
        // Memory and disk caching are both off, so these bytes are decoded fresh each time and
        // nothing is stored.
        Glide.with(this).load(imageBytes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_photo);
    }
}
