/*
 * Walks from MainActivity's Mine tab to Settings and into GestureLockSetActivity, then draws on
 * its LockPatternView. draw turns flat row, column pairs into one touch stroke and returns the
 * cells it drew. The kept pattern is then compared, through PatternUtil.isPatternMatch, with the
 * string AppSettings stores under the account name.
 */
package com.zendevo.zendevo.module.security;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.security.widget.LockPatternView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pattern.PatternUtil;
import prefs.AppSettings;

/** The gesture lock set-up from Mine > Settings: too few dots are refused, a pattern drawn twice is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GestureLockSetTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Draws the cells (row, column) on the pattern view as a finger would; returns them. */
    private static List<LockPatternView.Cell> draw(LockPatternView view, int... cells) {
        List<LockPatternView.Cell> drawn = new ArrayList<>();
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // cells holds row, column pairs read two at a time, so an odd count reads past the end;
        // each centre is a third of the shorter side per cell, with the grid centred in the view.
        for (int i = 0; i < cells.length; i += 2) {
            // The returned list follows the drawn order, one Cell per pair.
            drawn.add(LockPatternView.Cell.of(cells[i], cells[i + 1]));
            float x = (view.getWidth() - size * 3) / 2 + size * cells[i + 1] + size / 2;
            float y = (view.getHeight() - size * 3) / 2 + size * cells[i] + size / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The stroke ends with ACTION_UP at (0, 0), not at the last cell.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        return drawn;
    }

    /**
     * Moves the clock a second so the click is not dropped as a fast repeat, clicks, and returns
     * the intent the screen started, or null when it started none.
     */
    private static Intent tap(Activity screen, int id) {
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void threeDotsAreRefusedAndFiveDrawnTwiceAreKept() {
        registerAndLogIn("gesture@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_setting) != null && main.findViewById(R.id.ly_setting).isShown());
        AboutActivity settings = Robolectric.buildActivity(AboutActivity.class, tap(main, R.id.ly_setting)).setup().get();
        GestureLockSetActivity lockSet = Robolectric.buildActivity(GestureLockSetActivity.class,
                tap(settings, R.id.tb_gesture_switch)).setup().visible().get();
        LockPatternView view = lockSet.findViewById(R.id.gesture_set_view);

        // Three cells along the top row, refused with the too-few tip.
        draw(view, 0, 0, 0, 1, 0, 2);
        assertEquals(lockSet.getString(R.string.create_gesture_less_error),
                ((TextView) lockSet.findViewById(R.id.tv_gesture_set_tip)).getText().toString());
        // A second of looper time lets the screen's work posted after the refusal run before the
        // next stroke.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Down the left column, then along the bottom row: five cells.
        List<LockPatternView.Cell> five = draw(view, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);
        // One drawing only records the pattern; the screen stays open for the second.
        assertTrue(!lockSet.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        draw(view, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);
        // The same five cells drawn again confirm the pattern and close the screen.
        assertTrue(lockSet.isFinishing());
        // The string kept under the account name matches the cells of the first drawing.
        assertTrue(PatternUtil.isPatternMatch(five,
                new AppSettings(RuntimeEnvironment.getApplication()).getStringValue("gesture@example.com")));
    }
}
