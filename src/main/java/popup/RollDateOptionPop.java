package popup;

import android.content.Context;
import android.util.AttributeSet;

public class RollDateOptionPop extends android.widget.PopupWindow {
}
