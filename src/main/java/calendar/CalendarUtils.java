package calendar;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarUtils {
}
