package effect;

import android.content.Context;
import android.util.AttributeSet;

public class AnimUtils {
}
