/*
 * Covers the other ways a device is added: scanning a label or a share code, QR codes the app
 * shows, LAN search rows, Bluetooth, 4G by APN, a camera's hotspot, ring bells and photo
 * doorbells. Scans go through DeviceCaptureActivity, with RemoteView.holdInFront supplying the
 * text the scanner reads. QR codes the app draws are decoded back with ZXing in qrText. Bluetooth
 * adds run on Robolectric's Bluetooth shadows, with written recording every GATT write. Binds
 * finish when a device claims its token at CloudServer's /device/bind/claim address over HTTP.
 * Results are read from ActivityStack lists refilled by DeviceListRequest. withSignalAndBattery
 * and tilesReadTheirCameras are public, so other tests can reuse them.
 */
package com.zendevo.zendevo.module.add;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.location.LocationManager;
import com.google.gson.Gson;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.module.add.hotspot.HotSpotAlreadyConnectActivity;
import com.zendevo.zendevo.module.add.hotspot.HotSpotConnectingActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.live.StationLiveTest;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.setting.NvrGatewayBellTest;
import prefs.AppSettings;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ListView;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.huawei.hms.hmsscankit.RemoteView;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;
import com.lanrotro.DeviceCaptureActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellStep1Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.AddCameraRequest;
import request.BindDeviceTokenRequest;
import request.DeviceListRequest;
import request.ShareUserRequest;
import standin.CloudServer;
import standin.RingBellCgi;

import app.util.CommonUtils;

