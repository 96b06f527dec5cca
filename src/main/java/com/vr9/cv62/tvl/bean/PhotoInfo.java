/*
 * A plain data holder for a photo's path and selection state. MediaLoader creates one per image,
 * and one with no path for the camera entry. The same instance can appear in several folders.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One photo of the picker grid; isSelect is 1 when it is chosen.
 */
public class PhotoInfo {
    public String path;
    public int isSelect;
    public boolean test;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setTest(boolean test) {
        this.test = test;
    }
}
