/*
 * A named list of photos. images starts empty and is only added to; MediaLoader fills it in cursor
 * order, and FolderPopupWindow shows the name.
 */
package com.vr9.cv62.tvl.utils.photoutil;

import com.vr9.cv62.tvl.bean.PhotoInfo;

import java.util.ArrayList;

/**
 * One album folder: its name and its photos, newest first.
 */
public class MediaSelectorFolder {
    public String name;
    public ArrayList<PhotoInfo> images = new ArrayList<>();

    public MediaSelectorFolder(String name) {
        this.name = name;
    }
}
