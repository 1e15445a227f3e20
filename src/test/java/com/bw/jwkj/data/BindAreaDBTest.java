/*
 * Checks BindAreaDB on a fresh in-memory SQLite database: each test inserts PresetBindArea rows
 * and reads them back through the three finders, or changes them with update and the delete
 * methods, then asserts on the rows and counts returned.
 */
package com.bw.jwkj.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindAreaDBTest {

    private BindAreaDB bindAreaDB;

    @Before
    public void setUp() {
        // @Before runs before every test, so each test gets its own empty in-memory database; the
        // table is created first because BindAreaDB only receives an open database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(BindAreaDB.getCreateTableString());
        bindAreaDB = new BindAreaDB(db);
    }

    private static PresetBindArea bound(String user, String device, int num, int area, int item) {
        PresetBindArea preset = new PresetBindArea();
        preset.activeUser = user;
        preset.contactId = device;
        preset.presetNum = num;
        preset.presetSnapPath = "/snap/" + num + ".jpg";
        preset.bindArea = area;
        preset.bindAreaItem = item;
        return preset;
    }

    private static void assertAreaAndItem(PresetBindArea row) {
        assertEquals(2, row.bindArea);
        assertEquals(5, row.bindAreaItem);
        assertEquals(3, row.presetNum);
    }

    @Test
    public void everyFinderReturnsTheStoredAreaAndItem() {
        bindAreaDB.insert(bound("u1", "7001", 3, 2, 5));

        assertAreaAndItem(bindAreaDB.findByBindAreaByContactId("7001").get(0));
        assertAreaAndItem(bindAreaDB.findByGroupAndItem("7001", 2, 5));
        assertAreaAndItem(bindAreaDB.findByActiveUserIdAndContactId("u1", "7001").get(0));
    }

    @Test
    public void findersGiveNothingWhenNoRowMatches() {
        // Inserting null is expected to return 0 instead of a row id.
        assertEquals(0, bindAreaDB.insert(null));
        bindAreaDB.insert(bound("u1", "7001", 3, 2, 5));
        bindAreaDB.insert(bound("u1", "0123", 3, 2, 5));

        // findByGroupAndItem is expected to return null for a wrong item (6 instead of 5) and for
        // the device "0123", even though a matching "0123" row was inserted.
        assertNull(bindAreaDB.findByGroupAndItem("7001", 2, 6));
        assertNull(bindAreaDB.findByGroupAndItem("0123", 2, 5));
        assertTrue(bindAreaDB.findByBindAreaByContactId("0123").isEmpty());
        assertTrue(bindAreaDB.findByActiveUserIdAndContactId("u1", "0123").isEmpty());
    }

    @Test
    public void updateOverwritesEveryRowAndDeletesCount() {
        bindAreaDB.insert(bound("u1", "7001", 1, 1, 1));
        bindAreaDB.insert(bound("u1", "7001", 4, 1, 2));
        int other = (int) bindAreaDB.insert(bound("u2", "7001", 7, 3, 3));

        // Both u1 rows are expected to become preset 3, area 2, item 5, while the u2 row keeps
        // area 3.
        bindAreaDB.update(bound("u1", "7001", 3, 2, 5));
        for (PresetBindArea row : bindAreaDB.findByActiveUserIdAndContactId("u1", "7001")) {
            assertAreaAndItem(row);
        }
        assertEquals(3, bindAreaDB.findByGroupAndItem("7001", 3, 3).bindArea);

        // The counts are 1 for the u2 row by id and 2 for both u1 rows, then 0 because no 7001 row
        // is left.
        assertEquals(1, bindAreaDB.deleteById(other));
        assertEquals(2, bindAreaDB.deleteByActiveUserIdAndContactId("u1", "7001"));
        assertEquals(0, bindAreaDB.deleteByContactId("7001"));
    }
}
