/*
 * Serializable row of the preset table: a numbered device preset with snapshot path and status.
 */
package com.bw.jwkj.data;

import java.io.Serializable;

public class Preset implements Serializable, Comparable{
    public int id;
    public String contactId;
    public String activeUser;
    public String presetSnapPath;
    public int presetNum;
    public int status;

    @Override
    public int compareTo(Object another) {
        Preset preset=(Preset) another;
        // Reads only the other preset's status: 1 when it equals 1, otherwise 0.
        return preset.status !=1?0:1;
    }
}
