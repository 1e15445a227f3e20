/*
 * Maps Preset objects to and from the preset SQLite table, following the same pattern as the
 * bind-area table but without the area and item columns. The static methods give the drop and
 * create SQL through SqlHelper, and the table must exist before the instance methods are used.
 * insert adds a row, update overwrites the rows for one user and device, two finders build Preset
 * lists from cursors, and three deletes report removed row counts. The loader that filters by
 * device alone also logs each row it returns.
 */
package com.bw.jwkj.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresetDB {

    /**
     * Caller-owned database handle shared by all methods and never closed here.
     */
    private SQLiteDatabase myDatabase;

    public PresetDB(SQLiteDatabase database) {
        myDatabase = database;
    }

    public static final String TABLE_NAME = "preset";

    public static final String COLUMN_ID = "id";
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

    public static String getDeleteTableSQLString() {
        return SqlHelper.formDeleteTableSqlString(TABLE_NAME);
    }

    /**
     * HashMap iteration decides column order in the CREATE statement. Reads look columns up by
     * name, so the order has no effect on them.
     */
    public static String getCreateTableString() {
        HashMap<String, String> columnMap = new HashMap<String, String>();
        columnMap.put(COLUMN_ID, COLUMN_ID_DATA_TYPE);
        columnMap.put(COLUMN_CONTACT_ID, COLUMN_CONTACT_ID_DATA_TYPE);
        columnMap.put(COLUMN_ACTIVE_USER, COLUMN_ACTIVE_USER_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_NUM, COLUMN_PRESET_NUM_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_SNAP_PATH, COLUMN_PRESET_SNAP_PATH_DATA_TYPE);
        columnMap.put(COLUMN_PRESET_STATUS, COLUMN_PRESET_STATUS_DATA_TYPE);
        return SqlHelper.formCreateTableSqlString(TABLE_NAME, columnMap);
    }


    /**
     * Gives the SQLite-assigned row id. It gives 0 for a null preset or a caught constraint
     * violation, and other SQLExceptions propagate.
     */
    public long insert(Preset preset) {
        long resultId = 0;
        if (preset != null) {
            ContentValues values = new ContentValues();

            values.put(COLUMN_PRESET_NUM, preset.presetNum);
            values.put(COLUMN_CONTACT_ID, preset.contactId);
            values.put(COLUMN_PRESET_SNAP_PATH, preset.presetSnapPath);
            values.put(COLUMN_PRESET_STATUS, preset.status);
            values.put(COLUMN_ACTIVE_USER, preset.activeUser);

            try {
                resultId = myDatabase.insertOrThrow(TABLE_NAME, null, values);
            } catch (SQLiteConstraintException e) {
                // The constraint error is printed and dropped, and resultId stays 0.
                e.printStackTrace();
            }
        }

        return resultId;
    }

    /**
     * Every row matching the preset's activeUser and contactId is rewritten with the same values,
     * including presetNum. A null preset throws before the update, and the affected-row count is
     * not returned.
     */
    public void update(Preset preset) {

        ContentValues values = new ContentValues();

        values.put(COLUMN_PRESET_NUM, preset.presetNum);
        values.put(COLUMN_CONTACT_ID, preset.contactId);
        values.put(COLUMN_PRESET_SNAP_PATH, preset.presetSnapPath);
        values.put(COLUMN_PRESET_STATUS, preset.status);
        values.put(COLUMN_ACTIVE_USER, preset.activeUser);

        try {
            myDatabase.update(TABLE_NAME, values, "activeUser=? AND contactId=?", new String[] { preset.activeUser, preset.contactId });
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

    }


    /**
     * Despite the method's name, it filters on contactId only, so rows of every active user for
     * that device are returned.
     */
    public List<Preset> findByActiveContactId(String contactId) {

        List<Preset> lists = new ArrayList<Preset>();

        Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CONTACT_ID + "=? order by " + COLUMN_CONTACT_ID , new String[] { contactId });

        if (cursor != null) {
            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String currContactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                // The test is on the argument: a leading '0' empties the result, and an empty
                // string throws once any row exists.
                if (contactId.charAt(0) != '0') {
                    String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                    String presetSnapPath = cursor.getString(cursor.getColumnIndex(COLUMN_PRESET_SNAP_PATH));
                    int presetNum = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_NUM));
                    int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_STATUS));

                    Preset data = new Preset();
                    data.id = id;
                    data.activeUser = activeUser;
                    data.contactId = currContactId;
                    data.presetSnapPath = presetSnapPath;
                    data.presetNum = presetNum;
                    data.status = status;
                    lists.add(data);
                    // Writes each loaded row's device id and snapshot path to the error log, once
                    // per row.
                    Log.e("dxsdoorbell", data.contactId + " snap path-->"+data.presetSnapPath);

                }

            }

            cursor.close();
        }

        return lists;
    }

    /**
     * Returns rows matching both user and device, skipping any row whose stored contactId starts
     * with '0'. Returns an empty list if nothing matches.
     */
    public List<Preset> findByActiveUserIdAndContactId(String activeUserId, String ContactId) {

        List<Preset> lists = new ArrayList<Preset>();

        Cursor cursor = myDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_CONTACT_ID + "=?" , new String[] { activeUserId, ContactId });

        if (cursor != null) {
            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String contactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                if (contactId.charAt(0) != '0') {
                    String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                    String presetSnapPath = cursor.getString(cursor.getColumnIndex(COLUMN_PRESET_SNAP_PATH));
                    int presetNum = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_NUM));
                    int status = cursor.getInt(cursor.getColumnIndex(COLUMN_PRESET_STATUS));

                    Preset data = new Preset();
                    data.id = id;
                    data.activeUser = activeUser;
                    data.contactId = contactId;
                    data.presetSnapPath = presetSnapPath;
                    data.presetNum = presetNum;
                    data.status = status;
                    lists.add(data);

                }

            }

            cursor.close();
        }

        return lists;
    }

    /**
     * Count of deleted rows; 0 when the id is absent.
     */
    public int deleteById(int id) {
        return myDatabase.delete(TABLE_NAME, "id=?", new String[] { String.valueOf(id) });
    }

    /**
     * A null contactId becomes the string "null" through String.valueOf, so no ordinary row
     * matches it.
     */
    public int deleteByContactId(String contactId) {
        return myDatabase.delete(TABLE_NAME, "contactId=?", new String[] { String.valueOf(contactId) });
    }

    /**
     * Deletes all presets of this user for this device and returns how many went.
     */
    public int deleteByActiveUserIdAndContactId(String activeUserId, String contactId) {
        return myDatabase.delete(TABLE_NAME, "activeUser=? AND contactId=?", new String[] { activeUserId, contactId });
    }


}
