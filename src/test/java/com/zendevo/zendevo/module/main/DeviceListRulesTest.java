/*
 * Checks that refreshing the device list updates the lists in ActivityStack in place. It seeds one
 * account with two cameras, a base station with a locally stored sub-device at channel 1, and an
 * NVR. It then lists the devices, removes one camera in the cloud and lists again. After the
 * second refresh the kept camera, station and NVR must be the very objects from the first refresh,
 * with the camera's SDK handle, the station's sub-device and a hand-set NVR channel list
 * unchanged.
 */
package com.zendevo.zendevo.module.main;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.DiscoveryNode;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.db.CameraPersistence;
import request.AddCameraRequest;
import request.DeleteCameraRequest;
import request.DeviceListRequest;
import request.NvrAddRequest;
import request.StationBindRequest;

/** The device list's rules: a refresh keeps handles, cameras and channels, and drops unlisted devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRulesTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Builds an unsaved camera named after its MAC, with a uid of "ZDV" plus the MAC;
     * "00626E00D0A1" gives uid "ZDV00626E00D0A1".
     */
    private static Camera camera(String mac) {
        Camera camera = new Camera();
        camera.setMacAddr(mac);
        camera.setIpcUid("ZDV" + mac);
        camera.setDeviceName(mac);
        camera.setUsername("admin");
        return camera;
    }

    @Test
    public void aRefreshKeepsHandlesCamerasAndChannelsAndDropsUnlistedDevices() {
        registerAndLogIn("lists@example.com", "Secret123");
        send(new AddCameraRequest(camera("00626E00D0A1"), true));
        send(new AddCameraRequest(camera("00626E00D0A2"), true));
        BaseStation station = new BaseStation();
        station.setMacAddr("00626E00D0B1");
        station.setDeviceName("Station");
        send(new StationBindRequest(station));
        NVR nvr = new NVR();
        nvr.setMacAddr("00626E00D0C1");
        nvr.setDeviceName("Recorder");
        send(new NvrAddRequest(nvr));
        // A station sub-device saved only to local storage under the current user, at channel 1;
        // it is expected at index 1 of the station's BpiInfo array after each refresh.
        BpiInfo stored = new BpiInfo();
        stored.setMacAddr("00626E00D0B2");
        stored.setStation_mac("00626E00D0B1");
        stored.setChannel(1);
        stored.setOnline(1);
        CameraPersistence.updateBpiInfo(stored, Account.getInstance().getUserName());

        // Registers a reachable device for the first camera only, so that camera can connect and
        // get an SDK handle.
        DiscoveryNode node = new DiscoveryNode();
        node.mac = "00626E00D0A1";
        node.uid = "ZDV00626E00D0A1";
        node.ip = "127.0.0.1";
        FosSdkJNI.registerDevice(node);

        assertEquals(0, send(new DeviceListRequest()));
        // Two cameras are listed; the station and the NVR go into their own lists.
        assertEquals(2, ActivityStack.activeDevices.size());
        Camera kept = ActivityStack.activeDevices.get(0);
        waitFor(kept::getIsConnected);
        // The handle is read only after the connection, so the second refresh can be checked to
        // keep it.
        int handle = kept.getSDKHandler();
        BaseStation listedStation = ActivityStack.stations.get(0);
        assertEquals("00626E00D0B2", listedStation.getBpiInfos()[1].getMacAddr());
        NVR listedNvr = ActivityStack.nvrs.get(0);
        // Gives the listed NVR one channel entry by hand; the refresh must keep this list, so its
        // size is still 1 afterwards.
        listedNvr.setNvripcInfos(new ArrayList<>(Collections.singletonList(new NVRIPCInfo())));

        // Removes the second listed camera in the cloud, so the next listing no longer contains
        // it.
        assertEquals(0, send(new DeleteCameraRequest(ActivityStack.activeDevices.get(1).getId())));
        assertEquals(0, send(new DeviceListRequest()));

        assertEquals(1, ActivityStack.activeDevices.size());
        // assertSame checks identity: the remaining camera is the same object, not a fresh copy
        // with equal fields.
        assertSame(kept, ActivityStack.activeDevices.get(0));
        assertEquals(handle, kept.getSDKHandler());
        assertSame(listedStation, ActivityStack.stations.get(0));
        assertEquals("00626E00D0B2", listedStation.getBpiInfos()[1].getMacAddr());
        assertSame(listedNvr, ActivityStack.nvrs.get(0));
        assertEquals(1, listedNvr.getNvripcInfos().size());
    }
}
