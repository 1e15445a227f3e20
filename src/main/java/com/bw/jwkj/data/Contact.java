/*
 * Serializable, mutable record of one contact device, with its credentials, type, owning user and
 * live online and defence states.
 */
package com.bw.jwkj.data;

import java.io.Serializable;

public class Contact implements Serializable, Comparable{
    public int id;
    public String contactId;
    public String contactName;
    public String contactPassword;
    public int contactType;
    public String activeUser;
    public int onLineState = 0;
    public int defenceState = 2;
    public int messageCount;
    public boolean isClickGetDefenceState = false;

    @Override
    public int compareTo(Object another) {
        Contact contact=(Contact) another;
        // Orders by onLineState from high to low. For example, this=0 and other=1 gives 1, so this
        // sorts after the other.
        return contact.onLineState>this.onLineState?1:(contact.onLineState<this.onLineState?-1:0);
    }
}
