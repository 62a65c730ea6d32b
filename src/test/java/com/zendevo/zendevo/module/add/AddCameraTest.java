/*
 * Exercises the screens that add a camera, under Robolectric. A camera is put on the LAN by
 * registering a DiscoveryNode, with an optional account and ProductAllInfo, through
 * FosSdkJNI.registerDevice. AddCameraControl and the guide screens are then built from Intents
 * carrying the extras the add screens pass on: "add_device_uid", "add_device_type",
 * "add_camera_type". The click helper idles the main looper after every click, and follow builds
 * whatever screen a click started, so a chain of screens can be walked. Results are read from the
 * add-success layout, from DeviceListRequest refilling ActivityStack.activeDevices, and from files
 * and list selections the screens leave behind.
 */
package com.zendevo.zendevo.module.add;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import adapters.CommentAdapter;

import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.lowpoweripc.PrecautionsForUseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import command.CameraCommandSender;
import request.DeviceListRequest;
import standin.GuideVideoHost;

/** Choose what to add, the guides, manual UID entry, add a camera by logging in to it, a doorbell's install video, its chime type. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    /**
     * Runs around every test; its setup is kept in AppTestSupport.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** A camera UID: 24 characters, type 'C' at index 21. */
    private static final String UID = "ZDVCAMTEST0000000001AC1X";

    @Before
    public void setUp() {
        // Sets the app status to STATUS_NORMAL before every test, so no screen starts in another
        // state.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
    }

    private static void cameraOnTheLan() {
        // Puts the shared UID on the LAN with no account and an empty ProductAllInfo.
        cameraOnTheLan(UID);
    }

    private static void cameraOnTheLan(String uid) {
        // Passing null for user and password leaves the camera's account unchecked, and the empty
        // ProductAllInfo reports no features.
        cameraOnTheLan(uid, null, null, new ProductAllInfo());
    }

    /** A camera on the LAN with its account (null: not checked) and product info (as GetProductAllInfo answers it). */
    private static void cameraOnTheLan(String uid, String user, String password, ProductAllInfo info) {
        // Every camera put on the LAN here shares this MAC, loopback address, port 88, name and
        // firmware version; tests compare against the MAC.
        DiscoveryNode node = new DiscoveryNode();
        node.uid = uid;
        node.mac = "00626E0000C1";
        node.ip = "127.0.0.1";
        node.port = 88;
        node.name = "Camera";
        node.version = "2.1.2.5";
        // After this call the camera is found by LAN discovery and can be logged in to with the
        // given account.
        FosSdkJNI.registerDevice(node, user, password, info);
    }

    /** Clicks and lets the main looper run (butterknife re-arms its click debouncing there). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Without idling, the next click on the same screen could still be held back by the
        // debounce and do nothing.
        ShadowLooper.idleMainLooper();
    }

    private static String nextScreen(Activity from) {
        // The Intent is consumed, so a second call returns the screen started after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void choosingAWifiDeviceOpensTheWifiWayAndScanOpensTheScanner() {
        AddIvyDeviceTypeChoiceActivity choice =
                Robolectric.buildActivity(AddIvyDeviceTypeChoiceActivity.class).setup().get();

        click(choice, R.id.ly_add_wifi_device);
        Intent wifi = shadowOf(choice).getNextStartedActivity();
        assertEquals(AddCameraWifiWayActivity.class.getName(), wifi.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of reading as a valid type.
        assertEquals(EAddCameraType.TYPE_IOT_IPC.ordinal(), wifi.getIntExtra("add_camera_type", -1));

        click(choice, R.id.ly_navigate_right_scan_qrcode);
        // The same choice screen is reused, since the Wi-Fi Intent was already taken from it.
        assertEquals(com.lanrotro.DeviceCaptureActivity.class.getName(), nextScreen(choice));
    }

    /**
     * Walks two guides to the add screens they lead to.
     */
    @Test
    public void theGuidesLeadOnToTheAddOfTheirWay() throws Exception {
        // "No tone heard" on the Wi-Fi way: the reset guide, then the Bluetooth add.
        Activity choice = Robolectric.buildActivity(AddIvyDeviceTypeChoiceActivity.class).setup().get();
        // The inner follow runs first: it opens the Wi-Fi way, whose no-tone row then opens the
        // reset guide.
        Activity reset = follow(follow(choice, R.id.ly_add_wifi_device), R.id.no_hear);
        click(reset, R.id.btn_add_doorbell_guide_next);
        assertEquals(AddBluetoothActivity.class.getName(), nextScreen(reset));

        // An outdoor wired camera's label, as the scan opens its guide: two guide pages, then the camera add.
        Intent outdoor = new Intent(RuntimeEnvironment.getApplication(), AddOutdoorGuide1.class)
                .putExtra("add_device_uid", "ZDVCAMTEST0000000003AI4X")
                .putExtra("add_camera_type", EAddCameraType.OUTDOOR_WIRED_IPC.ordinal()).putExtra("add_device_type", 4);
        // Built as a scan would open it, with the UID and types of an outdoor wired camera already
        // in its extras.
        Activity guide = Robolectric.buildActivity(AddOutdoorGuide1.class, outdoor).setup().get();
        // The agree box is ticked before each Next on both guide pages.
        click(guide, R.id.chk_scannext_agree);
        Activity guide3 = follow(guide, R.id.btn_add_camera_guide_next);
        click(guide3, R.id.chk_scannext_agree);
        click(guide3, R.id.btn_add_camera_guide_next);
        // After the last guide page a dialog asks for confirmation; only its OK starts the camera
        // add.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        Intent next = shadowOf(guide3).getNextStartedActivity();
        assertEquals(AddCameraControl.class.getName(), next.getComponent().getClassName());
        // The scanned UID is passed through both guide pages to the add screen.
        assertEquals("ZDVCAMTEST0000000003AI4X", next.getStringExtra("add_device_uid"));
    }

    @Test
    public void aTypedUidOfACameraOnTheLanOpensTheCameraAdd() {
        cameraOnTheLan();
        AddCameraManual manual = Robolectric.buildActivity(AddCameraManual.class).setup().get();
        CommonEditText uid = manual.findViewById(R.id.et_add_camera_manual_uid);
        uid.setText(UID);
        // The UID matches the one put on the LAN, so the manual screen finds the camera there.
        click(manual, R.id.btn_manual_conn);

        Intent next = shadowOf(manual).getNextStartedActivity();
        assertEquals(AddCameraControl.class.getName(), next.getComponent().getClassName());
        assertEquals(UID, next.getStringExtra("add_device_uid"));
        // Only the UID was typed; the MAC comes from the camera found on the LAN.
        assertEquals("00626E0000C1", next.getStringExtra("add_device_mac"));
    }

    @Test
    public void aCameraOnTheLanIsLoggedInToBoundToTheAccountAndNamed() {
        registerAndLogIn("adder@example.com", "Secret123");
        cameraOnTheLan();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class)
                .putExtra("add_device_uid", UID)
                .putExtra("add_device_type", 5)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        AddCameraControl control = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();
        // The login and bind run asynchronously, so the test waits for the success layout before
        // typing a name.
        waitFor(() -> control.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE);

        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Porch");
        click(control, R.id.btn_add_camera_name_commit);
        // The name goes to the cloud first, so the next screen starts only after its answer.
        waitFor(() -> shadowOf(control).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextScreen(control));

        // Refills ActivityStack.activeDevices from the cloud; 0 means the list request succeeded.
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals(1, ActivityStack.activeDevices.size());
        Camera bound = ActivityStack.activeDevices.get(0);
        assertEquals(UID, bound.getIpcUid());
        // The cloud list holds exactly the added camera, with the name typed on the success
        // screen.
        assertEquals("Porch", bound.getDeviceName());
    }

    @Test
    public void aCameraWithoutWifiOpensItsWifiSetupAndALowPowerOneItsPrecautions() {
        registerAndLogIn("wifiadder@example.com", "Secret123");
        ProductAllInfo info = new ProductAllInfo();
        // Feature n sits in word n/32 at bit n%32: 275 sets bit 19 of ability[8], and 129 on the
        // next line sets bit 1 of ability[4].
        info.ability[275 / 32] |= 1 << (275 % 32); // wificonfig (CommonUtils' feature list)
        info.ability[129 / 32] |= 1 << (129 % 32); // lowpower
        cameraOnTheLan(UID, null, null, info);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class)
                .putExtra("add_device_uid", UID)
                .putExtra("add_device_type", 5)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // The add is built before the check, because it starts the Wi-Fi setup as soon as it reads
        // the features.
        AddCameraControl control = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();
        // the camera is on no Wi-Fi, so the add goes on to its network setup, then to naming
        assertEquals(IPCWiFiConnectionActivity.class.getName(), AppTestSupport.next(control).getComponent().getClassName());
        // After the Wi-Fi setup screen was started, the same add screen still goes on to its
        // success layout and naming.
        waitFor(() -> control.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Garden");
        click(control, R.id.btn_add_camera_name_commit);
        // a low-power camera's tips
        assertEquals(PrecautionsForUseActivity.class.getName(), AppTestSupport.next(control).getComponent().getClassName());
    }

    @Test
    public void aCameraWithItsOwnAccountAsksForItInTheCamerasWordsAndIsAddedWithIt() {
        registerAndLogIn("login@example.com", "Secret123");
        // With a user and password set, the login with no account fails, so the add asks for the
        // account.
        cameraOnTheLan(UID, "admin", "Cam12345", new ProductAllInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class)
                .putExtra("add_device_uid", UID)
                .putExtra("add_device_type", 5)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        AddCameraControl control = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();

        // The add screen starts AddCameraModifyAccount for the account, and that Intent builds the
        // login screen.
        Intent ask = AppTestSupport.next(control, AddCameraModifyAccount.class);
        AddCameraModifyAccount login = Robolectric.buildActivity(AddCameraModifyAccount.class, ask).setup().get();
        CommonEditText user = login.findViewById(R.id.et_add_camera_username);
        CommonEditText password = login.findViewById(R.id.et_add_camera_password);
        // The tip and the hints are checked word for word in the app's English strings.
        assertEquals("Enter the camera username and password",
                ((TextView) login.findViewById(R.id.tv_add_camera_tip)).getText().toString());
        assertEquals("Enter the camera username", user.editText.getHint().toString());
        assertEquals("Enter the camera password", password.editText.getHint().toString());
        user.editText.setText("admin");
        password.editText.setText("Cam12345");
        // The entered account becomes this screen's result.
        click(login, R.id.btn_conn);
        // Robolectric does not hand a result from one built activity to another, so the login
        // screen's result is given to the add screen by hand, as onActivityResult would receive
        // it.
        shadowOf(control).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The add reaches success with the account typed on the login screen.
        waitFor(() -> control.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE);
    }

    /** Clicks and builds the screen the click started. */
    private static Activity follow(Activity from, int id) throws ClassNotFoundException {
        // If the click starts nothing, next is null and the following line throws
        // NullPointerException; a started class that is not an Activity makes asSubclass throw
        // ClassCastException.
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    @Test
    public void aNamedDoorbellOpensItsInstallVideoWhichDownloadsThenItsChimeTypeIsKept() throws Exception {
        registerAndLogIn("bell@example.com", "Secret123");
        String doorbell = "ZDVCAMTEST0000000002AD1X";
        cameraOnTheLan(doorbell);
        String address = "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
        byte[] video = "a stored guide video".getBytes(StandardCharsets.UTF_8);
        // Holds the video bytes under this address, so the download can be compared byte for byte.
        GuideVideoHost.start().store(address, video);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class)
                .putExtra("add_device_uid", doorbell)
                .putExtra("add_device_type", 5)
                .putExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        AddCameraControl control = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();
        waitFor(() -> control.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE);
        ((EditText) control.findViewById(R.id.et_camera_name)).setText("Door");
        click(control, R.id.btn_add_camera_name_commit);
        waitFor(() -> shadowOf(control).peekNextStartedActivity() != null);
        Intent next = shadowOf(control).getNextStartedActivity();
        // For a doorbell type, the step after naming is the install video screen and not
        // MainActivity.
        assertEquals(InstallDoorbellVideoActivity.class.getName(), next.getComponent().getClassName());

        // the phone's card, with room for the video
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100 blocks total, free and available on external storage, so a space check before the
        // download passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        InstallDoorbellVideoActivity install = Robolectric.buildActivity(InstallDoorbellVideoActivity.class, next).setup().get();
        click(install, R.id.videodownloadbutton);
        // The file keeps the name from the end of the video address, in the public Movies folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "how_to_install_the_doorbell_to_the_door_no_logo.mp4");
        // The download runs in the background; the length check waits until every byte is written,
        // then the contents are compared.
        waitFor(() -> saved.length() == video.length);
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));

        // on to the chime type; "mechanical" chosen is what the doorbell then answers.
        Activity chime = follow(follow(follow(install, R.id.confirm), R.id.add_now), R.id.confirm);
        ListView types = chime.findViewById(R.id.listview);
        // Rows exist as child views only after populateItems, so getChildAt(0) below has a row to
        // click.
        shadowOf(types).populateItems();
        types.performItemClick(types.getChildAt(0), 0, 0);
        click(chime, R.id.add_now);
        waitFor(() -> shadowOf(chime).peekNextStartedActivity() != null);
        // After the chime type is saved, the ring bell install video screen opens.
        assertEquals(InstallRingbellVideoActivity.class.getName(), nextScreen(chime));
        // A new chime type screen reads the type back from the doorbell, so row 0 selected here
        // means the choice was stored on the device.
        ListView readBack = Robolectric.buildActivity(AddRingBellTypeActivity.class).setup().get().findViewById(R.id.listview);
        waitFor(() -> ((CommentAdapter) readBack.getAdapter()).getSelectedPosition() == 0);
    }

    @Test
    public void aCameraThatJoinsTheWifiItWasGivenIsLoggedInToAndAdded() {
        registerAndLogIn("wifijoin@example.com", "Secret123");
        // 'B' four places from the end: the phone's Wi-Fi broadcast way (WifiConnector); not on the LAN yet
        String uid = "ZDVCAMTEST0000000007BC1X";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCameraControl.class)
                .putExtra("add_device_uid", uid)
                .putExtra("add_device_type", 1)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal())
                .putExtra("add_wifi_ssid", "HomeNet")
                .putExtra("add_wifi_pwd", "Garden-2024!");
        // The add is built while the camera is not on the LAN, so it has to keep looking until it
        // appears.
        AddCameraControl control = Robolectric.buildActivity(AddCameraControl.class, intent).setup().get();

        cameraOnTheLan(uid);
        // Waits for either outcome so a failed add ends the wait; the assertion below then tells
        // which one it was.
        waitFor(() -> control.findViewById(R.id.ll_add_success).getVisibility() == View.VISIBLE
                || control.findViewById(R.id.ll_add_faild).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, control.findViewById(R.id.ll_add_success).getVisibility());
    }

    /** A doorbell whose chime is electronic shows electronic chosen when its chime type opens. */
    @Test
    public void aDoorbellsElectronicChimeShowsChosen() {
        String doorbell = "ZDVCAMTEST0000000002AD1X";
        ProductAllInfo info = new ProductAllInfo();
        // 221 works out to bit 29 of ability[6], by the same word and bit rule used above.
        info.ability[221 / 32] |= 1 << (221 % 32); // sdk (CommonUtils' feature list)
        cameraOnTheLan(doorbell, null, null, info);
        Camera bell = new Camera();
        bell.setIpcUid(doorbell);
        bell.setMacAddr("00626E0000C1");
        bell.setIp("127.0.0.1");
        bell.setIpPort(88);
        bell.setUsername("admin");
        bell.setPassword("");
        bell.setProductAllInfo(info);
        // 0 from login means the doorbell accepted the account set on this Camera.
        assertEquals(0, bell.login());
        // the doorbell's chime: electronic (type 0), its first tone
        CameraCommandSender.send(bell.getHandlerNO(), 28071, "{\"bellType\": 0, \"bellTone\": 0}");
        // The chime type screen works on the camera under this cache key, so it reads the state of
        // this doorbell.
        ZendevoApplication.getInstance().putCache("global_current_camera", bell);

        ListView types = Robolectric.buildActivity(AddRingBellTypeActivity.class).setup().get().findViewById(R.id.listview);
        // bellType 0 shows as row 1, while the mechanical choice in the earlier test was read back
        // as row 0.
        waitFor(() -> ((CommentAdapter) types.getAdapter()).getSelectedPosition() == 1);
    }

    /** The connection choice opened without a UID forwards none, whatever UID it was opened with before. */
    @Test
    public void theConnectionChoiceForgetsTheUidOfAnEarlierDevice() {
        // The first opening carries a UID, so a value held over from it would show up in the
        // second one.
        Intent outdoor = new Intent(RuntimeEnvironment.getApplication(), AddCameraChooseWay.class)
                .putExtra("add_device_uid", "ZDVCAMTEST000000000Cuy8m").putExtra("add_device_type", 2);
        Robolectric.buildActivity(AddCameraChooseWay.class, outdoor).setup();

        // Opened with no extras at all, as the add flow opens it for a new device.
        AddCameraChooseWay choice = Robolectric.buildActivity(AddCameraChooseWay.class).setup().get();
        click(choice, R.id.ll_add_camera_wired);
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(AddCameraWiredWayActivity.class.getName(), next.getComponent().getClassName());
        // null means no UID is forwarded, so nothing of the earlier opening is kept.
        assertEquals(null, next.getStringExtra("add_device_uid"));
    }
}
