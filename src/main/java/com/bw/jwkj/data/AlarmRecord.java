/*
 * Plain mutable record of one alarm: device, user, type, time, group, item.
 */
package com.bw.jwkj.data;

public class AlarmRecord {
    public int id;
    public String deviceId;
    public String activeUser;
    public int alarmType;
    public String alarmTime;
    public int group;
    public int item;
}
