/*
 * Shows the five bundled doorbell ringtones plus a follow-system option for the current camera,
 * and keeps the device's setting in sync over the network. On start, getAudio asks the server
 * which tone is set and marks it. Tapping a row previews the tone through a MediaPlayer and sends
 * it with setAudio; the follow-system row sends "system" through setSYSAudio. The list rows, the
 * rings array and the raw resources in initMediaPlayer share one index, and the on-screen
 * selection changes only after the server accepts a change. The single mediaPlayer field is
 * released on pause, on completion and before each new preview.
 */
package com.zendevo.zendevo.module.setting;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableImageView2;
import com.zendevo.zendevo.entity.AudioBellDevice;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import request.SetAudioBellRequest;
import request.AudioBellQueryRequest;

import adapters.CommentAdapter;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * 修改铃声类
 */
public class RingNotificationSettingActivity extends BaseActivity {
    /**
     * Read from the application cache in create; its MAC address identifies the device in every
     * query and update, so create must run before any request.
     */
    private Camera currCam;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.image_follow_system)
    VariableImageView2 imageFollowSystem;

    private MediaPlayer mediaPlayer;
    private ArrayList<CommentInfo> list = new ArrayList<>();
    /**
     * The order must match the ringtone1 to ringtone5 rows and the raw resources in
     * initMediaPlayer: index i is previewed from the matching resource and saved as rings[i] +
     * ".wav".
     */
    String rings[] = new String[]{"ding_dong", "bell_ring", "barking", "telephone_ringtone", "piano"};
    CommentAdapter adapter;

    @Override
    public void destroy() {

    }

    private void initControl() {
        CommentInfo info = new CommentInfo();
        info.setName(getString(R.string.ringtone1));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.ringtone2));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.ringtone3));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.ringtone4));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.ringtone5));
        list.add(info);

        // A tap starts the preview and the save together, so the sound plays even if the save
        // later fails. Example: tapping the third row (i = 2) plays R.raw.barking and sends
        // barking.wav.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                initMediaPlayer(i);
                setAudio(i);
            }
        });
        adapter = new CommentAdapter(this, list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.ringtone);
        // The query runs after the adapter is set, so its success handler can mark a row.
        getAudio();
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer(int position) {
        // Stopping and releasing the previous player first keeps at most one preview playing and
        // frees its native resources.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;

        try {
            // Positions 0 to 4 follow the rings entries in the same order.
            if (position == 0) {
                mediaPlayer = MediaPlayer.create(this, R.raw.ding_dong);
            } else if (position == 1) {
                mediaPlayer = MediaPlayer.create(this, R.raw.bell_ring);
            } else if (position == 2) {
                mediaPlayer = MediaPlayer.create(this, R.raw.barking);
            } else if (position == 3) {
                mediaPlayer = MediaPlayer.create(this, R.raw.telephone_ringtone);
            } else if (position == 4) {
                mediaPlayer = MediaPlayer.create(this, R.raw.piano);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // When a tone ends, the player releases itself and clears the field, so onPause and
            // the next preview find null and don't touch a released player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
            // create returns a player that is already prepared, so playback is started directly below.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer arg0) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_ring_notification);
        ButterKnife.bind(this);
        initControl();
    }

    public void getAudio() {
        showProgress();
        AudioBellQueryRequest queryRequest = new AudioBellQueryRequest(currCam.getMacAddr());
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int what, String msg) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object returnData) {
                hideProgress("");
                // If the bound views are gone (imageFollowSystem is null), the response is
                // ignored.
                if (imageFollowSystem == null) {
                    return;
                }
                List<AudioBellDevice.AudioBellDevicesBean> bellDevices = (List<AudioBellDevice.AudioBellDevicesBean>) returnData;
                // Only the first entry is read. Example: "piano.wav" matches rings[4] and selects
                // row 4, and "system" selects -1 and shows the follow-system mark. A name matching
                // neither changes no selection and leaves the mark hidden.
                if (bellDevices != null && bellDevices.size() > 0) {
                    imageFollowSystem.setVisibility(View.GONE);
                    AudioBellDevice.AudioBellDevicesBean bean = bellDevices.get(0);
                    // the device reports either one of the ringtone files or "system"
                    for (int i = 0; i < rings.length; i++) {
                        // The "system" test sits inside the loop, so for a device on follow-system
                        // it fires at i = 0, once the ding_dong comparison fails.
                        if ((rings[i] + ".wav").equals(bean.getFileName())) {
                            if (adapter != null) {
                                adapter.setSelectedPosition(i);
                            }
                            break;
                        } else if ("system".equals(bean.getFileName())) {
                            if (adapter != null) {
                                adapter.setSelectedPosition(-1);
                                imageFollowSystem.setVisibility(View.VISIBLE);
                            }
                            break;
                        }

                    }
                } else {
                    // A null or empty list shows the follow-system mark and leaves the adapter
                    // unchanged.
                    imageFollowSystem.setVisibility(View.VISIBLE);
                }
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, queryRequest).build());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any preview when the screen leaves the foreground and frees the player; a later
        // tap creates a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @OnClick({R.id.btn_navigate_left, R.id.rl_follow_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // The slide animation is applied right after finish so the exit animates to the
                // right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_follow_system:
                // Any playing preview is stopped before switching to the system tone.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                setSYSAudio();
                break;
        }
    }

    public void setAudio(final int position) {
        showProgress();

        AudioBellDevice audioBellDevice = new AudioBellDevice();
        AudioBellDevice.AudioBellDevicesBean audioBellDevice1 = new AudioBellDevice.AudioBellDevicesBean();
        // Builds the payload for the chosen index. Example: position 1 gives channel id
        // "I_bell_ring" and file name "bell_ring.wav"; the message type 18 and the request's
        // second argument 1 are the same as in setSYSAudio.
        audioBellDevice1.setChannelId("I_" + rings[position]);
        audioBellDevice1.setFileName(rings[position] + ".wav");
        audioBellDevice1.setMacAddr(currCam.getMacAddr());
        audioBellDevice1.setMsgTpye(18);

        List<AudioBellDevice.AudioBellDevicesBean> bellDevices = new ArrayList<>();
        bellDevices.add(audioBellDevice1);

        audioBellDevice.setAudioBellDevices(bellDevices);
        // Gson serialises the wrapper and its one-entry list into the request body.
        String json = new Gson().toJson(audioBellDevice);

        SetAudioBellRequest jsonRequest = new SetAudioBellRequest(json, 1);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int what, String msg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object returnData) {
                hideProgress("");
                // The row and the follow-system mark change only on success, so a failed save
                // leaves the previous selection showing.
                adapter.setSelectedPosition(position);
                imageFollowSystem.setVisibility(View.GONE);
            }
        }, jsonRequest).build());
    }


    public void setSYSAudio() {
        showProgress();

        AudioBellDevice audioBellDevice = new AudioBellDevice();
        AudioBellDevice.AudioBellDevicesBean audioBellDevice1 = new AudioBellDevice.AudioBellDevicesBean();
        // An empty channel id with file name "system" is the form getAudio recognises as
        // follow-system.
        audioBellDevice1.setChannelId("");
        audioBellDevice1.setFileName("system");
        audioBellDevice1.setMacAddr(currCam.getMacAddr());
        audioBellDevice1.setMsgTpye(18);

        List<AudioBellDevice.AudioBellDevicesBean> bellDevices = new ArrayList<>();
        bellDevices.add(audioBellDevice1);
        audioBellDevice.setAudioBellDevices(bellDevices);
        String json = new Gson().toJson(audioBellDevice);
        SetAudioBellRequest jsonRequest = new SetAudioBellRequest(json, 1);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int what, String msg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object returnData) {
                hideProgress("");
                if (adapter != null) {
                    // -1 is the same selection getAudio applies when the device reports "system".
                    adapter.setSelectedPosition(-1);
                    imageFollowSystem.setVisibility(View.VISIBLE);
                }
            }
        }, jsonRequest).build());
    }
}
