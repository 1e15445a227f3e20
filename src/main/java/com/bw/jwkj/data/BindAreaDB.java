/*
 * Maps PresetBindArea objects to and from rows of the preset_bind_area SQLite table through a
 * database handle passed in by the caller. The static methods build the drop and create statements
 * through SqlHelper, and the table must exist before any instance method runs. insert adds one
 * row. update rewrites every row that matches the preset's activeUser and contactId. The finders
 * copy matching rows into new PresetBindArea objects, and the deletes return how many rows they
 * removed. No method here opens or closes the database.
 */
package com.bw.jwkj.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindAreaDB {

    /**
     * Caller-owned handle used by every query and write in this class; it is never opened or
     * closed here.
     */
    private SQLiteDatabase myDatabase;

    public BindAreaDB(SQLiteDatabase database) {
        myDatabase = database;
    }

    public static final String TABLE_NAME = "preset_bind_area";

    public static final String COLUMN_ID = "id";
    /**
     * Because insert never puts an id, SQLite assigns it, and it comes back as insert's return
     * value.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    public static final String COLUMN_CONTACT_ID = "contactId";
    public static final String COLUMN_CONTACT_ID_DATA_TYPE = "varchar";

    public static final String COLUMN_ACTIVE_USER = "activeUser";
    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";

    public static final String COLUMN_PRESET_NUM = "presetNum";
    public static final String COLUMN_PRESET_NUM_DATA_TYPE = "integer";

    public static final String COLUMN_PRESET_SNAP_PATH = "presetSnapPath";
    public static final String COLUMN_PRESET_SNAP_PATH_DATA_TYPE = "varchar";

    public static final String COLUMN_PRESET_STATUS = "status";
    public static final String COLUMN_PRESET_STATUS_DATA_TYPE = "integer";

    public static final String COLUMN_PRESET_BIND_AREA = "area";
    public static final String COLUMN_PRESET_BIND_AREA_TYPE = "integer";

    public static final String COLUMN_PRESET_BIND_AREA_ITEM = "item";
    public static final String COLUMN_PRESET_BIND_AREA_ITEM_TYPE = "integer";

    public static String getDeleteTableSQLString() {
        return SqlHelper.formDeleteTableSqlString(TABLE_NAME);
    }

    /**
     * The columns go into a HashMap, so their order in the generated CREATE statement follows hash
     * iteration, not the order written here. That is harmless because every reader looks columns
     * up by name through getColumnIndex.
     */
    public static String getCreateTableString() {
        HashMap<String, String> columnMap = new HashMap<String, String>();
        columnMap.put(COLUMN_ID, COLUMN_ID_DATA_TYPE);
        columnMap.put(COLUMN_CONTACT_ID, COLUMN_CONTACT_ID_DATA_TYPE);
        columnMap.put(COLUMN_ACTIVE_USER, COLUMN_ACTIVE_USER_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_NUM, COLUMN_PRESET_NUM_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_SNAP_PATH, COLUMN_PRESET_SNAP_PATH_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_STATUS, COLUMN_PRESET_STATUS_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_BIND_AREA, COLUMN_PRESET_BIND_AREA_TYPE);
        columnMap.put(COLUMN_PRESET_BIND_AREA_ITEM, COLUMN_PRESET_BIND_AREA_ITEM_TYPE);

        return SqlHelper.formCreateTableSqlString(TABLE_NAME, columnMap);
    }


    /**
     * Returns the new row id. It returns 0 when preset is null or a constraint violation is
     * caught. Other SQLExceptions from insertOrThrow are not caught and reach the caller.
     */
    public long insert(PresetBindArea preset) {
        long resultId = 0;
        if (preset != null) {
            ContentValues values = new ContentValues();

            values.put(COLUMN_PRESET_NUM, preset.presetNum);
            values.put(COLUMN_CONTACT_ID, preset.contactId);
            values.put(COLUMN_PRESET_SNAP_PATH, preset.presetSnapPath);
            values.put(COLUMN_PRESET_STATUS, preset.status);
            values.put(COLUMN_PRESET_BIND_AREA, preset.bindArea);
            values.put(COLUMN_PRESET_BIND_AREA_ITEM, preset.bindAreaItem);
            values.put(COLUMN_ACTIVE_USER, preset.activeUser);

            try {
                resultId = myDatabase.insertOrThrow(TABLE_NAME, null, values);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }

        return resultId;
    }

    /**
     * Has no null check, so a null preset fails on the first field read. The WHERE clause matches
     * on activeUser and contactId only. If a user has several rows for one device, each gets the
     * same presetNum, snapshot path, status, area and item. The number of affected rows is
     * discarded.
     */
    public void update(PresetBindArea preset) {

        ContentValues values = new ContentValues();

        values.put(COLUMN_PRESET_NUM, preset.presetNum);
        values.put(COLUMN_CONTACT_ID, preset.contactId);
        values.put(COLUMN_PRESET_SNAP_PATH, preset.presetSnapPath);
        values.put(COLUMN_PRESET_STATUS, preset.status);
        values.put(COLUMN_PRESET_BIND_AREA, preset.bindArea);
        values.put(COLUMN_PRESET_BIND_AREA_ITEM, preset.bindAreaItem);
        values.put(COLUMN_ACTIVE_USER, preset.activeUser);

        try {
            myDatabase.update(TABLE_NAME, values, "activeUser=? AND contactId=?", new String[] { preset.activeUser, preset.contactId });
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns every row whose contactId equals the argument, or an empty list. Because the results
     * are sorted by the column they are filtered on, there is no defined order among them.
     */
    public List<PresetBindArea> findByBindAreaByContactId(String contactId) {

        List<PresetBindArea> lists = new ArrayList<PresetBindArea>();

        Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CONTACT_ID + "=? order by " + COLUMN_CONTACT_ID , new String[] { contactId });

        if (cursor != null) {
            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String currContactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                // This tests the argument, not the row. An argument such as "0123" skips every row
                // and gives an empty list, while "123" keeps them all. An empty argument throws
                // StringIndexOutOfBoundsException once a row is found.
                if (contactId.charAt(0) != '0') {
                    String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                    String presetSnapPath = cursor.getString(cursor.getColumnIndex(COLUMN_PRESET_SNAP_PATH));
                    int presetNum = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_NUM));
                    int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_STATUS));
                    int bindArea = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA));
                    int bindItem = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA_ITEM));

                    PresetBindArea data = new PresetBindArea();
                    data.id = id;
                    data.activeUser = activeUser;
                    data.contactId = currContactId;
                    data.presetSnapPath = presetSnapPath;
                    data.presetNum = presetNum;
                    data.status = status;
                    data.bindArea = bindArea;
                    data.bindAreaItem = bindItem;
                    lists.add(data);

                }

            }

            cursor.close();
        }

        return lists;
    }

    /**
     * Returns the matching row for this device, area and item, or null when none matches or
     * contactId starts with '0'.
     */
    public PresetBindArea findByGroupAndItem(String contactId, int group, int item) {

        PresetBindArea data = null;

        // group and item are ints, so concatenating them only adds numeric literals to the SQL.
        // contactId is still passed as a bound argument.
        Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CONTACT_ID + "=? AND " + COLUMN_PRESET_BIND_AREA + "=" + group + " AND " + COLUMN_PRESET_BIND_AREA_ITEM + "=" + item + " order by " + COLUMN_CONTACT_ID , new String[] { contactId });

        if (cursor != null) {
            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String currContactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                if (contactId.charAt(0) != '0') {
                    String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                    String presetSnapPath = cursor.getString(cursor.getColumnIndex(COLUMN_PRESET_SNAP_PATH));
                    int presetNum = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_NUM));
                    int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_STATUS));
                    int bindArea = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA));
                    int bindItem = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA_ITEM));

                    // Each matching row replaces the previous object, so when duplicates exist the
                    // last row the cursor returns is kept.
                    data = new PresetBindArea();
                    data.id = id;
                    data.activeUser = activeUser;
                    data.contactId = currContactId;
                    data.presetSnapPath = presetSnapPath;
                    data.presetNum = presetNum;
                    data.status = status;
                    data.bindArea = bindArea;
                    data.bindAreaItem = bindItem;

                }
            }
            cursor.close();
        }

        return data;
    }

    /**
     * Filters on both user and device. Unlike the other finders, the leading-'0' test here is made
     * on each row's stored contactId.
     */
    public List<PresetBindArea> findByActiveUserIdAndContactId(String activeUserId, String ContactId) {

        List<PresetBindArea> lists = new ArrayList<PresetBindArea>();

        Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_CONTACT_ID + "=?" , new String[] { activeUserId, ContactId });

        if (cursor != null) {
            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String contactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                // This contactId is the local read from the row, which shadows nothing because the
                // parameter is spelled ContactId.
                if (contactId.charAt(0) != '0') {
                    String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                    String presetSnapPath = cursor.getString(cursor.getColumnIndex(COLUMN_PRESET_SNAP_PATH));
                    int presetNum = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_NUM));
                    int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_STATUS));

                    PresetBindArea data = new PresetBindArea();
                    data.id = id;
                    data.activeUser = activeUser;
                    data.contactId = contactId;
                    data.presetSnapPath = presetSnapPath;
                    data.presetNum = presetNum;
                    data.status = status;
                    data.bindArea = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA));
                    data.bindAreaItem = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_BIND_AREA_ITEM));
                    lists.add(data);

                }

            }

            cursor.close();
        }

        return lists;
    }

    /**
     * Returns the number of rows removed; 0 means no row had that id.
     */
    public int deleteById(int id) {
        return myDatabase.delete(TABLE_NAME, "id=?", new String[] { String.valueOf(id) });
    }

    /**
     * String.valueOf turns a null argument into the text "null", so only rows storing that literal
     * text would be removed.
     */
    public int deleteByContactId(String contactId) {
        return myDatabase.delete(TABLE_NAME, "contactId=?", new String[] { String.valueOf(contactId) });
    }

    /**
     * Removes every row for this user and device pair, whatever its area or item, and returns the
     * count.
     */
    public int deleteByActiveUserIdAndContactId(String activeUserId, String contactId) {
        return myDatabase.delete(TABLE_NAME, "activeUser=? AND contactId=?", new String[] { activeUserId, contactId });
    }


}
