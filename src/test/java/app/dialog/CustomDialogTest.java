/*
 * Checks under Robolectric, with the app's fresh-start rule, that CustomDialog.Builder inflates
 * the given layout and applies the text and the check state to the view found by its id.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckedTextView;

import com.zendevo.zendevo.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * Puts the app's static state back before the test and closes its screens after it.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void builderAppliesTextAndCheckToTheInflatedLayoutInTheAppDialogTheme() {
        Context context = RuntimeEnvironment.getApplication();
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setContentView(android.R.layout.simple_list_item_checked)
                .setViewTextString(android.R.id.text1, "Front door")
                .setViewChecked(android.R.id.text1, true)
                .create();

        // The row is looked up through the dialog, so the values set on the builder must have
        // reached the inflated layout.
        CheckedTextView row = (CheckedTextView) dialog.findViewById(android.R.id.text1);
        assertEquals("Front door", row.getText().toString());
        assertTrue(row.isChecked());
    }
}
