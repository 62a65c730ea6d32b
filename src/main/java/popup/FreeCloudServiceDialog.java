package popup;

import android.content.Context;
import android.util.AttributeSet;

public class FreeCloudServiceDialog extends android.app.Dialog {

    public FreeCloudServiceDialog(Context context) {
        super(context);
    }

    public FreeCloudServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
