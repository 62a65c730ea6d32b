package gesture;

import android.content.Context;
import android.util.AttributeSet;

public class DragHandler {
}
