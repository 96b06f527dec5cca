/*
 * A LitePal row holding one image path. WaterPhotoActivity saves one per picked image and reads
 * them all back as its history.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A local image once used as a watermark, kept by LitePal.
 */
public class WaterHistoryBean extends LitePalSupport {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
