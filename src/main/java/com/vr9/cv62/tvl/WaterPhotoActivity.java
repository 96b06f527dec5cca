/*
 * The editor loads the photo whose path is saved under customBg, turning it by the degree extra if
 * that is not zero. It offers two built-in templates and a horizontal history of local images
 * stored with LitePal. Choosing either puts the image into iv_watermark. tv_local opens
 * SimplePhotoActivity with request code 121; its answer is saved to history and shown. done()
 * draws the watermark onto a copy of the photo, PNG-encodes it into ImageDataHolder and starts
 * SaveActivity. An event with code 4 closes this screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.WaterHistoryBean;
import com.vr9.cv62.tvl.bean.WaterTemplateInfo;

import app.adapter.WaterHistoryAdapter;
import app.adapter.WaterTemplateAdapter;
import app.main.core.common.util.ImageDataHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Watermark editor. Lays a template or a local image over the photo at customBg, then hands the
 * finished picture to SaveActivity.
 */
public class WaterPhotoActivity extends BaseActivity {
    public ImageView iv_photo;
    public ImageView iv_watermark;
    public Bitmap photo;
    public WaterHistoryAdapter historyAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_water_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        iv_photo = findViewById(R.id.iv_photo);
        iv_watermark = findViewById(R.id.iv_watermark);
        // decodeFile gives null for a missing or unreadable path; photo then stays null, and
        // done() returns without doing anything.
        photo = BitmapFactory.decodeFile(PreferenceUtil.getString("customBg", ""));
        int degree = getIntent().getIntExtra("degree", 0);
        if (photo != null && degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotates around the whole bitmap with filtering. Example: a 4000×3000 photo and a
            // degree of 90 give 3000×4000.
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }
        iv_photo.setImageBitmap(photo);

        ArrayList<WaterTemplateInfo> templates = new ArrayList<>();
        // The resource id is stored as text. The click handler below turns it back into an int
        // with Integer.parseInt.
        templates.add(new WaterTemplateInfo(String.valueOf(R.mipmap.water_template_time), "time"));
        templates.add(new WaterTemplateInfo(String.valueOf(R.mipmap.water_template_card), "card"));
        RecyclerView rc_template = findViewById(R.id.rc_template);
        rc_template.setLayoutManager(new GridLayoutManager(this, 4));
        rc_template.setAdapter(new WaterTemplateAdapter(this, templates,
                item -> iv_watermark.setImageResource(Integer.parseInt(item.getSrc()))));

        RecyclerView rc_history = findViewById(R.id.rc_history);
        rc_history.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a history item passes its path to showLocalWater.
        historyAdapter = new WaterHistoryAdapter(this, loadHistory(), this::showLocalWater);
        rc_history.setAdapter(historyAdapter);

        // A tap on the photo area ends the history list's select mode.
        findViewById(R.id.fl_photo).setOnClickListener(v -> historyAdapter.exitSelectMode());
        findViewById(R.id.tv_local).setOnClickListener(v -> startActivityForResult(
                new Intent(this, SimplePhotoActivity.class).putExtra("type", "local"), 121));
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
        // Registers for events. Any screen that posts code 4 closes this one.
        createEventBus(event -> {
            if (event.getCode() == 4) {
                finish();
            }
        });
    }

    /**
     * The stored local images, newest first.
     */
    public List<WaterHistoryBean> loadHistory() {
        // Collections.reverse flips LitePal's returned order in place before handing the list on.
        List<WaterHistoryBean> history = LitePal.findAll(WaterHistoryBean.class);
        Collections.reverse(history);
        return history;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SimplePhotoActivity answers 121 with the chosen image's path.
        if (resultCode == 121 && data != null) {
            String path = data.getStringExtra("path");
            WaterHistoryBean bean = new WaterHistoryBean();
            bean.setPath(path);
            // Each pick adds a new row, so picking the same path twice stores it twice.
            bean.save();
            // The list is reloaded from the database, so the new row appears in it.
            historyAdapter.setItems(loadHistory());
            showLocalWater(path);
        }
    }

    public void showLocalWater(String path) {
        // A path that does not decode gives null, which clears the watermark.
        iv_watermark.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /**
     * Draws the watermark over the photo's bottom left, a third of its width wide, into one PNG.
     */
    public void done() {
        if (photo == null) {
            return;
        }
        // A mutable ARGB_8888 copy is what Canvas needs, and it leaves photo itself unchanged for
        // later runs.
        Bitmap picture = photo.copy(Bitmap.Config.ARGB_8888, true);
        Drawable water = iv_watermark.getDrawable();
        if (water != null) {
            // The same drawable is showing in iv_watermark. Its bounds are saved here and put back
            // after drawing, so the on-screen view keeps its layout.
            Rect shown = water.copyBounds();
            int width = picture.getWidth() / 3;
            // Keeps the watermark's aspect ratio. Example: a 3000×4000 picture gives width 1000; a
            // 400×200 drawable gives height 500, so the bounds are (0, 3500, 1000, 4000).
            int height = width * water.getIntrinsicHeight() / water.getIntrinsicWidth();
            water.setBounds(0, picture.getHeight() - height, width, picture.getHeight());
            water.draw(new Canvas(picture));
            water.setBounds(shown);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Stored before SaveActivity starts, so the bytes are in place when it opens.
        ImageDataHolder.bytes = out.toByteArray();
        startActivity(new Intent(this, SaveActivity.class));
    }
}
