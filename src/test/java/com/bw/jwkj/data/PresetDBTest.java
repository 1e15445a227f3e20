/*
 * Checks PresetDB on a fresh in-memory SQLite database: rows are built by one helper with status
 * 1, stored with insert, then read, overwritten or deleted, and the test asserts on the ids,
 * fields and counts returned.
 */
package com.bw.jwkj.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresetDBTest {

    private PresetDB presetDB;

    @Before
    public void setUp() {
        // A new in-memory database per test keeps rows from one test out of the next; the table
        // must exist before PresetDB uses it.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(PresetDB.getCreateTableString());
        presetDB = new PresetDB(db);
    }

    private static Preset preset(String user, String device, int num, String path) {
        Preset preset = new Preset();
        preset.activeUser = user;
        preset.contactId = device;
        preset.presetNum = num;
        preset.presetSnapPath = path;
        preset.status = 1;
        return preset;
    }

    @Test
    public void storesAndReadsPresetsOfADevice() {
        long id = presetDB.insert(preset("u1", "7001", 3, "/snap/3.jpg"));
        presetDB.insert(preset("u2", "7001", 4, "/snap/4.jpg"));

        assertEquals(2, presetDB.findByActiveContactId("7001").size());
        List<Preset> mine = presetDB.findByActiveUserIdAndContactId("u1", "7001");
        assertEquals(1, mine.size());
        // The id read back must equal the value that insert returned.
        assertEquals(id, mine.get(0).id);
        assertEquals(3, mine.get(0).presetNum);
        assertEquals("/snap/3.jpg", mine.get(0).presetSnapPath);
        assertEquals(1, mine.get(0).status);
    }

    @Test
    public void nullPresetAndDeviceStartingWithZeroGiveNothing() {
        assertEquals(0, presetDB.insert(null));
        presetDB.insert(preset("u1", "0123", 1, "/snap/1.jpg"));
        // A row whose device id begins with 0 is expected to be found by neither finder.
        assertTrue(presetDB.findByActiveContactId("0123").isEmpty());
        assertTrue(presetDB.findByActiveUserIdAndContactId("u1", "0123").isEmpty());
    }

    @Test
    public void updateOverwritesEveryRowOfUserAndDevice() {
        presetDB.insert(preset("u1", "7001", 1, "/snap/1.jpg"));
        presetDB.insert(preset("u1", "7001", 2, "/snap/2.jpg"));
        presetDB.insert(preset("u2", "7001", 3, "/snap/3.jpg"));

        // Both u1 rows for 7001 are expected to take preset 9 and its path, while the u2 row keeps
        // preset 3.
        presetDB.update(preset("u1", "7001", 9, "/snap/9.jpg"));

        for (Preset row : presetDB.findByActiveUserIdAndContactId("u1", "7001")) {
            assertEquals(9, row.presetNum);
            assertEquals("/snap/9.jpg", row.presetSnapPath);
        }
        assertEquals(3, presetDB.findByActiveUserIdAndContactId("u2", "7001").get(0).presetNum);
    }

    @Test
    public void deletesReturnRowsRemoved() {
        // The long row id is cast to int to pass it to deleteById.
        int id = (int) presetDB.insert(preset("u1", "7001", 1, "/snap/1.jpg"));
        presetDB.insert(preset("u1", "7001", 2, "/snap/2.jpg"));
        presetDB.insert(preset("u1", "7002", 3, "/snap/3.jpg"));
        presetDB.insert(preset("u2", "7002", 4, "/snap/4.jpg"));

        assertEquals(1, presetDB.deleteById(id));
        // Deleting the same id twice returns 0 the second time.
        assertEquals(0, presetDB.deleteById(id));
        // Only one u1 row for 7001 is left because the other was deleted by id, so the count is 1.
        assertEquals(1, presetDB.deleteByActiveUserIdAndContactId("u1", "7001"));
        // deleteByContactId removes the rows of every user for the device, here u1 and u2.
        assertEquals(2, presetDB.deleteByContactId("7002"));
        assertTrue(presetDB.findByActiveContactId("7002").isEmpty());
    }
}
