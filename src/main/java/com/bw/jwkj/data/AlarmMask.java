/*
 * Serializable record tying a numeric id to a device id and active user.
 */
package com.bw.jwkj.data;

import java.io.Serializable;

public class AlarmMask implements Serializable{

    public int id;
    public String deviceId;
    public String activeUser;

}
