package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal (org.litepal.guolindev:core), which no registry serves. Each model class is
 * one table, named after the class and made on first use from its String fields, in an SQLite
 * database through Android's SQLiteDatabase. Values always go in as parameters.
 */
public class LitePal {
    public static SQLiteDatabase database;

    /**
     * Opens a fixed file, litepal.db, unlike LitePal, which takes the database name and model list
     * from litepal.xml in assets.
     */
    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /**
     * The model's String fields, one column each, after making its table if there is none.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                + " (id integer primary key autoincrement");
        for (Field field : modelClass.getDeclaredFields()) {
            // Only non-static String fields become columns, unlike LitePal, which also maps
            // numeric, boolean and date fields.
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.setAccessible(true);
                fields.add(field);
                sql.append(", ").append(field.getName()).append(" text");
            }
        }
        database.execSQL(sql + ")");
        return fields;
    }

    /**
     * Every stored model of this class, oldest first.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<Field> fields = columns(modelClass);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database.query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields) {
                    field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return models;
    }

    /**
     * conditions[0] is the where clause and the rest are its arguments; none deletes every row.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        columns(modelClass);
        return database.delete(modelClass.getSimpleName(), conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }
}
