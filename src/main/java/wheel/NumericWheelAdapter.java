package wheel;

import android.content.Context;
import android.util.AttributeSet;

public class NumericWheelAdapter {
}
