/*
 * A value object set once in the constructor. src must stay a decimal number, since
 * WaterPhotoActivity turns it back into a resource id with Integer.parseInt.
 */
package com.vr9.cv62.tvl.bean;

/**
 * A watermark template: src is its drawable id as text, classes its kind ("card" needs location).
 */
public class WaterTemplateInfo {
    public String src;
    public String classes;

    public WaterTemplateInfo(String src, String classes) {
        this.src = src;
        this.classes = classes;
    }

    public String getSrc() {
        return src;
    }

    public String getClasses() {
        return classes;
    }
}
