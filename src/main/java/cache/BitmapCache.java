package cache;

import android.content.Context;
import android.util.AttributeSet;

public class BitmapCache {
}
