package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * A base station event: the state of all its channels (MAC, name, online, Wi-Fi, battery,
 * power, temperature).
 */
public class EventVideoStateCHG implements Serializable {
    public String[] mac;
    public int[] enCh;
    public int[] state;
    public String[] name;
    public int[] wifiLevel;
    public int[] battery_level;
    public int[] power_status;
    public int[] temperature;
}
