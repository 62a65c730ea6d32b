package dialog;

import android.content.Context;
import android.util.AttributeSet;

public class BaseDialog extends android.app.Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
