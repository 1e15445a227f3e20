/*
 * Checks the natural ordering of Contact and of the two preset types through Collections.sort and
 * direct compareTo calls.
 */
package com.bw.jwkj.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderTest {

    private static Contact contact(String id, int onLineState) {
        Contact contact = new Contact();
        contact.contactId = id;
        contact.onLineState = onLineState;
        return contact;
    }

    @Test
    public void contactsSortHigherOnLineStateFirst() {
        List<Contact> contacts = new ArrayList<Contact>();
        contacts.add(contact("off", 0));
        contacts.add(contact("on", 1));
        contacts.add(contact("off2", 0));
        // Collections.sort is stable, so the two contacts with state 0 keep the order they were
        // added in if they compare equal.
        Collections.sort(contacts);
        assertEquals("on", contacts.get(0).contactId);
        assertEquals("off", contacts.get(1).contactId);
    }

    @Test
    public void presetsCompareByTheOthersStatus() {
        Preset one = new Preset();
        one.status = 1;
        Preset zero = new Preset();
        // Each result depends only on the argument's status: 1 against a status-1 preset and 0
        // against a preset whose status is not set.
        assertEquals(1, zero.compareTo(one));
        assertEquals(0, one.compareTo(zero));

        PresetBindArea boundOne = new PresetBindArea();
        boundOne.status = 1;
        PresetBindArea boundZero = new PresetBindArea();
        assertEquals(1, boundZero.compareTo(boundOne));
        assertEquals(0, boundOne.compareTo(boundZero));
    }
}
