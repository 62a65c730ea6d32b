/*
 * Covers two NVR flows started from the main list. The first adds an NVR to the account, registers
 * two cameras and the recorder with those cameras as its channels, and stores three recordings on
 * the recorder. Its row must show "channels:2" and open the live screen with two connected frames,
 * and the playback button must open the disk timeline listing two entries. The second adds a
 * station NVR, gives the cloud server a record of its one camera, and checks that the row's cloud
 * icon opens the playback hub, whose right tab lists the one recording. node() builds the
 * discovery nodes both tests use.
 */
package com.zendevo.zendevo.module.live;

import static com.zendevo.zendevo.AppTestSupport.registerAndLogIn;
import static com.zendevo.zendevo.AppTestSupport.send;
import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static com.zendevo.zendevo.module.main.HomeJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.ProductAllInfo;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.FosNvrRecordInfo;
import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import request.NvrAddRequest;
import standin.CloudServer;

/** An NVR's channels live from its row (which shows their count before), its disk playback from live; a station NVR camera's playback hub from its row. */
@RunWith(RobolectricTestRunner.class)
public class NvrLiveTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    /**
     * Builds a loopback node whose uid is "ZDV" followed by the mac; callers change the uid or
     * name afterwards where they need to.
     */
    static DiscoveryNode node(String mac) {
        DiscoveryNode node = new DiscoveryNode();
        node.mac = mac;
        node.uid = "ZDV" + mac;
        node.ip = "127.0.0.1";
        return node;
    }

    @Test
    public void theRowOfAnNvrWithTwoCamerasOpensBothAndItsDiskPlayback() {
        registerAndLogIn("nvr@example.com", "Secret123");
        NVR nvr = new NVR();
        nvr.setMacAddr("00626E00N141");
        nvr.setUid("ZDV00626E00N141");
        nvr.setDeviceName("Recorder");
        nvr.setUserName("admin");
        nvr.setPassword("Nvr12345");
        // Adds the NVR on the account side; the SDK registration below is a separate step with the
        // same mac and credentials.
        send(new NvrAddRequest(nvr));
        DiscoveryNode[] cameras = {node("00626E00N142"), node("00626E00N143")};
        for (DiscoveryNode camera : cameras) {
            FosSdkJNI.registerDevice(camera);
        }
        DiscoveryNode recorder = node("00626E00N141");
        recorder.name = "Recorder";
        FosNVRJNI.registerNVR(recorder, "admin", "Nvr12345", new ProductAllInfo(), cameras);
        FosNvrRecordInfo[] records = new FosNvrRecordInfo[3]; // two of channel 0 on its disk, one of channel 1
        // For i = 0, 1, 2 the records start at 1, 2 and 3 o'clock today (minutes and seconds kept
        // from now), last 300 seconds, and fall on channels 0, 0 and 1 by integer division i / 2.
        for (int i = 0; i < 3; i++) {
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 1 + i);
            records[i] = new FosNvrRecordInfo();
            // Calendar gives milliseconds; the record takes seconds.
            records[i].startTime = start.getTimeInMillis() / 1000;
            records[i].endTime = records[i].startTime + 300;
            records[i].recordType = 1;
            records[i].channel = i / 2;
        }
        // Stored on the recorder's node under "recordings", where the disk playback screen reads
        // them.
        FosSdkJNI.setDeviceState(recorder, "recordings", records);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        // contentEquals compares the TextView's CharSequence text to the expected string.
        waitFor(() -> shown(root, R.id.tv_nvr_channel) != null
                && "channels:2".contentEquals(((TextView) shown(root, R.id.tv_nvr_channel)).getText()));
        ((View) shown(root, R.id.tv_nvr_channel).getParent()).findViewById(R.id.re_root).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareNVRLiveVideoActivity.class.getName(), next.getComponent().getClassName());

        ShareNVRLiveVideoActivity live = Robolectric.buildActivity(ShareNVRLiveVideoActivity.class, next).setup().visible().get();
        QuaterViewPager frames = live.findViewById(R.id.nvr_live_video_window);
        // Both frames must exist and both channel entries of the first NVR must report connected
        // before playback is opened.
        waitFor(() -> frames.getChildCount() == 2 && live.findViewById(R.id.ib_playback).isShown()
                && ActivityStack.nvrs.get(0).getNvripcInfos().get(0).connected
                && ActivityStack.nvrs.get(0).getNvripcInfos().get(1).connected);
        // The second frame must show channel 1.
        assertEquals(1, frames.getFrameView(1).getChannel());
        live.findViewById(R.id.ib_playback).performClick();
        Intent playback = shadowOf(live).getNextStartedActivity();
        assertEquals(NVRSDPlayBackTimeLineActivity.class.getName(), playback.getComponent().getClassName());
        NVRSDPlayBackTimeLineActivity disk = Robolectric.buildActivity(NVRSDPlayBackTimeLineActivity.class, playback).setup().visible().get();
        ListView listed = disk.findViewById(R.id.lv_sdvideo_nvr);
        // Two entries, as many as channel 0 holds of the three records.
        waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 2);
    }

    @Test
    public void theCloudIconOfAStationNvrCameraOpensItsPlaybackHub() {
        registerAndLogIn("nvrcloud@example.com", "Secret123");
        NVR nvr = new NVR();
        nvr.setMacAddr("00626E00N161");
        nvr.setUid("ZDVSTATIONNVR000000013AB");
        nvr.setDeviceName("Barn");
        nvr.setUserName("admin");
        nvr.setPassword("Nvr12345");
        send(new NvrAddRequest(nvr));
        // The cloud record gives the station one channel: camera "00626E00N162" on channel 0, with
        // supportStore set to 1.
        CloudServer.start().registerDevice("00626E00N161", JsonParser.parseString(
                "{\"nvripcInfos\": [{\"channel\": 0, \"macAddr\": \"00626E00N162\", \"supportStore\": 1}]}").getAsJsonObject());
        DiscoveryNode camera = node("00626E00N162");
        FosSdkJNI.registerDevice(camera);
        DiscoveryNode station = node("00626E00N161");
        // The station's uid is taken from the NVR added to the account, so both sides name the
        // same device.
        station.uid = nvr.getUid();
        station.name = "Barn";
        FosNVRJNI.registerNVR(station, "admin", "Nvr12345", new ProductAllInfo(), camera);
        // Starts at 1 o'clock today and lasts 300 seconds.
        FosNvrRecordInfo record = new FosNvrRecordInfo(); // one recording of the camera on the station's disk
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 1);
        record.startTime = start.getTimeInMillis() / 1000;
        record.endTime = record.startTime + 300;
        record.recordType = 1;
        FosSdkJNI.setDeviceState(station, "recordings", new FosNvrRecordInfo[]{record});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        // The icon is clicked only after the first NVR reports connected.
        waitFor(() -> shown(root, R.id.iv_ipc_list_cloud_icon) != null && ActivityStack.nvrs.get(0).getIsConnected());
        shown(root, R.id.iv_ipc_list_cloud_icon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRPlaybackManageActivity.class.getName(), next.getComponent().getClassName());
        NVRPlaybackManageActivity hub = Robolectric.buildActivity(NVRPlaybackManageActivity.class, next).setup().visible().get();
        // The left tab shows first; the right tab is checked right after its click.
        assertTrue(hub.findViewById(R.id.rb_title_multi_left).isShown());
        hub.findViewById(R.id.rb_title_multi_right).performClick();
        assertTrue(((RadioButton) hub.findViewById(R.id.rb_title_multi_right)).isChecked());
        waitFor(() -> {
            // The list is looked up on every poll, since it may not exist until the right tab's
            // content shows.
            ListView listed = hub.findViewById(R.id.lv_sdvideo_nvr);
            return listed != null && listed.getAdapter() != null && listed.getAdapter().getCount() == 1;
        });
    }
}
