/*
 * Lets the user pick one of five bell ringtones for the current camera. create() takes the camera
 * from the application cache and builds the list, then asks the device for its stored bell
 * settings so the matching row is selected. Tapping a row plays the bundled sound through a
 * MediaPlayer and writes the tapped index to the device as the new tone. Reads and writes use the
 * SDK call when CommonUtils.isCameraSupported accepts the camera, and a CGI command otherwise;
 * both paths show progress and hide it in every callback. The player is released before each new
 * preview and in onPause.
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
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import adapters.CommentAdapter;

import log.Logger2;

public class RingtoneActivity extends BaseActivity{

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    /**
     * List entries; each index is also the tone number sent to and read from the camera.
     */
    private ArrayList<CommentInfo> list=new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    CommentAdapter adapter;
    private Camera              currCam;
    private CameraSdkApi2        _fosSDKMethod;
    /**
     * Bell type from the last successful read, 0 until then; it is sent back unchanged with each
     * tone change, so only the tone is altered.
     */
    private int BellType;
    /**
     * Preview player; null whenever nothing is playing or it has been released.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void create() {
        // Must be set before initControl(), because getBellKeyBellType uses it for the support
        // check.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_ringtone);
        // Binding has to follow setContentView and come before initControl(), which uses listview
        // and navigateTitle.
        ButterKnife.bind(RingtoneActivity.this);
        initControl();

    }


    /**
     * The five entries are added in order, so position n previews raw ringtone(n+1) and is stored
     * on the camera as tone n.
     */
    private void initControl() {
        CommentInfo info=new CommentInfo();
        info.setName(getString(R.string.ringtone1));
        list.add(info);
        CommentInfo info1=new CommentInfo();
        info1.setName(getString(R.string.ringtone2));
        list.add(info1);
        CommentInfo info2=new CommentInfo();
        info2.setName(getString(R.string.ringtone3));
        list.add(info2);
        CommentInfo info3=new CommentInfo();
        info3.setName(getString(R.string.ringtone4));
        list.add(info3);
        CommentInfo info4=new CommentInfo();
        info4.setName(getString(R.string.ringtone5));
        list.add(info4);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview plays at once, but the row highlight only moves when the camera
                // confirms the new tone.
                initMediaPlayer(position);
                setBellKeyBellType(currCam, position);
            }
        });
        adapter=new CommentAdapter(RingtoneActivity.this,list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.activity_ringtones_call_reminder);
        // Runs after the adapter is attached, because both success callbacks call
        // adapter.setSelectedPosition.
        getBellKeyBellType(currCam);
    }

    /**
     * Stops and frees any earlier player before creating the next, so only one preview sounds at a
     * time; positions 0 to 4 map to the five raw sounds.
     */
    private void initMediaPlayer(int position){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=null;
        try {
            if (position==0){
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, R.raw.ringtone1);
            }else if (position==1){
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, R.raw.ringtone2);
            }else if (position==2){
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, R.raw.ringtone3);
            }else if (position==3){
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, R.raw.ringtone4);
            }else if (position==4){
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, R.raw.ringtone5);
            }
            // Uses the music stream, so the preview follows the media volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Frees the player when the clip ends and nulls the field, so a later tap or onPause
            // skips stop and release.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            });
            // MediaPlayer.create() returns an already prepared player, so start it directly
            mediaPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {

    }

    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
        // The slide animation is applied right after finish() so it is used for this closing
        // transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 获取门铃铃声 和 震动类型
     */
    public void getBellKeyBellType(Camera camera) {
        // The spinner is hidden by whichever of the three callbacks fires on the chosen path.
        showProgress();
        // The SDK path takes the camera's handle number and replies with JSON; the other path
        // sends a CGI command and replies with text.
        if (CommonUtils.isCameraSupported(currCam)) {
            _fosSDKMethod.getBellKeyBellType(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    JSONObject param = (JSONObject) obj;
                    // Falls back to the first row when the reply carries no bellTone.
                    int bellTone = 0; //门铃铃声
                    try {
                        // If the key is absent or null, the previously held BellType is kept.
                        if (!param.isNull("bellType")) {
                            BellType = param.getInt("bellType");
                        }

                        if (!param.isNull("bellTone")) {
                            bellTone = param.getInt("bellTone");
                        }

                        adapter.setSelectedPosition(bellTone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object obj, int result) {
                    hideProgress("");
                }
            });
        }else {
            _fosSDKMethod.doCgi(camera, "cmd=getBellKeyBellType", new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    String info = obj.toString();
                    Logger2.debug("", "getBellKeyBellType" + info);
                    int bellTone = 0;
                    try {
                        // Takes the text between the tags; 10 is the length of "<BellTone>", so
                        // "<BellTone>3</BellTone>" yields "3", which selects the fourth row. A bad
                        // number lands in the catch and leaves the default.
                        if (info.contains("<BellTone>") && info.contains("</BellTone>")) {
                            bellTone = Integer.parseInt(info.substring(info.indexOf("<BellTone>") + 10, info.indexOf("</BellTone>")));
                        }

                        if (info.contains("<BellType>") && info.contains("</BellType>")) {
                            // "<BellType>" is also 10 characters long, so the same offset skips
                            // the opening tag.
                            BellType = Integer.parseInt(info.substring(info.indexOf("<BellType>") + 10, info.indexOf("</BellType>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Outside the try, so a row is still selected when parsing fails part way.
                    adapter.setSelectedPosition(bellTone);
                }

                @Override
                public void onError(Object obj, int result) {
                    hideProgress("");
                }
            });
        }

    }

    /**
     * 设置门铃铃声
     */
    public void setBellKeyBellType(Camera camera, int bellTone) {
        // 0.1 显示加载进度条
        showProgress();
        if (CommonUtils.isCameraSupported(currCam)) {
            // Sends the stored BellType along with the tapped tone.
            _fosSDKMethod.setBellKeyBellType(camera.getHandlerNO(), BellType, bellTone, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    // 2. 显示成功
                    Logger2.debug("", "setBellKeyBellType" + obj.toString());
                    // Only a confirmed write moves the highlight; on failure or error the previous
                    // selection stays.
                    adapter.setSelectedPosition(bellTone);
                }

                @Override
                public void onError(Object obj, int result) {
                    hideProgress("");
                }
            });
        }else {
            // For example, tone 2 with type 1 sends
            // "cmd=setBellKeyBellType&BellTone=2&BellType=1".
            _fosSDKMethod.doCgi(camera, "cmd=setBellKeyBellType&BellTone=" + bellTone + "&BellType=" + BellType, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    // 2. 显示成功
                    Logger2.debug("", "setBellKeyBellType" + obj.toString());
                    adapter.setSelectedPosition(bellTone);
                }

                @Override
                public void onError(Object obj, int result) {
                    hideProgress("");
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees the preview when the screen leaves the foreground; nulling the field
        // lets repeated pauses and the next tap skip the release.
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=null;
    }
}
