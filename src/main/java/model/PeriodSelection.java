package model;

import java.util.List;

public class PeriodSelection {
    public List times;
    public int dayIndex;
    public int index;
}
