package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A kind of alarm a device can raise (name, type and number), for the message filter.
 */
public class AlarmResource implements Serializable {
    public String AlarmName;
    public int AlarmType;
    public int SerialNumber;
}
