package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The smart-rule runs of one day.
 */
public class SmartExecuteDayLogs implements Serializable {
    private String day;
    private ArrayList<Log> logs;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<Log> getLogs() {
        return logs == null ? new ArrayList<Log>() : logs;
    }

    /** One run of a rule: its name and the time it ran (seconds). */
    public static class Log implements Serializable {
        private String ruleName;
        private long time;

        public String getRuleName() {
            return ruleName;
        }

        public long getTime() {
            return time;
        }
    }
}
