package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The period picked in a schedule editor: the day it belongs to, its index among the day's
 * periods, and its start and end times ("HH:mm").
 */
public class PeriodSelection implements Serializable {
    public int dayIndex;
    public int index;
    public List<String> times = new ArrayList<>();
}
