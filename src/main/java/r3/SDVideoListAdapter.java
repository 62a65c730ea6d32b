package r3;

import android.content.Context;
import android.util.AttributeSet;

public abstract class SDVideoListAdapter extends android.widget.BaseAdapter {
}
