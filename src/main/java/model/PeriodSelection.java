package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The day picked in a schedule editor (dayIndex; some screens read it as index) and its periods'
 * start and end times ("HH:mm").
 */
public class PeriodSelection implements Serializable {
    public int dayIndex;
    public int index;
    public List<String> times = new ArrayList<>();
}