/** A scanned label off the LAN, the Wi-Fi QR code, a LAN search row, Bluetooth, 4G by APN (bound by its token and named), a hotspot, a ring bell, and the UID kinds and share-code refusals they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowsTest {

    /**
     * Runs around every test; its setup is kept in AppTestSupport.
     */
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /** Char 20 the network (5 Wi-Fi, A wired only), char 21 the kind. */
    private static final String CAM_4G_WIFI = "ZDVADDTEST0000000001" + "5G1X";
    /**
     * The prefix is 20 characters long, so the suffix's first letter is at index 20 and its second
     * at index 21: 'A' and 'G' here.
     */
    private static final String CAM_4G_WIRED = "ZDVADDTEST0000000002" + "AG1X";
    /**
     * The suffix starts "42", so index 20 is '4' and index 21 is '2'.
     */
    private static final String NVR = "ZDVADDTEST0000000003" + "421X";
    private static final String BATTERY = "ZDVADDTEST0000000004" + "5L1X";
    private static final String CAMERA = "ZDVADDTEST0000000005" + "AC1X";
    /**
     * Its first six characters appear in the advertised Bluetooth name the app looks for.
     */
    private static final String BLUETOOTH_CAM = "ZDVADDTEST0000000010" + "5B1X";

    @Before
    public void setUp() {
        // Sets the app status to STATUS_NORMAL before every test.
        AppContext.getInstance().setStatus(AppContext.STATUS_NORMAL);
        // The scan screen's beep sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A label held in front of the scan screen's camera; the screen it opens. */
    private static String scan(String label) {
        // Does not wait for the cloud, so only labels the scanner handles without a cloud answer
        // give a screen here.
        Intent next = scanned(label, false);
        // null when the scan started no screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The Intent a scanned label starts (once the cloud answered, with ask). */
    private static Intent scanned(String label, boolean ask) {
        // Granted before the scanner is built, so it can open its camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceCaptureActivity scan = Robolectric.buildActivity(DeviceCaptureActivity.class).setup().get();
        // Puts the label in front of the scanner, whose result is then handled on the main looper.
        RemoteView.holdInFront(label);
        ShadowLooper.idleMainLooper();
        if (ask) {
            // Labels the screen checks with the cloud start the next screen only after the answer,
            // so ask waits for that.
            waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        }
        // Returns null if nothing was started, as when ask is false and the label needs the cloud.
        return shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void labelsOffTheLanOpenTheFlowOfTheirKind() {
        // None of these devices is on the LAN, so each label opens the first screen of its kind.
        assertEquals(AddCameraWifiWayActivity.class.getName(), scan(CAM_4G_WIFI));
        assertEquals(AddNVRpowerTipActivity.class.getName(), scan(NVR));
        // A "UID:" prefix is accepted in front of the UID.
        assertEquals(AddDeviceGuideTip1Activity.class.getName(), scan("UID:" + BATTERY));
        // An outdoor wired label opens the outdoor guide, as in the scan Intent of AddCameraTest.
        assertEquals(AddOutdoorGuide1.class.getName(), scan("ZDVADDTEST0000000009AI4X"));
    }

    @Test
    public void aScannedRingBellOnTheLanIsSetAddedAndNamed() {
        registerAndLogIn("bell@example.com", "Secret123");
        String mac = "00626E0000E7";
        JsonObject chime = new JsonObject();
        chime.addProperty("deviceType", "1");
        // Registering the MAC with the cloud lets the scan go on; the bell is not on the LAN yet.
        CloudServer.start().registerDevice(mac, chime);
        // a registered bell not on the LAN starts its setup.
        assertEquals(AddRingBellStep1Activity.class.getName(),
                scanned("m=" + mac + ";t=abcdef", true).getComponent().getClassName());

        // Puts the bell on the LAN with this MAC and UID, answering the app's calls to it.
        RingBellCgi bell = RingBellCgi.start(mac, "ZDVADDTEST0000000007" + "AB1X", "1");
        // The bell reports system version 1.2.3 and app version 4.5.6.
        bell.setVersions("1.2.3", "4.5.6");
        // A firmware 4.5.7 published for system version 1.2.3, which the firmware page below
        // offers.
        CloudServer.start().publishFirmware("1.2.3", JsonParser.parseString("{\"version\": \"4.5.7\", \"type\": 2, \"detailsId\": 5}").getAsJsonObject());
        // The same label scanned again now finds the bell on the LAN and goes to the add's last
        // screen.
        Intent next = scanned("m=" + mac + ";t=abcdef", true);
        assertEquals(AddRingBellEndActivity.class.getName(), next.getComponent().getClassName());
        AddRingBellEndActivity end = Robolectric.buildActivity(AddRingBellEndActivity.class, next).setup().get();
        waitFor(() -> end.findViewById(R.id.ll_add_gateway_success).getVisibility() == View.VISIBLE);
        // The add sets the bell's clock: its utc in seconds must be within 300 s of now
        // (milliseconds divided by 1000).
        assertTrue(Math.abs(Long.parseLong(bell.clock().get("utc")) - System.currentTimeMillis() / 1000) < 300);

        ((CommonEditText) end.findViewById(R.id.et_gateway_device_name)).setText("Hall chime");
        end.findViewById(R.id.btn_add_gateway_name_commit).performClick();
        waitFor(() -> shadowOf(end).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, send(new DeviceListRequest()));
        Ringbell listed = ActivityStack.ringbellList.get(0);
        assertEquals("Hall chime", listed.getDeviceName()); // a later list names it as its properties do

        // its firmware page shows the versions it registered and offers the firmware published for its system version
        Activity hub = NvrGatewayBellTest.listRow(R.id.tv_ringbell_name);
        // The list entry takes its system version from the bell's report, so the firmware page has
        // it.
        waitFor(() -> "1.2.3".equals(ActivityStack.ringbellList.get(0).getVersion_sysVersion()));
        Activity firmware = NvrGatewayBellTest.next(hub, R.id.ly_firmware_upgrade).get();
        // The current version is shown as system and app versions joined by an underscore:
        // 1.2.3_4.5.6.
        String current = firmware.getString(R.string.firmwareupgrade_current_version) + "1.2.3_4.5.6";
        waitFor(() -> AppTestSupport.showsText(firmware.getWindow().getDecorView(), current));
        TextView offered = firmware.findViewById(R.id.tv_getfirmwaresucc_new_version);
        // The offer keeps system version 1.2.3 and replaces the app part with the published 4.5.7.
        waitFor(() -> offered.isShown() && "New version: 1.2.3_4.5.7".contentEquals(offered.getText()));
    }

    @Test
    public void aFriendsScannedShareCodePutsTheCameraInTheList() {
        registerAndLogIn("owner@example.com", "Secret123");
        Camera yard = new Camera();
        yard.setIpcUid(CAMERA);
        yard.setMacAddr("00626E0000D7");
        yard.setDeviceName("Yard");
        // The second argument of AddCameraRequest is true; the camera is then in the owner's list.
        assertEquals(0, send(new AddCameraRequest(yard, true)));
        // Read while the owner is still logged in.
        String code = shareCode("00626E0000D7");

        // From here requests run as the friend, so the list below is the friend's.
        registerAndLogIn("friend@example.com", "Secret123");
        DeviceCaptureActivity scan = scanShareCode(code);
        // The scanner closes itself once the shared camera was accepted.
        waitFor(scan::isFinishing);
        assertEquals(0, send(new DeviceListRequest()));
        // The friend's list now holds the owner's camera.
        assertEquals(CAMERA, ActivityStack.activeDevices.get(0).getIpcUid());
    }

    /** The share code the cloud gives for the account's camera with this MAC. */
    private static String shareCode(String mac) {
        // A one-element array lets the listener write the result, since a lambda or anonymous
        // class can only use effectively final locals.
        String[] code = new String[1];
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                // The code is in the "msg" field of the JSON the request returns.
                code[0] = JsonParser.parseString((String) data).getAsJsonObject().get("msg").getAsString();
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int error, String body) {
            }
        }, new ShareUserRequest(mac, "", -1, "0")).build());
        // The request answers asynchronously, so the helper waits until the listener has stored
        // the code.
        waitFor(() -> code[0] != null);
        return code[0];
    }

    /** The scan screen with a share code's link held in front of its camera. */
    private static DeviceCaptureActivity scanShareCode(String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceCaptureActivity scan = Robolectric.buildActivity(DeviceCaptureActivity.class).setup().get();
        // the screen's first frame: no tip yet, the scan line starts to move
        assertEquals("", scanTip(scan));
        // Runs the pending main-thread work once, so the scan line starts before the code is held
        // up.
        ShadowLooper.idleMainLooper();
        // The share code goes in as the token parameter of an invitation link, which is what the
        // scanner reads.
        RemoteView.holdInFront("https://www.device-portal.example/mobile?share_invitation=1&token=" + code);
        return scan;
    }

    /** The text the scan screen draws over its camera picture. */
    private static String scanTip(DeviceCaptureActivity scan) {
        View finder = scan.findViewById(R.id.viewfinder_view);
        StringBuilder drawn = new StringBuilder();
        // Bitmap.createBitmap throws for a zero height, so the view must already be laid out and
        // shown.
        assertTrue(finder.isShown() && finder.getHeight() > 0);
        // drawText and drawTextRun are both recorded, since a view can draw its text through
        // either one.
        finder.draw(new Canvas(Bitmap.createBitmap(finder.getWidth(), finder.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                                    float x, float y, boolean isRtl, Paint paint) {
                drawn.append(text, start, end);
            }
        });
        // Trimmed so a tip drawn with spacing around it still equals the string resource.
        return drawn.toString().trim();
    }

    @Test
    public void aShareCodeOfOnesOwnCameraOrAnUnknownOneShowsWhyItIsRefused() {
        registerAndLogIn("own@example.com", "Secret123");
        Camera yard = new Camera();
        yard.setIpcUid(CAMERA);
        yard.setMacAddr("00626E0000D8");
        assertEquals(0, send(new AddCameraRequest(yard, true)));
        String code = shareCode("00626E0000D8");

        DeviceCaptureActivity own = scanShareCode(code);
        // The tip shows while the screen stays open, so it is read from the drawn viewfinder.
        waitFor(() -> scanTip(own).equals(own.getString(R.string.scan_share_code_error_yourself)));
        // the tip clears after 2 s and the same screen scans on
        RemoteView.holdInFront("https://www.device-portal.example/mobile?share_invitation=1&token=" + code + "0");
        waitFor(() -> scanTip(own).equals(own.getString(R.string.scan_share_code_error_invalid)));
        assertEquals(0, send(new DeviceListRequest()));
        // Neither scan added anything: the list still holds only the owner's one camera.
        assertEquals(1, ActivityStack.activeDevices.size());
    }

    @Test
    public void theWifiTypedForADoorbellIsInItsQrCode() throws Exception {
        registerAndLogIn("qr@example.com", "Secret123");
        Context app = RuntimeEnvironment.getApplication();
        // Marks the phone's active network as connected Wi-Fi, which the config screen needs
        // before it goes on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));

        // As AddCameraWifiWayActivity opens it for a scanned doorbell.
        Intent opened = new Intent(app, AddCameraWifiConfig.class).putExtra("add_device_uid", "ZDVADDTEST0000000006")
                .putExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        AddCameraWifiConfig config = Robolectric.buildActivity(AddCameraWifiConfig.class, opened).setup().get();
        ((CommonEditText) config.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((CommonEditText) config.findViewById(R.id.et_wifi_pwd)).setText("Garden-2024!");
        config.findViewById(R.id.btn_conn).performClick();
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(ScanGenerateQRActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so the screen can be paused at the end.
        ActivityController<ScanGenerateQRActivity> qr = Robolectric.buildActivity(ScanGenerateQRActivity.class, next).setup();
        ImageView code = qr.get().findViewById(R.id.iv_scan_generate_qr);
        String[] held = new String[1];
        // The assignment inside the condition keeps the first decoded text; drawing the code is
        // asynchronous, so the wait repeats until it decodes.
        waitFor(() -> (held[0] = qrText(code)) != null);
        // The text starts with the SSID in <S></S> and the password in <P></P>; anything after
        // that is not checked.
        assertTrue(held[0], held[0].startsWith("<S>HomeNet</S><P>Garden-2024!</P>"));
        // leaving the screen ends its LAN search (which sleeps on the shared clock)
        qr.pause();
    }

    /** The LAN search on Wi-Fi, as AddIvyDeviceControlActivity opens it when its search finds a new device. */
    private static AddDeviceWlanSearchActivity lanSearch() {
        // The flag marks the search as opened after an IoT device was found.
        return lanSearch(new Intent(RuntimeEnvironment.getApplication(), AddDeviceWlanSearchActivity.class)
                .putExtra("add_device_iot_to_wlan", true));
    }

    private static AddDeviceWlanSearchActivity lanSearch(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is given Wi-Fi capabilities before the screen is built, so its
        // start-up check finds Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        return Robolectric.buildActivity(AddDeviceWlanSearchActivity.class, intent).setup().get();
    }

    @Test
    public void anApnTypedForA4gCameraIsInItsQrCodeAndTheCameraThatClaimsItsTokenIsNamed() throws Exception {
        registerAndLogIn("apn@example.com", "Secret123");
        // As AddCameraWifiWayActivity opens it when a 4G camera made no sound.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), Add4GDeviceNoSoundActivity.class)
                .putExtra("add_device_uid", CAM_4G_WIRED).putExtra("add_device_type", 3)
                .putExtra("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
        Add4GDeviceNoSoundActivity noSound = Robolectric.buildActivity(Add4GDeviceNoSoundActivity.class, opened).setup().get();
        // The APN settings link is opened from the screen shown when the 4G camera made no sound.
        noSound.findViewById(R.id.tv_apn_setting).performClick();
        Add4GAPNSettingActivity apn = Robolectric.buildActivity(Add4GAPNSettingActivity.class,
                shadowOf(noSound).getNextStartedActivity()).setup().get();
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_apn)).setText("internet.example");
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_username)).setText("sim-user");
        ((CommonEditText) apn.findViewById(R.id.et_add_4g_password)).setText("sim-pass");
        apn.findViewById(R.id.btn_apn_setting_confirm).performClick();
        AddGenerateAPNQRActivity qr = Robolectric.buildActivity(AddGenerateAPNQRActivity.class,
                shadowOf(apn).getNextStartedActivity()).setup().get();
        ImageView code = qr.findViewById(R.id.iv_scan_generate_qr);
        String[] held = new String[1];
        waitFor(() -> (held[0] = qrText(code)) != null);
        // The text has the form $apn$user$password$0$ followed by the bind token.
        assertTrue(held[0], held[0].startsWith("$internet.example$sim-user$sim-pass$0$"));

        // The camera claims the token it read; the add goes on with it.
        String token = held[0].substring(held[0].lastIndexOf('$') + 1);
        HttpURLConnection claim = (HttpURLConnection) new URL(CloudServer.start().url()
                + "/device/bind/claim?bindToken=" + token + "&mac=00626E0000D9").openConnection();
        // 200 means the cloud accepted this token for the camera's MAC.
        assertEquals(200, claim.getResponseCode());
        // The QR screen notices the claim on its own and starts the add screen.
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent next = shadowOf(qr).getNextStartedActivity();
        assertEquals(AddIvyDeviceControlActivity.class.getName(), next.getComponent().getClassName());
        // The add screen gets the claimed token, so it can follow that bind.
        assertEquals(token, next.getStringExtra("add_iot_token"));

        // the add screen sees the bind; the name typed is the camera's in the cloud list.
        AddIvyDeviceControlActivity adding = Robolectric.buildActivity(AddIvyDeviceControlActivity.class, next).setup().get();
        EditText name = adding.findViewById(R.id.et_gateway_name);
        // The bind shows up as the default camera name in the name field; until then the field
        // differs.
        waitFor(() -> name.getText().toString().equals(adding.getString(R.string.s_my_camera)));
        name.setText("Shed 4G");
        adding.findViewById(R.id.btn_add_gateway_name_commit).performClick();
        waitFor(() -> shadowOf(adding).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, send(new DeviceListRequest()));
        // The renamed camera is first in the cloud list read back.
        assertEquals("Shed 4G", ActivityStack.activeDevices.get(0).getDeviceName());
    }

    /** The text of the QR code an image shows, null while it shows none. */
    private static String qrText(ImageView image) {
        // Before the code is drawn the image has no bitmap, which counts as no code yet.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills the array row by row, width times height ARGB values, in the form
        // RGBLuminanceSource reads.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            // ReaderException covers an image that has no readable code yet, so the caller's wait
            // tries again.
            return null;
        }
    }

    @Test
    public void aBellRefusingThePasswordIsNotAdded() {
        registerAndLogIn("refused@example.com", "Secret123");
        RingBellCgi bell = RingBellCgi.start("00626E0000E8", "ZDVADDTEST0000000008AB1X", "1");
        // The bell no longer accepts the password the app logs in with.
        bell.changePassword("Changed-1");
        AddRingBellEndActivity end = Robolectric.buildActivity(AddRingBellEndActivity.class,
                scanned("m=00626E0000E8;t=abcdef", true)).setup().get();
        waitFor(() -> end.findViewById(R.id.ll_add_gateway_faild).getVisibility() == View.VISIBLE);
        // An empty clock means the app never set it, so nothing was sent after the failed login.
        assertTrue(bell.clock().isEmpty());
        assertEquals(0, send(new DeviceListRequest()));
        // The cloud list has no ring bell after the failed add.
        assertTrue(ActivityStack.ringbellList.isEmpty());
    }

    @Test
    public void aCameraFoundOnTheLanIsAddedFromItsSearchRow() {
        registerAndLogIn("lan@example.com", "Secret123");
        DiscoveryNode node = new DiscoveryNode();
        node.uid = CAMERA;
        node.mac = "00626E0000D6";
        node.ip = "127.0.0.1";
        node.port = 88;
        node.name = "Yard";
        // Registered with no account or product info.
        FosSdkJNI.registerDevice(node);
        // As AddCameraWiredWayActivity opens it for a cabled camera; the camera never binds itself.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), AddIvyDeviceControlActivity.class)
                .putExtra("add_device_uid", CAMERA).putExtra("add_device_type", 4)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        ActivityController<AddIvyDeviceControlActivity> adding = Robolectric.buildActivity(AddIvyDeviceControlActivity.class, opened).setup();
        // Its LAN search starts once the progress shown reaches 80 % (about a minute in).
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(adding.get()).peekNextStartedActivity() != null;
        });
        // The add screen is paused and stopped before the search screen is built.
        adding.pause().stop();
        // Built from the Intent the add screen started, with the phone on Wi-Fi.
        AddDeviceWlanSearchActivity search = lanSearch(shadowOf(adding.get()).getNextStartedActivity());
        ListView rows = search.findViewById(R.id.lv_camerasearch);
        // Exactly the one camera put on the LAN.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        // populateItems on the line before makes the row a child view, so it can be clicked.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AddCameraControl.class.getName(), next.getComponent().getClassName());
        assertEquals(CAMERA, next.getStringExtra("add_device_uid"));
        assertEquals("00626E0000D6", next.getStringExtra("add_device_mac"));
        // The search row passes on the UID, the MAC and the camera type of a plain camera.
        assertEquals(EAddCameraType.TYPE_IPC.ordinal(), next.getIntExtra("add_camera_type", -1));
    }

    @Test
    public void lanSearchRowsOpenTheAddOfTheirKind() {
        registerAndLogIn("rows@example.com", "Secret123");
        // Node types for the three devices, in the order their rows are expected to open
        // AddNVRControl, AddFosNVRControl and AddStationControl.
        int[] kinds = {2, 1001, 1002};
        for (int i = 0; i < kinds.length; i++) {
            DiscoveryNode node = new DiscoveryNode();
            // 19 characters, then the digit i, then "AC1X" give a 24-character UID with 'A' at
            // index 20 and 'C' at index 21; i = 0 gives ...0010AC1X.
            node.uid = "ZDVADDTEST000000001" + i + "AC1X";
            node.mac = "00626E0000F" + i;
            node.ip = "127.0.0.1";
            node.type = kinds[i];
            FosSdkJNI.registerDevice(node);
        }
        // A ring bell on the LAN is the fourth row.
        RingBellCgi.start("00626E0000F3", "ZDVADDTEST0000000013AB1X", "1");
        AddDeviceWlanSearchActivity search = lanSearch();
        ListView rows = search.findViewById(R.id.lv_camerasearch);
        // Waits for all four rows: three devices and one bell.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        shadowOf(rows).populateItems();
        Class<?>[] opens = {AddNVRControl.class, AddFosNVRControl.class, AddStationControl.class, AddRingBellEndActivity.class};
        for (int i = 0; i < opens.length; i++) {
            rows.performItemClick(rows.getChildAt(i), i, 0);
            waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
            // Taking each Intent clears it, so the next row's wait sees only the screen that row
            // started.
            assertEquals(opens[i].getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Its cameras' tiles show on the home list after the add, each with its camera's own signal and battery, and so after a new login, as its live view does. */
    @Test
    public void aStationFoundOnTheLanIsAddedToTheCloud() {
        registerAndLogIn("station@example.com", "Secret123");
        DiscoveryNode[] cameras = {new DiscoveryNode(), new DiscoveryNode()};
        // Two channel cameras with MACs ...E0 and ...E1; their names are what the tiles must show.
        for (int channel = 0; channel < 2; channel++) { // the cameras on its channels
            cameras[channel].mac = "00626E0000E" + channel;
            cameras[channel].name = "Camera " + channel;
            FosSdkJNI.registerDevice(cameras[channel]);
        }
        withSignalAndBattery(cameras);
        DiscoveryNode node = new DiscoveryNode();
        node.uid = "ZDVADDTEST0000000020AS1X";
        node.mac = "00626E0000F9";
        node.ip = "127.0.0.1";
        node.port = 88;
        node.type = 1002;
        node.name = "Station";
        // The station reports the two cameras on its channels.
        FosNVRJNI.registerNVR(node, "admin", "", new com.fossdk.sdk.nvr.ProductAllInfo(), cameras);
        AddDeviceWlanSearchActivity search = lanSearch();
        ListView rows = search.findViewById(R.id.lv_camerasearch);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        AddStationControl add = Robolectric.buildActivity(AddStationControl.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The add finishes by starting MainActivity, which is built from that Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.next(add)).setup().visible().get();
        tilesReadTheirCameras(main, "Camera 0", "Camera 1");
        // The station is listed under its own MAC, apart from its cameras.
        assertEquals("00626E0000F9", ActivityStack.stations.get(0).getMacAddr());

        main.findViewById(R.id.rb_bottom_bar_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ly_sign_out) != null && main.findViewById(R.id.ly_sign_out).isShown());
        // One second clears the fast-click window before the sign-out row is clicked.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ly_sign_out).performClick();
        // Sign-out only happens once its dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.next(main, LoginActivity.class)).setup().get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText("station@example.com");
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen starts MainActivity, which is built to show the station again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, AppTestSupport.next(login, MainActivity.class)).setup().visible().get();
        tilesReadTheirCameras(again, "Camera 0", "Camera 1"); // the station's report at its new login reaches the listed station
        // The frame of the first tile opens that camera's live view.
        StationLiveTest.tiles(again).get(0).getFrame().performClick();
        BpiLiveVideoActivity live = Robolectric.buildActivity(BpiLiveVideoActivity.class, AppTestSupport.next(again, BpiLiveVideoActivity.class)).setup().visible().get();
        // Camera 0 has Wi-Fi level 3, so the live view shows the level-3 signal icon.
        assertEquals(R.drawable.home_wifi_3, shadowOf(live.findViewById(R.id.iv_wifi_signal_bpi).getBackground()).getCreatedFromResId());
    }

    /** Two station cameras, each with its own signal and battery: Wi-Fi 3 and 80 %, Wi-Fi 1 and 35 %. */
    public static void withSignalAndBattery(DiscoveryNode[] cameras) {
        // Only the first two entries are used, so the array needs at least two cameras.
        for (int channel = 0; channel < 2; channel++) {
            com.fossdk.sdk.ipc.BatteryInfo battery = new com.fossdk.sdk.ipc.BatteryInfo();
            // Channel 0 gets 80 and channel 1 gets 80 - 45 = 35.
            battery.quantity = 80 - 45 * channel;
            FosSdkJNI.setDeviceState(cameras[channel], "battery", battery);
            // Channel 0 gets level 3 and channel 1 gets 3 - 2 = 1.
            FosSdkJNI.setDeviceState(cameras[channel], "wifiLevel", 3 - 2 * channel);
        }
    }

    /** Each camera tile of the station row reads its own camera's name, signal and battery step (those of withSignalAndBattery). */
    public static void tilesReadTheirCameras(MainActivity main, String... names) {
        // Reads exactly two tiles, so names needs at least two entries.
        for (int channel = 0; channel < 2; channel++) {
            // In each tile, child 1 holds a group whose child 0 contains the texts: the name
            // first, then the signal and battery line.
            ViewGroup texts = (ViewGroup) ((ViewGroup) StationLiveTest.tiles(main).get(channel).getChildAt(1)).getChildAt(0);
            assertEquals(names[channel], ((TextView) texts.getChildAt(0)).getText().toString());
            // 80 % reads as battery step 4 and 35 % as step 1; the two spaces are part of the
            // text.
            String reads = channel == 0 ? "Wi-Fi 3  Battery 4" : "Wi-Fi 1  Battery 1";
            // The signal and battery line fills in after the camera's state is read, so the test
            // waits for it while the name is checked at once.
            waitFor(() -> reads.equals(((TextView) texts.getChildAt(1)).getText().toString()));
        }
    }

    @Test
    public void theUidTellsItsKindAndFeatures() {
        for (String uid : new String[]{CAM_4G_WIFI, CAM_4G_WIRED, NVR, BATTERY}) {
            assertTrue(uid, CommonUtils.isIvyDevice(uid));
        }
        // Same prefix, but with 'A' and 'C' at indices 20 and 21, CAMERA is not of this kind.
        assertFalse(CommonUtils.isIvyDevice(CAMERA));
        assertTrue(CommonUtils.is4GUid(CAM_4G_WIRED));
        assertTrue(CommonUtils.is4GWithWifi(CAM_4G_WIFI));
        assertFalse(CommonUtils.is4GWithWifi(CAM_4G_WIRED));
        assertFalse(CommonUtils.is4GWithWifi(BATTERY));
        assertTrue(CommonUtils.isSupportSoundWave(BATTERY));
        assertFalse(CommonUtils.isSupportSoundWave(CAMERA));

        // An old device is one already in the device list.
        assertFalse(CommonUtils.findOldDevice(CAM_4G_WIFI));
        Camera listed = new Camera();
        listed.setIpcUid(CAM_4G_WIFI);
        ActivityStack.activeDevices.add(listed);
        // The same UID counts as old once a Camera with it is in ActivityStack.activeDevices.
        assertTrue(CommonUtils.findOldDevice(CAM_4G_WIFI));
    }

    @Test
    public void aBluetoothAddAsksForTheHomeWifiAndSendsItToTheCamera() throws Exception {
        registerAndLogIn("bt@example.com", "Secret123");
        Context app = RuntimeEnvironment.getApplication();
        // The phone is on "HomeNet", which the Wi-Fi question below names.
        BluetoothAdapter radio = bluetoothOnHomeNet();

        // As AddCameraWifiWayActivity opens it for a Wi-Fi device chosen on the add screen.
        Intent opened = new Intent(app, AddBluetoothActivity.class).putExtra("add_device_type", 10)
                .putExtra("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
        ActivityController<AddBluetoothActivity> screen = Robolectric.buildActivity(AddBluetoothActivity.class, opened).setup();
        AddBluetoothActivity add = screen.get();
        BluetoothDevice cam = found(radio, "00:62:6E:00:00:B8", "CAM_00B8");
        ListView rows = add.findViewById(R.id.lv_search);
        // The found camera's row only exists as a child view after populateItems.
        shadowOf(rows).populateItems();
        // The Wi-Fi question cancelled: nothing is connected, a second tap asks again.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Cancelling the question has to leave the camera unconnected.
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_wifi_cancle).performClick();
        ShadowLooper.idleMainLooper();
        // No GATT was opened, so nothing was sent to the camera.
        assertTrue(shadowOf(cam).getBluetoothGatts().isEmpty());
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        Dialog question = ShadowDialog.getLatestDialog();
        // The question ends with the SSID of the phone's current Wi-Fi.
        assertTrue(((TextView) question.findViewById(R.id.tv_wifi_dialog)).getText().toString().endsWith("HomeNet"));
        ((EditText) question.findViewById(R.id.et_wifi_dialog)).setText("Garden-2024!");
        question.findViewById(R.id.bn_wifi_add).performClick();
        // Idling lets the app start its GATT connection to the camera.
        ShadowLooper.idleMainLooper();

        String sent = written(cam);
        // The written text has S: with the SSID, P: with the password, then K: with the token.
        assertTrue(sent, sent.contains("S:HomeNetP:Garden-2024!K:"));

        // The camera claims the token it was sent; the app names it.
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("K:([0-9a-f]{16})").matcher(sent);
        assertTrue(token.find());
        HttpURLConnection claim = (HttpURLConnection) new URL(CloudServer.start().url()
                + "/device/bind/claim?bindToken=" + token.group(1) + "&mac=00626E0000B8").openConnection();
        assertEquals(200, claim.getResponseCode());
        EditText name = add.findViewById(R.id.et_device_name);
        // The claim shows up as the default camera name in the name field.
        waitFor(() -> name.getText().toString().equals(add.getString(R.string.s_my_camera)));
        name.setText("Porch cam");
        add.findViewById(R.id.btn_add_device_name_commit).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // Committing the name closes the add screen.
        assertTrue(add.isFinishing());
        // The screen is fully destroyed before the list is read.
        screen.pause().stop().destroy();
        assertEquals(0, send(new DeviceListRequest()));
        assertEquals("Porch cam", ActivityStack.activeDevices.get(0).getDeviceName());
    }

    @Test
    public void aBluetoothAddOfAScannedUidAsksForTheHomeWifiBeforeItSearches() {
        registerAndLogIn("btuid@example.com", "Secret123");
        BluetoothAdapter radio = bluetoothOnHomeNet();
        // As BaseActivity opens it for a scanned Bluetooth camera's UID, with no Wi-Fi.
        Robolectric.buildActivity(AddBluetoothActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddBluetoothActivity.class).putExtra("add_device_uid", BLUETOOTH_CAM)).setup();
        // The question already shows after setup, before any camera was found.
        Dialog question = ShadowDialog.getLatestDialog();
        ((EditText) question.findViewById(R.id.et_wifi_dialog)).setText("Garden-2024!");
        question.findViewById(R.id.bn_wifi_add).performClick();
        // The camera is advertised as "CAM_" followed by the UID's first six characters, which is
        // the name this search looks for.
        String sent = written(found(radio, "00:62:6E:00:00:B9", "CAM_" + BLUETOOTH_CAM.substring(0, 6)));
        assertTrue(sent, sent.contains("S:HomeNetP:Garden-2024!K:"));
    }

    /** Bluetooth on and allowed, the phone on the Wi-Fi "HomeNet"; the radio. */
    private static BluetoothAdapter bluetoothOnHomeNet() {
        Context app = RuntimeEnvironment.getApplication();
        // Without the BLE feature the app would not use the Bluetooth scanner.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        shadowOf(radio).setEnabled(true);
        // The Bluetooth permissions are granted so the scan and the connection can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        // Returns the default adapter, now enabled, for the search helpers.
        return radio;
    }

    /** A camera of this address and name found by the search, which starts once the cloud has given the bind token. */
    private static BluetoothDevice found(BluetoothAdapter radio, String address, String name) {
        BluetoothDevice cam = ShadowBluetoothDevice.newInstance(address);
        shadowOf(cam).setName(name);
        // A scan callback exists only after the search began, so the result is delivered only
        // then.
        waitFor(() -> !shadowOf(radio.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback scan : shadowOf(radio.getBluetoothLeScanner()).getScanCallbacks()) {
            // Every registered callback gets the same result, with a signal of -50 dBm.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(cam, null, -50, 0));
        }
        // Results are handled on the main looper, so idling lets the app pick this camera.
        ShadowLooper.idleMainLooper();
        return cam;
    }

    /** What the app writes to the camera it connects to, up to its "send ok". */
    private static String written(BluetoothDevice cam) {
        // The first GATT the app opened to this camera.
        BluetoothGatt gatt = shadowOf(cam).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The service and the writable characteristic the app looks for among the camera's
        // discovered services.
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("00002a8a-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting the connection lets the app discover the service and start writing.
        shadowOf(cam).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Each chunk the app writes, as the camera receives it.
        StringBuilder sent = new StringBuilder();
        // The app's own callback is kept, so every write is still passed on to it.
        BluetoothGattCallback appSide = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                sent.append(new String(ch.getValue()));
                // Forwarded after recording, so the app gets its write confirmations and sends the
                // next chunk.
                appSide.onCharacteristicWrite(g, ch, status);
            }
        });
        // The app ends its writes with "send ok", so waiting for that gives the whole text.
        waitFor(() -> sent.toString().endsWith("send ok"));
        return sent.toString();
    }

    @Test
    public void aCameraJoinedByItsHotspotOpensItsLiveViewAndTheHotspotIsSaved() {
        registerAndLogIn("spot@example.com", "Secret123");
        Context app = RuntimeEnvironment.getApplication();
        DiscoveryNode node = new DiscoveryNode();
        node.uid = CAMERA;
        node.mac = "00626E0000A1";
        node.ip = "127.0.0.1";
        node.port = 88;
        FosSdkJNI.registerDevice(node);
        // The hotspot of a camera joined before heads the device list; the phone is now on this camera's hotspot.
        AppSettings settings = new AppSettings(app);
        // A hotspot from an earlier camera is saved, so the test can see it replaced.
        settings.setHotSpot(new Gson().toJson(new HotSpot("Cam_00A0", "12345678", "00626E0000A0")));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("Cam_00A1");
        // The phone's Wi-Fi reports the new camera's hotspot SSID.
        shadowOf(wifi).setConnectionInfo(joined);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission and GPS are turned on before the hotspot screens open.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // As the list's hotspot row opens it.
        HotSpotAlreadyConnectActivity row = Robolectric.buildActivity(HotSpotAlreadyConnectActivity.class).setup().get();
        row.findViewById(R.id.btn_connect_hot_spot).performClick();
        ActivityController<HotSpotConnectingActivity> connecting = Robolectric.buildActivity(HotSpotConnectingActivity.class,
                shadowOf(row).getNextStartedActivity()).setup();
        // Connecting ends by starting the live view once the camera is reached.
        waitFor(() -> shadowOf(connecting.get()).peekNextStartedActivity() != null);
        assertEquals(BinocularLiveVideoActivity.class.getName(),
                shadowOf(connecting.get()).getNextStartedActivity().getComponent().getClassName());
        // The camera reached is stored as the current camera under the cache key the live view
        // reads.
        assertEquals(CAMERA, ((Camera) ZendevoApplication.getInstance().getCache("global_current_camera")).getIpcUid());
        // The screen is destroyed before the saved hotspot is read.
        connecting.pause().stop().destroy();
        HotSpot saved = new Gson().fromJson(settings.getHotSpot(), HotSpot.class);
        // The saved hotspot is now the one joined, with the camera's MAC.
        assertEquals("Cam_00A1", saved.getSsid());
        assertEquals("00626E0000A1", saved.getMac());
    }

    /** A new bind token of the account, as ScanGenerateQRActivity gets for its QR code. */
    private static String bindToken() {
        // A one-element array lets the listener store the token, as in shareCode.
        String[] token = new String[1];
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                // The request's data is the token string itself, not JSON.
                token[0] = (String) data;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int error, String body) {
            }
        }, new BindDeviceTokenRequest()).build());
        // The request answers asynchronously, so the helper waits for the token.
        waitFor(() -> token[0] != null);
        return token[0];
    }

    /** The doorbell claims the token of the QR code it was shown. */
    private static void claim(String token) throws Exception {
        // A photo doorbell with a MAC ending in F1 claims the token; 200 means the cloud accepted
        // it.
        assertEquals(200, ((HttpURLConnection) new URL(CloudServer.start().url() + "/device/bind/claim?bindToken="
                + token + "&mac=00626E0000F1").openConnection()).getResponseCode());
    }

    @Test
    public void aPhotoDoorbellAddedBlocksBackOnlyOnItsOwnScreen() throws Exception {
        registerAndLogIn("photo@example.com", "Secret123");
        String token = bindToken();
        // As ScanGenerateQRActivity opens it; the doorbell claims the token of its QR code.
        AddPhotoDoorbellControlActivity added = Robolectric.buildActivity(AddPhotoDoorbellControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPhotoDoorbellControlActivity.class)
                        .putExtra("add_iot_token", token)).setup().get();
        // Claimed after the screen opened, so the screen learns of it through its repeated asks.
        claim(token);
        waitFor(() -> added.findViewById(R.id.ll_add_gateway_success).isShown());
        added.onBackPressed();
        // Back does not close the screen while it shows the added doorbell.
        assertFalse(added.isFinishing());
        // The next add, still waiting for its doorbell, can be left.
        AddPhotoDoorbellControlActivity next = Robolectric.buildActivity(AddPhotoDoorbellControlActivity.class).setup().get();
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }

    /** A photo doorbell's add left while it waits asks the cloud no more: a later claim is not shown on it. */
    @Test
    public void aPhotoDoorbellAddLeftWhileWaitingStopsAsking() throws Exception {
        registerAndLogIn("photoleft@example.com", "Secret123");
        String token = bindToken();
        ActivityController<AddPhotoDoorbellControlActivity> left = Robolectric.buildActivity(AddPhotoDoorbellControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPhotoDoorbellControlActivity.class)
                        .putExtra("add_iot_token", token)).setup();
        // The first ask has been answered, so the next one is the one a left screen must not make.
        AppTestSupport.settle(); // the first answer is in and the next ask is due in 2 s
        left.get().onBackPressed();
        left.pause().stop().destroy();
        claim(token);
        // Three seconds pass, more than the 2 s between asks, so a running ask would fire within
        // this time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.settle();
        // The success layout stays hidden: no ask after leaving saw the claim.
        assertEquals(View.GONE, left.get().findViewById(R.id.ll_add_gateway_success).getVisibility());
    }

    @Test
    public void onlyBackOnTheIotQrCodeStopsTheWifiSetup() {
        ActivityController<IotDeviceScanQRCodeActivity> qr = Robolectric.buildActivity(IotDeviceScanQRCodeActivity.class).setup();
        // Checks the broadcasts the screen has sent so far for the stop action.
        java.util.function.BooleanSupplier stopSent = () -> shadowOf(qr.get()).getBroadcastIntents().stream()
                .anyMatch(sent -> EZLinkService.STOP_ACTION.equals(sent.getAction()));
        qr.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Another key passed to onKeyDown sends no stop.
        assertFalse(stopSent.getAsBoolean());
        qr.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(stopSent.getAsBoolean());
        // The screen is paused once the checks are done.
        qr.pause();
    }

    @Test
    public void theDoorbellNameScreensBackButtonClosesIt() {
        // Tests that the name screen's left navigation button closes the screen.
        SetingRingbellNameActivity name = Robolectric.buildActivity(SetingRingbellNameActivity.class).setup().get();
        name.findViewById(R.id.btn_navigate_left).performClick();
        assertTrue(name.isFinishing());
    }

    @Test
    public void aScannedSpotlightOrFloodlightOpensTheAddOfItsKind() {
        ActivityController<ScanGenerateQRActivity> qr = Robolectric.buildActivity(ScanGenerateQRActivity.class).setup();
        // 'P' at index 21 gives the spotlight type.
        qr.get().dealWithPageForword("ZDVADDTEST0000000007" + "5P1X");
        assertEquals(EAddCameraType.TYPE_SPOTLIGHT.ordinal(), shadowOf(qr.get()).getNextStartedActivity().getIntExtra("add_camera_type", -1));
        // 'F' at index 21 gives the floodlight type; the earlier Intent was already taken, so this
        // reads the new one.
        qr.get().dealWithPageForword("ZDVADDTEST0000000008" + "5F1X");
        assertEquals(EAddCameraType.TYPE_FLOODLIGHT.ordinal(), shadowOf(qr.get()).getNextStartedActivity().getIntExtra("add_camera_type", -1));
        // The screen is paused once the checks are done.
        qr.pause();
    }
}
