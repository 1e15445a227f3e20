/*
 * Runs PresetDB and BindAreaDB against the same in-memory database and prints each step, then
 * sorts a few contacts and prints their order.
 */
package com.bw.jwkj.data;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An example of the library as an app uses it, run under Robolectric by the README's command. It
 * asserts nothing and its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetExample {

    @Test
    public void run() {
        // Both tables are created on the same database, so one database serves both DB objects.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(PresetDB.getCreateTableString());
        db.execSQL(BindAreaDB.getCreateTableString());

        PresetDB presetDB = new PresetDB(db);
        presetDB.insert(preset("user", "7001", 1, "/snap/1.jpg"));
        // The id of the second preset is kept so it can be deleted later.
        int second = (int) presetDB.insert(preset("user", "7001", 2, "/snap/2.jpg"));
        print("presets", presetDB.findByActiveUserIdAndContactId("user", "7001"));
        // The update rewrites every "user" row for 7001, so the next print shows both rows with
        // preset 5.
        presetDB.update(preset("user", "7001", 5, "/snap/5.jpg"));
        print("after update", presetDB.findByActiveContactId("7001"));
        // This prints the number of rows removed by id.
        System.out.println("deleted " + presetDB.deleteById(second));
        print("after delete", presetDB.findByActiveContactId("7001"));

        BindAreaDB bindAreaDB = new BindAreaDB(db);
        bindAreaDB.insert(bound("user", "7001", 1, 2, 5));
        bindAreaDB.insert(bound("user", "7001", 2, 3, 1));
        for (PresetBindArea row : bindAreaDB.findByActiveUserIdAndContactId("user", "7001")) {
            System.out.println("bound preset " + row.presetNum + " area=" + row.bindArea + " item=" + row.bindAreaItem);
        }
        // Area 3, item 1 was bound to preset 2 above, so that preset number is printed.
        PresetBindArea found = bindAreaDB.findByGroupAndItem("7001", 3, 1);
        System.out.println("area 3 item 1 holds preset " + found.presetNum);

        List<Contact> contacts = new ArrayList<Contact>();
        // States run from 0 to 2, giving the ids 7000, 7001 and 7002, so the sort has three
        // different states to order.
        for (int state = 0; state < 3; state++) {
            Contact contact = new Contact();
            contact.contactId = "700" + state;
            contact.onLineState = state;
            contacts.add(contact);
        }
        Collections.sort(contacts);
        for (Contact contact : contacts) {
            System.out.println("contact " + contact.contactId + " onLineState=" + contact.onLineState);
        }
    }

    /**
     * Unlike the helper in PresetDBTest, this one leaves status unset.
     */
    private static Preset preset(String user, String device, int num, String path) {
        Preset preset = new Preset();
        preset.activeUser = user;
        preset.contactId = device;
        preset.presetNum = num;
        preset.presetSnapPath = path;
        return preset;
    }

    /**
     * The snapshot path is left unset, so only the fields printed below are filled in.
     */
    private static PresetBindArea bound(String user, String device, int num, int area, int item) {
        PresetBindArea preset = new PresetBindArea();
        preset.activeUser = user;
        preset.contactId = device;
        preset.presetNum = num;
        preset.bindArea = area;
        preset.bindAreaItem = item;
        return preset;
    }

    private static void print(String title, List<Preset> presets) {
        for (Preset preset : presets) {
            System.out.println(title + ": id=" + preset.id + " device=" + preset.contactId + " num=" + preset.presetNum + " snap=" + preset.presetSnapPath);
        }
    }
}
