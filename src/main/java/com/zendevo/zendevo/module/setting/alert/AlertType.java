package com.zendevo.zendevo.module.setting.alert;

/**
 * What an alert setting screen edits, passed as the short extra "alertType". The first group is
 * read by AlertCycleActivity2 (the schedule of each detection, recording, sleep and siren), the
 * second by the sensitivity and trigger interval screens; a detection has one value under both names.
 */
public final class AlertType {
    public static final short MOTION_DETECT = 0;
    public static final short AUDIO_DETECT = 1;
    public static final short TEMPERATURE_DETECT = 2;
    public static final short HUMIDITY_DETECT = 3;
    public static final short IO_ALARM = 4;
    public static final short HUMAN_DETECT = 5;
    public static final short SCHEDULE_RECORD = 6;
    public static final short SCHEDULE_SLEEP = 7;
    public static final short MOTION_SIREN_ALARM = 8;
    public static final short RED_BLUE_LIGHT = 9;
    public static final short HUMAN_TRACKING = 10;
    public static final short AUDIO_SIREN_ALARM = 11;
    public static final short CRUISE_SCHEDULE = 12;

    public static final short MOTION = MOTION_DETECT;
    public static final short SOUND = AUDIO_DETECT;
    public static final short HUMAN = HUMAN_DETECT;
    public static final short FACE = 23;
    public static final short TEMPERATURE = TEMPERATURE_DETECT;
    public static final short HUMIDITY = HUMIDITY_DETECT;
    public static final short IO = IO_ALARM;
    public static final short PIR = 27;
    public static final short SMART_DETECT = 28;

    private AlertType() {
    }
}
