/*
 * Shows a toast from any thread: on the main thread it appears at once, and from any other thread
 * it is posted to the main looper first.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a toast from any thread; durations above 2 s use the long toast. */
public class ToastUtils {

    public static void show(final Context context, final String text, final int durationMs) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Prefers the application context; a duration of 2000 ms or less gives the short
                // toast, 2001 ms and up the long one.
                Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
