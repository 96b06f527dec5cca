package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's model base class (org.litepal.guolindev:core), which no registry serves:
 * save() inserts the model's String fields as a new row of its table.
 */
public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                values.put(field.getName(), (String) field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Always inserts a new row, unlike LitePal, which updates a model already saved.
        return LitePal.database.insert(getClass().getSimpleName(), null, values) != -1;
    }
}
