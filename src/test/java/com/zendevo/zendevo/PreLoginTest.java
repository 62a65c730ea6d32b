/*
 * Tests a cold start through LoadActivity with two saved cameras, of which only one is registered
 * with FosSdkJNI as a discovery node. After the launch, the test finds both cameras in the static
 * ActivityStack.activeDevices list. It then expects only the registered one to be connected and
 * online.
 */
package com.zendevo.zendevo;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.entity.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CopyOnWriteArrayList;

import app.db.CameraPersistence;
import prefs.AppSettings;

/** At a cold start the stored cameras are logged in; only a camera that answers gets connected. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * The camera is saved with fixed credentials and its MAC as its name, and the instance is
     * returned.
     */
    private static Camera stored(String mac, String uid) {
        Camera camera = new Camera();
        camera.setMacAddr(mac);
        camera.setIpcUid(uid);
        camera.setDeviceName(mac);
        camera.setUsername("admin");
        camera.setPassword("Cam12345");
        CameraPersistence.saveCamera(camera);
        return camera;
    }

    /**
     * This is a linear search of the static device list by MAC. It returns null while the camera
     * is not yet listed.
     */
    private static Camera listed(String mac) {
        for (Camera camera : ActivityStack.activeDevices) {
            if (mac.equals(camera.getMacAddr())) {
                return camera;
            }
        }
        return null;
    }

    @Test
    public void theKnownCameraIsLoggedInAtStartAndAnUnknownOneIsNot() {
        registerAndLogIn("early@example.com", "Secret123");
        // Consent is preset so that LoadActivity goes on without stopping at the privacy dialog.
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        stored("00626E0000P1", "ZDV0000P1AAAA");
        stored("00626E0000P2", "ZDV0000P2AAAA");
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E0000P1";
        node.uid = "ZDV0000P1AAAA";
        node.ip = "127.0.0.1";
        // Only P1 gets a discovery node with a local IP. P2 is saved but has none.
        FosSdkJNI.registerDevice(node);
        // The static list is replaced with an empty one, so that what is read afterward comes only
        // from this launch.
        ActivityStack.activeDevices = new CopyOnWriteArrayList<>();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LoadActivity.class, intent).setup();
        // isFirstConnect turning false on both cameras marks that each connection attempt has
        // finished, whatever its outcome.
        waitFor(() -> listed("00626E0000P1") != null && !listed("00626E0000P1").isFirstConnect()
                && !listed("00626E0000P2").isFirstConnect());

        // The camera with a registered node is both connected and online, and the other one is not
        // connected.
        assertTrue(listed("00626E0000P1").getIsConnected());
        assertTrue(listed("00626E0000P1").isOnline());
        assertFalse(listed("00626E0000P2").getIsConnected());
    }
}
