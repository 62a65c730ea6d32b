package popup;

import android.content.Context;
import android.util.AttributeSet;

public class HelpDialog extends android.app.Dialog {

    public HelpDialog(Context context) {
        super(context);
    }

    public HelpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
