package rtmp;

import android.content.Context;
import android.util.AttributeSet;

public abstract class RtmpListAdapter extends android.widget.BaseAdapter {
}
