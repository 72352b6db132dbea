/*
 * Keeps every model class in one SQLite file, litepal.db, at version 1, with empty create and
 * upgrade hooks and each table made on first use, whereas LitePal takes the database name, version
 * and mapped classes from litepal.xml and upgrades tables when the version rises.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal ORM (org.litepal, not served): one SQLite table per model class, named
 * after the class, one column per field (String or int), the int field "id" as the key. Values go in
 * as parameters.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // Only String and int fields are handled here, and any field that is not a
                    // String is read with setInt, whereas LitePal also maps long, boolean, double,
                    // Date and other field types.
                    if (field.getType() == String.class) {
                        field.set(model, cursor.getString(index));
                    } else {
                        field.setInt(model, cursor.getInt(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return database(modelClass).update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Saves the model's fields as one row; a model with an id of 0 gets a new one. */
    static boolean save(Object model) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (field.getName().equals("id")) {
                    idField = field;
                    if ((Integer) value == 0) {
                        continue;
                    }
                }
                values.put(field.getName(), value == null ? null : value.toString());
            }
            long rowId = database(model.getClass()).insertWithOnConflict(model.getClass().getSimpleName(), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId != -1 && idField != null) {
                idField.setInt(model, (int) rowId);
            }
            return rowId != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Opens the database and creates the class's table on first use. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName()).append(" (");
        String separator = "";
        for (Field field : fields(modelClass)) {
            String column = field.getType() == String.class ? "TEXT" : "INTEGER";
            if (field.getName().equals("id")) {
                column += " PRIMARY KEY";
            }
            sql.append(separator).append(field.getName()).append(' ').append(column);
            separator = ", ";
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
