/*
 * Tests the popups that MainActivity opens at start for an account that setUp logs in with consent
 * preset. One test publishes a version record on CloudServer and expects an offer dialog.
 * Accepting it opens APPUPDataActivity, which shows the record's notes. The other test leaves a
 * popup image file and URL in place, leaves the app through its exit dialog, and expects the next
 * MainActivity to open HomePopupActivity. That popup screen deletes the file, after which a third
 * start opens no popup.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.showsText;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.about.APPUPDataActivity;
import com.zendevo.zendevo.module.main.HomePopupActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.util.FileUtils;
import com.google.gson.JsonObject;

import prefs.AppSettings;
import standin.CloudServer;

/** The main screen's startup popups: the update offer, the home popup. */
@RunWith(RobolectricTestRunner.class)
public class StartupPopupTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Before
    public void setUp() {
        registerAndLogIn("popups@example.com", "Secret123");
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
    }

    @Test
    public void aStoredNewerVersionIsOfferedAndItsUpdateScreenShowsItsNotes() {
        JsonObject version = new JsonObject();
        // The title and notes published here are what the offer dialog and the update screen must
        // show.
        version.addProperty("_buildVersion", "830,836");
        version.addProperty("_title", "Version 8.4");
        version.addProperty("_desc", "Faster live view");
        CloudServer.start().publish("appVersion", version);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Version 8.4"));
        // delete_ok accepts the offer, which starts APPUPDataActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();

        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(APPUPDataActivity.class.getName(), update.getComponent().getClassName());
        APPUPDataActivity screen = Robolectric.buildActivity(APPUPDataActivity.class, update).setup().get();
        // The update screen, built from the started intent, shows the record's notes in tv_desc.
        assertEquals("Faster live view", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aHomePopupLeftInPlaceShowsOnceAfterTheAppWasLeftByItsExitDialog() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("_buildVersion", "830");
        CloudServer.start().publish("appVersion", version);
        // A three-byte file at the popup image path, together with a URL on the account, is the
        // popup left in place.
        File popup = new File(FileUtils.getPopImagePath());
        popup.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(popup)) {
            out.write(new byte[]{1, 2, 3});
        }
        Account.getInstance().setHomePopupURL("https://example.com/offer");

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing back opens the exit dialog, and delete_ok confirms leaving. The first
        // activity's queued starts are then cleared so that they cannot be mistaken for the next
        // activity's.
        first.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        shadowOf(first).clearNextStartedActivities();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The next MainActivity's first start must be HomePopupActivity.
        Intent shown = shadowOf(again).getNextStartedActivity();
        assertEquals(HomePopupActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(HomePopupActivity.class, shown).setup().get();
        // Building the popup screen leads to the image file being removed.
        waitFor(() -> !popup.exists());

        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        // String.valueOf turns a missing start into "null", so the check holds both when nothing
        // was started and when some other activity was.
        assertFalse(HomePopupActivity.class.getName().equals(
                String.valueOf(shadowOf(third).getNextStartedActivity() == null ? null
                        : shadowOf(third).getNextStartedActivity().getComponent().getClassName())));
    }
}
