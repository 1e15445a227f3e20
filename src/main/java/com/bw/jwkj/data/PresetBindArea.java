/*
 * Serializable row of preset_bind_area: a device preset plus the area and item it is bound to.
 */
package com.bw.jwkj.data;

import java.io.Serializable;

public class PresetBindArea implements Serializable, Comparable {
    public int id;
    public String contactId;
    public String activeUser;
    public String presetSnapPath;
    public int presetNum;
    public int status;
    public int bindArea;
    public int bindAreaItem;

    @Override
    public int compareTo(Object another) {
        PresetBindArea presetBindArea = (PresetBindArea) another;
        // This object's fields are never read. The result is 1 only when the other object's status
        // is 1, otherwise 0.
        return presetBindArea.status != 1 ? 0 : 1;
    }
}
