/*
 * Checks that the create and drop SQL of both DB classes runs on SQLite, by counting the two
 * tables in sqlite_master before and after.
 */
package com.bw.jwkj.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemaTest {

    @Test
    public void createsAndDropsBothTables() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(PresetDB.getCreateTableString());
        db.execSQL(BindAreaDB.getCreateTableString());
        // Only the two tables named in the query are counted, so SQLite's own tables do not change
        // the result.
        assertEquals(2, tableCount(db));

        db.execSQL(PresetDB.getDeleteTableSQLString());
        db.execSQL(BindAreaDB.getDeleteTableSQLString());
        assertEquals(0, tableCount(db));
    }

    private static int tableCount(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN (?, ?)",
                new String[] { PresetDB.TABLE_NAME, BindAreaDB.TABLE_NAME });
        int count = cursor.getCount();
        // The cursor is closed before the count is returned, since the count has already been read
        // from it.
        cursor.close();
        return count;
    }
}
