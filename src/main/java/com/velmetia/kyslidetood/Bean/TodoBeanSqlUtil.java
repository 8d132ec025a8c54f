package com.velmetia.kyslidetood.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmetia.kyslidetood.AD.MyApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do store: one row per TodoBean, its sub-items kept as JSON text.
 */
public class TodoBeanSqlUtil {

    private static final String TABLE = "todo";

    private static TodoBeanSqlUtil mInstance;

    /**
     * Kept so getInstance can tell whether the cached store belongs to the current application
     * object.
     */
    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private TodoBeanSqlUtil(Context context) {
        mContext = context;
        mHelper = new SQLiteOpenHelper(context, "todo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " todoID TEXT UNIQUE, todoName TEXT, todoDetail TEXT, todoType TEXT,"
                        + " todoImg TEXT, todoSound TEXT, todoRemark TEXT, todoTag TEXT,"
                        + " todoLevel INTEGER, time TEXT, hasDone INTEGER, isTop INTEGER,"
                        + " isRemind INTEGER, isLock INTEGER, isExpan INTEGER, actionList TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * One store per application object, so a new process (a new MyApp) opens its own.
     */
    public static synchronized TodoBeanSqlUtil getInstance() {
        // Compares by identity. Within one process the same MyApp comes back and the cached store
        // is reused; a different application object makes a new store.
        if (mInstance == null || mInstance.mContext != MyApp.getContext()) {
            mInstance = new TodoBeanSqlUtil(MyApp.getContext());
        }
        return mInstance;
    }

    /**
     * Stores a new item, or replaces the stored item with the same todoID in its place.
     */
    public void add(TodoBean bean) {
        ContentValues values = new ContentValues();
        values.put("todoID", bean.todoID);
        values.put("todoName", bean.todoName);
        values.put("todoDetail", bean.todoDetail);
        values.put("todoType", bean.todoType);
        values.put("todoImg", bean.todoImg);
        values.put("todoSound", bean.todoSound);
        values.put("todoRemark", bean.todoRemark);
        values.put("todoTag", bean.todoTag);
        values.put("todoLevel", bean.todoLevel);
        values.put("time", bean.time);
        // ContentValues stores these booleans as SQLite integers 1 or 0, and searchAll turns them
        // back with != 0.
        values.put("hasDone", bean.hasDone);
        values.put("isTop", bean.isTop);
        values.put("isRemind", bean.isRemind);
        values.put("isLock", bean.isLock);
        values.put("isExpan", bean.isExpan);
        values.put("actionList", toJson(bean.actionList));
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (db.update(TABLE, values, "todoID = ?", new String[]{bean.todoID}) == 0) {
            // Records the new row id on the bean. SQLiteDatabase.insert returns -1 when the insert
            // fails.
            bean.id = db.insert(TABLE, null, values);
        }
    }

    /**
     * Every item, oldest first, with its sub-items.
     */
    public List<TodoBean> searchAll() {
        List<TodoBean> list = new ArrayList<>();
        // Ordering by the autoincrement _id gives insertion order, and updated rows keep their
        // place.
        Cursor c = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                // Reads by column position, so it depends on the CREATE TABLE order. Integer flags
                // become true for any non-zero value.
                list.add(new TodoBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                        c.getInt(9), c.getString(10), c.getInt(11) != 0, c.getInt(12) != 0,
                        c.getInt(13) != 0, c.getInt(14) != 0, c.getInt(15) != 0, fromJson(c.getString(16))));
            }
        } finally {
            // Closed in finally so that an exception from fromJson still releases the cursor.
            c.close();
        }
        return list;
    }

    public void delByID(String todoID) {
        mHelper.getWritableDatabase().delete(TABLE, "todoID = ?", new String[]{todoID});
    }

    /**
     * A null list maps to a null column and an empty list to the text "[]".
     */
    private static String toJson(List<ToDoDetailBean> list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (ToDoDetailBean bean : list) {
                array.put(new JSONObject()
                        .put("name", bean.name)
                        .put("time", bean.time)
                        .put("remark", bean.remark)
                        .put("hasDone", bean.hasDone));
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, so it is rethrown unchecked and add() needs
            // no throws clause.
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    /**
     * Reverses toJson. The opt getters turn missing keys into "" for strings and false for
     * hasDone, so {"name":"x"} becomes name x, time "", remark "" and not done.
     */
    private static List<ToDoDetailBean> fromJson(String json) {
        if (json == null) {
            return null;
        }
        List<ToDoDetailBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new ToDoDetailBean(o.optString("name"), o.optString("time"),
                        o.optString("remark"), o.optBoolean("hasDone")));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array of objects makes the whole searchAll call throw
            // IllegalStateException rather than skip the row.
            throw new IllegalStateException(e);
        }
        return list;
    }
}
