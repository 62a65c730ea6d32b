/*
 * Shows alarm pictures in a swipeable pager with a header for the selected alarm, and lets the
 * user save or share the image, open cloud playback and mark recognised faces. initControl takes
 * the opened alarm from the intent's face message or the app cache and shows it alone.
 * getCurrCamPic then scans the cached alarm collection in the background and rebuilds the pager
 * with every alarm whose jpg or gif frames exist locally. Each page change runs showTimeTitle,
 * which rewrites the header, the device fields and _alarm, so later clicks act on the page in
 * view. Gif alarms are downloaded by compensateDownloadGif or by the save and share threads, whose
 * results return through updateMediaPicStatus or UI-thread runnables.
 */
package com.zendevo.zendevo.module.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceMarkActivity;
import com.zendevo.zendevo.module.message.adapter.PhotoBrowserAdapter;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StatusBarUtils;

import app.db.CameraPersistence;

import log.Logger2;

import request.PlaybackRequest;
import request.StrangerFaceRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePicDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "MessagePicDetailActivity";
    @BindView(R.id.nv_bar)
    View nv_bar;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.navigate_assistant_title)
    TextView navigate_assistant_title;
    @BindView(R.id.ly_navigate_rightshare)
    View ly_navigate_rightshare;
    @BindView(R.id.linear_vp)
    View linear_vp;
    @BindView(R.id.vp_photo_album)
    PhotoBrowserViewPager vp_photo_album;
    @BindView(R.id.alarm_type)
    TextView alarmType;
    @BindView(R.id.specific_date)
    TextView specificDate;
    @BindView(R.id.minutes_seconds)
    TextView minutesSeconds;
    @BindView(R.id.see_video)
    TextView seeVideo;
    @BindView(R.id.UpdateGallery)
    TextView UpdateGallery;
    @BindView(R.id.ly_1)
    LinearLayout ly_1;
    @BindView(R.id.ly_2)
    LinearLayout ly_2;
    @BindView(R.id.come_from_device)
    TextView comeFromDevice;
    @BindView(R.id.photo_count)
    TextView photo_count;
    @BindView(R.id.photo_count_inside)
    TextView photo_count_inside;
    private PhotoBrowserAdapter browserAdapter;
    /**
     * Alarm collection read from the app cache under COLLECTION_ALARM_KEY. It is null when nothing
     * was cached, and then no scan runs.
     */
    private MessageAlarm[] msgAlarms;
    /**
     * Alarms backing the pager after the scan, in collection order, plus any gif alarm added by
     * updateMediaPicStatus. Pager positions index into this list, so save, share and showTimeTitle
     * all read it by page position.
     */
    private ArrayList<MessageAlarm> msgAlarmsNew;
    /**
     * Alarm shown now. It is set from the intent or cache at start and replaced by showTimeTitle
     * on every page change. see_video, the expired tip, the stranger view and onResume all read
     * it.
     */
    private MessageAlarm _alarm;
    @BindView(R.id.facePic)
    CircleImageView facePic;
    @BindView(R.id.ly_mark)
    LinearLayout lyMark;
    @BindView(R.id.tv_misidentification)
    TextView tvMisidentification;
    /**
     * Face record for a type 19 alarm. It comes from the intent at start, is cleared by onStop and
     * by showTimeTitle, and is read again from the database by reloadFaceInfoView whenever it is
     * null.
     */
    private FaceDetectMessage faceMessage;
    @BindView(R.id.tv_video_expired_tip)
    TextView tv_video_expired_tip;//免费房云服务视频过期提示
    /**
     * Camera from ActivityStack.activeDevices whose mac matches the alarm. It stays null when none
     * matches, and CameraShareShow then shows ly_1.
     */
    public Camera cam;
    public PhotoDoorbell photoDoorbell;
    private boolean isSelectAllDevice = false;
    /**
     * Station and channel used for BPI alarms when opening BSCloudVideoPlayActivity. mChannel
     * starts at 0 and keeps that value if no bpiInfo matches.
     */
    private BaseStation currStation;
    private int mChannel;
    /**
     * Background scan started by getCurrCamPic, kept so destroy can cancel it.
     */
    AsyncTask asyncTask;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. reloadFaceInfoView uses it to return results to the UI.
     */
    private Handler mainThread = new Handler();
    private boolean isFullscreen;
    /**
     * Age limit in seconds, measured from the alarm's media id, within which compensateDownloadGif
     * downloads frames without consulting the download log.
     */
    private int waitSeconds = 10;
    /**
     * True while the getCurrCamPic scan runs. updateMediaPicStatus skips its pager rebuild during
     * that time, because onPostExecute rebuilds the pager anyway.
     */
    boolean isLoadCurrCamPic = false;

    /**
     * Save and share read msgAlarmsNew. That list stays empty until getCurrCamPic finishes, and
     * when no alarm collection was cached it holds at most the opened alarm after its gif download,
     * so until then both actions do nothing.
     */
    @Override
    @OnClick({R.id.btn_navigate_left, R.id.see_video, R.id.ly_navigate_rightshare, R.id.ly_2, R.id.lv_download_video,
            R.id.ly_mark, R.id.tv_video_expired_tip, R.id.tv_misidentification})
    public void onClick(View v) {
        // Path to share. It stays empty when the jpg is missing, and the share case then returns
        // without doing anything.
        String shareImage = "";
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.ly_mark:
            case R.id.tv_misidentification:
                if (null != faceMessage) {
                    Intent intent = new Intent(MessagePicDetailActivity.this, FaceMarkActivity.class);
                    intent.putExtra("face_detect_info", faceMessage);
                    startActivity(intent);
                }
                break;
            case R.id.ly_2:
            case R.id.lv_download_video: {
                // The bounds check guards against a page index that msgAlarmsNew does not have,
                // for example page 0 while the list is still empty before the scan.
                if (null != msgAlarmsNew && msgAlarmsNew.size() > vp_photo_album.getCurrentItem()) {
                    MessageAlarm msgAlarm = msgAlarmsNew.get(vp_photo_album.getCurrentItem());
                    if (null == msgAlarm) {
                        return;
                    }
                    // isPic 1 takes the single-jpg path in the device's alarm folder and isPic 2
                    // takes the gif path. Any other value saves nothing.
                    if (msgAlarm.getIsPic() == 1) {
                        File dir = FileUtils.getAlarmDir(msgAlarm.getMac());
                        // Source and gallery copy share one name, IPCTimes followed by MediaPre:
                        // with "1700" and "_a" both files are 1700_a.jpg.
                        File jpgFile = new File(dir, msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".jpg");
                        if (jpgFile.exists()) {
                            File galleryFileJpg = FileUtils.getGalleryDir();
                            File fileJpg = new File(galleryFileJpg, msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".jpg");
                            // Above API 29 (Q) the file goes through FileUtils.saveImageToGallery
                            // with its MIME type. On older releases it is copied into the gallery
                            // folder, and UpdateGallery shows the success toast and starts the
                            // media scan only if the copy exists.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                try {
                                    FileUtils.saveImageToGallery(this, jpgFile.getPath(),
                                            msgAlarm.getIPCTimes() + msgAlarm.getMediaPre(),
                                            "image/jpeg");
                                    Toast.makeText(MessagePicDetailActivity.this, getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MessagePicDetailActivity.this, getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                try {
                                    FileUtils.copyFile(jpgFile, fileJpg);
                                    UpdateGallery(fileJpg);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MessagePicDetailActivity.this, getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else if (msgAlarm.getIsPic() == 2) {
                        // The gif lives at dataPath/AlarmPic/<mac>/<name>/Gif/<name>.gif, where
                        // name is IPCTimes plus MediaPre. The share case builds the same path, and
                        // SaveGifThread checks it after downloading.
                        String path = ActivityStack.dataPath + "AlarmPic" + File.separator + msgAlarm.getMac()
                                + File.separator + msgAlarm.getIPCTimes() + msgAlarm.getMediaPre()
                                + File.separator + "Gif" + File.separator + msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".gif";
                        File file = new File(path);
                        // When the gif is missing, SaveGifThread downloads it off the UI thread
                        // and ends the save through SaveGifSuccessRunnable or SaveGifFailRunnable.
                        // Both of them hide the progress shown here.
                        if (!file.exists()) {
                            showProgress();
                            SaveGifThread saveGifThread = new SaveGifThread(this, msgAlarm, file);
                            saveGifThread.start();
                            return;
                        }
                        File galleryGifFile = FileUtils.getGalleryDir();
                        File gifFile = new File(galleryGifFile, msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".gif");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtils.saveImageToGallery(this, file.getPath(),
                                        msgAlarm.getIPCTimes() + msgAlarm.getMediaPre(),
                                        "image/gif");
                                Toast.makeText(MessagePicDetailActivity.this, getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(MessagePicDetailActivity.this, getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                FileUtils.copyFile(file, gifFile);
                                UpdateGallery(gifFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(MessagePicDetailActivity.this, getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            break;
            case R.id.ly_navigate_rightshare:
                if (null != msgAlarmsNew && msgAlarmsNew.size() > vp_photo_album.getCurrentItem()) {
                    MessageAlarm msgAlarm = msgAlarmsNew.get(vp_photo_album.getCurrentItem());
                    // Sharing reads the jpg straight from dataPath/AlarmPic/<mac>. A missing file
                    // returns without any message.
                    if (msgAlarm.getIsPic() == 1) {
                        String path = ActivityStack.dataPath + "AlarmPic" + File.separator + msgAlarm.getMac()
                                + File.separator + msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".jpg";
                        File file = new File(path);
                        if (file.exists()) {
                            shareImage = file.getPath();
                        }

                        if (TextUtils.isEmpty(shareImage)) {
                            return;
                        }
                        CommonUtils.shareImage(MessagePicDetailActivity.this, shareImage);
                    } else if (msgAlarm.getIsPic() == 2) {

                        String path = ActivityStack.dataPath + "AlarmPic" + File.separator + msgAlarm.getMac()
                                + File.separator + msgAlarm.getIPCTimes() + msgAlarm.getMediaPre()
                                + File.separator + "Gif" + File.separator + msgAlarm.getIPCTimes() + msgAlarm.getMediaPre() + ".gif";
                        File file = new File(path);
                        // A missing gif is fetched by ShareGifThread, which hides the progress and
                        // opens sharing on the UI thread once the file exists.
                        if (!file.exists()) {
                            showProgress();
                            ShareGifThread shareGifThread = new ShareGifThread(this, msgAlarm, file);
                            shareGifThread.start();
                            return;
                        }
                        CommonUtils.shareImage(MessagePicDetailActivity.this, file.getPath());
                    }
                }
                break;
            case R.id.see_video: {// 回看
                // Playback uses _alarm, which follows the page in view once showTimeTitle has run.
                if (_alarm == null) {
                    return;
                }
                Logger2.debug("", "查看MessageAlarm：" + _alarm.toString());
                showProgress();
                // The request returns an int. A zero opens playback with no age check. Any other
                // value is treated as a number of hours: dateRoll turns it into a cutoff time,
                // which is compared with the alarm's cloud date.
                PlaybackRequest request = new PlaybackRequest(_alarm.getMac());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                        hideProgress("");
                        int type = (int) response;
                        if (type == 0) {
                            // CAMERA alarms cache cam for PlaybackManageActivity and pass the
                            // cloud time and media id. BPI alarms cache the station and open
                            // BSCloudVideoPlayActivity on mChannel at the date parsed from the
                            // date label. Any other device type opens nothing.
                            if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_camera", cam);//缓存库
                                Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                                intent.putExtra("extra_from_page", true);
                                intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(_alarm.getCloudDate()));
                                intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                                startActivity(intent);
                                dataReport();
                            } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("current_channel", mChannel);
                                map.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                                ActivityNavigator.startActivity(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, map);
                            }
                        } else if (DateUtils.parseToMillis(dateRoll(type)) < DateUtils.parseToMillis(_alarm.getCloudDate())) {
                            if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_camera", cam);//缓存库
                                Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                                intent.putExtra("extra_from_page", true);
                                intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(_alarm.getCloudDate()));
                                intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                                startActivity(intent);
                                dataReport();
                            } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("current_channel", mChannel);
                                map.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                                ActivityNavigator.startActivity(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, map);
                            }
                        } else {
                            ToastUtil.showToastText(getString(R.string.cloud_video_has_expired));
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                        // A failed request still opens playback for the device type, so only a
                        // successful response can show the expired toast.
                        hideProgress("");
                        if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache("global_current_camera", cam);//缓存库
                            Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                            intent.putExtra("extra_from_page", true);
                            intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(_alarm.getCloudDate()));
                            intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                            startActivity(intent);
                            dataReport();
                        } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("current_channel", mChannel);
                            map.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                            ActivityNavigator.startActivity(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, map);
                        }
                    }
                }, request).build());
            }
            break;
            case R.id.tv_video_expired_tip:
                if (_alarm == null) {
                    return;
                }
                // The tip is hidden before the service introduction opens for the alarm's device
                // mac.
                tv_video_expired_tip.setVisibility(View.GONE);
                Map<String, Object> param = new HashMap<>();
                param.put(Constant.KEY_DEVICE_MAC, _alarm.getMac());
                ActivityNavigator.startActivity(this, FreeCloudServiceIntroduceActivity.class,
                        false, param);
                break;
            default:
                break;
        }
    }

    /**
     * Logs an analytics event for opening playback, chosen by ActivityStack.fromType: 4 and 5 pick
     * different event names, and any other value logs nothing. Only the CAMERA branches of
     * see_video call this method.
     */
    private void dataReport() {
        if (4 == ActivityStack.fromType) {//首页人脸消息
            AnalyticsTracker.getInstance().logCameraEvent("Home_Face_PhotoVideo", null, cam);
        } else if (5 == ActivityStack.fromType) {
            AnalyticsTracker.getInstance().logCameraEvent("Alarm_PhotoVideo", null, cam);
        }
    }

    /**
     * Returns the local time that lies number hours before now, formatted as yyyy-MM-dd HH:mm:ss,
     * so it can go through DateUtils.parseToMillis like the alarm's cloud date. For example, 24
     * gives this moment one day earlier, and a negative number gives a time in the future.
     */
    public static String dateRoll(int number) {

        Calendar calendar = Calendar.getInstance();//获得一个日历的实例

        calendar.setTime(new Date());//设置日历时间

        calendar.add(Calendar.HOUR, -number);

        Date date = calendar.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String result = formatter.format(date);

        return result;

    }

    /**
     * Applies the dark theme and status bar before setContentView, binds the views, and only then
     * fills the screen through initControl, which needs the bound views.
     */
    @Override
    public void create() {
        setTheme(R.style.zendevo_app_theme_dark);
        StatusBarUtils.setStatusBar(this, false, R.color.viewfinder_mask);
        this.setContentView(R.layout.photo_album_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop clears faceMessage, so for type 19 alarms this call reads the face record from
        // the database again each time the screen returns.
        if (_alarm != null) {
            if (19 == _alarm.getType()) {
                reloadFaceInfoView(_alarm);
            }
        }
        Logger2.info(TAG, linear_vp.getHeight() + "");

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the record makes the next reloadFaceInfoView query it again instead of reusing
        // the one from the intent.
        this.faceMessage = null;
    }


    /**
     * Reads the opened alarm, fills the header, shows that alarm alone in the pager, starts the
     * collection scan when a collection is cached, and resolves the device objects the buttons
     * need. If neither the intent nor the cache yields an alarm, only the title, the bar colour
     * and the action rows are set.
     */
    private void initControl() {
        btn_navigate_right.setVisibility(View.GONE);
        ly_navigate_rightshare.setVisibility(View.VISIBLE);
        navigate_title.setText(this.getResources().getString(R.string.phto_album_details));
        Intent intent = getIntent();
        if (null != intent) {
            isSelectAllDevice = getIntent().getBooleanExtra("isSelectAllDevice", false);
            // A face message in the intent takes priority, and its message id selects the alarm
            // from the database. Without one, the alarm comes from the app cache.
            faceMessage = (FaceDetectMessage) intent.getSerializableExtra("face_detect_info");
            if (null != faceMessage) {
                _alarm = CameraPersistence.queryMessageAlarm(faceMessage.getMessageId());
            } else {
                //获取缓存中选择的告警消息
                _alarm = (MessageAlarm) (ZendevoApplication.getInstance().getCache(Constant.ALARM_KEY, false));
            }
        }
        String alarmTitle = "";
        if (_alarm != null) {
            // Type 50 titles join the known codes from the comma list. For "22,27", the human and
            // car strings are each appended after a slash, replaceFirst drops the leading slash,
            // and s_detected is put in front. Codes other than 22, 26, 27 and 28 add nothing, and
            // Integer.parseInt throws NumberFormatException on a non-numeric entry.
            if (_alarm.getType() == 50 && !TextUtils.isEmpty(_alarm.getMulti_detect_type())) {
                String[] split = _alarm.getMulti_detect_type().split(",");
                String multi_detect_type = "";
                for (int i = 0; i < split.length; i++) {
                    if (28 == Integer.parseInt(split[i])) {
                        multi_detect_type += "/" + getString(R.string.intelligent_recognition_package);
                    } else if (27 == Integer.parseInt(split[i])) {
                        multi_detect_type += "/" + getString(R.string.intelligent_recognition_car);
                    } else if (26 == Integer.parseInt(split[i])) {
                        multi_detect_type += "/" + getString(R.string.intelligent_recognition_animal);
                    } else if (22 == Integer.parseInt(split[i])) {
                        multi_detect_type += "/" + getString(R.string.intelligent_recognition_human);
                    }
                }
                alarmTitle = getString(R.string.s_detected) + " " + multi_detect_type.replaceFirst("/", "");
            } else {
                alarmTitle = _alarm.getTitle();
            }
            // initFlag false marks the first display. A type 100 alarm starts the compensating gif
            // download, and any other type gets its height on the first pre-draw, because the
            // pager has no width yet.
            updateViewPagerStatus(_alarm, false);
            alarmType.setText(alarmTitle);
            String formatDateMiniutes = _alarm.getCloudDate();
            specificDate.setText(DateUtils.formatDisplayDate(formatDateMiniutes));
            minutesSeconds.setText(DateUtils.formatDisplayTime(formatDateMiniutes));
            comeFromDevice.setText(this.getString(R.string.phto_album_from)
                    + CommonUtils.getSourceName(_alarm.getMac(), _alarm.getBaseMac()));
            msgAlarms = (MessageAlarm[]) ZendevoApplication.getInstance().getCache(Constant.COLLECTION_ALARM_KEY, true);
            msgAlarmsNew = new ArrayList<>();
            // The pager first shows only the opened alarm through a one-item list. msgAlarmsNew is
            // a separate list that is filled later.
            browserAdapter = (new PhotoBrowserAdapter());
            vp_photo_album.setAdapter(browserAdapter);
            ArrayList<MessageAlarm> itemlist = new ArrayList<>();
            itemlist.add(_alarm);
            browserAdapter.setMsgAlarmsNew(itemlist);
            // Without a cached collection, the pager keeps the single alarm and msgAlarmsNew stays
            // empty unless a gif download adds that alarm.
            if (null != msgAlarms) {
                if (!isSelectAllDevice) {
                    final UsingCloudService usingCloudService = ActivityStack.cloudServices.get(_alarm.getMac());
                }
                getCurrCamPic();
            }

            // Page changes drive showTimeTitle, which updates the header and switches the alarm
            // that the buttons act on.
            vp_photo_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    showTimeTitle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Each lookup loop keeps the last match. With no match, cam, currStation and
            // photoDoorbell stay null and mChannel stays 0.
            if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
                    if (ActivityStack.activeDevices.get(i).getMacAddr().equals(_alarm.getMac())) {
                        cam = ActivityStack.activeDevices.get(i);
                    }
                }
            } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                for (int i = 0; i < ActivityStack.stations.size(); i++) {
                    if (ActivityStack.stations.get(i).getMacAddr().equals(_alarm.getBaseMac())) {
                        currStation = (ActivityStack.stations.get(i));
                    }
                }
                for (int i = 0; i < ActivityStack.bpiInfos.size(); i++) {
                    if (ActivityStack.bpiInfos.get(i).getMacAddr().equals(_alarm.getMac())) {
                        mChannel = ActivityStack.bpiInfos.get(i).getChannel();
                    }
                }
                for (int i = 0; i < ActivityStack.photoDoorbells.size(); i++) {
                    if (ActivityStack.photoDoorbells.get(i).getMacAddr().equals(_alarm.getMac())) {
                        photoDoorbell = ActivityStack.photoDoorbells.get(i);
                    }
                }
            }
        }
        nv_bar.setBackgroundResource(R.color.viewfinder_mask);
        // Runs after the lookups, so the share state of the matched camera decides which action
        // row is visible.
        CameraShareShow();
    }
    /**
     * Without mounted external storage, only a toast appears and the pager keeps the single alarm.
     */
    private void getCurrCamPic() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        // Filled only inside doInBackground and read in onPostExecute, which AsyncTask runs on the
        // UI thread after the background work finishes.
        final ArrayList<MessageAlarm> scanned = new ArrayList<>();
        isLoadCurrCamPic = true;
        asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (MessageAlarm _alarmitem : msgAlarms) {
                    // A jpg alarm counts when its file exists, and a gif alarm counts when
                    // FileUtils.getImageCount reports at least one frame. Other isPic values are
                    // dropped.
                    if (_alarmitem.getIsPic() == 1) {
                        String path = ActivityStack.dataPath + "AlarmPic" + File.separator + _alarmitem.getMac()
                                + File.separator + _alarmitem.getIPCTimes() + _alarmitem.getMediaPre() + ".jpg";
                        File file = new File(path);
                        if (file.exists()) {
                            scanned.add(_alarmitem);

                        }
                    } else if (_alarmitem.getIsPic() == 2) {
                        int imgNum = FileUtils.getImageCount(_alarmitem);
                        if (imgNum > 0) {
                            scanned.add(_alarmitem);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Results are appended to msgAlarmsNew rather than replacing its contents.
                msgAlarmsNew.addAll(scanned);
                if (vp_photo_album != null) {
                    // A fresh adapter is set instead of updating the old one, so the pager
                    // restarts at page 0 before the opened alarm's page is selected.
                    browserAdapter = (new PhotoBrowserAdapter());
                    vp_photo_album.setAdapter(browserAdapter);
                    browserAdapter.setMsgAlarmsNew(msgAlarmsNew);
                    Logger2.info(TAG, "compensateDownloadGif " + " onPostExecute msgAlarmsNew size=" + msgAlarmsNew.size());
                    // Matching by unique ID selects the opened alarm's page without animation and
                    // refreshes the header. If that alarm was not among the scanned ones, the
                    // pager stays on page 0 and showTimeTitle is not called.
                    for (int j = 0; j < msgAlarmsNew.size(); j++) {
                        if (msgAlarmsNew.get(j).getUniqueID().equals(_alarm.getUniqueID())) {
                            vp_photo_album.setCurrentItem(j, false);
                            showTimeTitle(j);
                            break;
                        }
                    }
                }
                isLoadCurrCamPic = false;
            }
        }.execute();

    }
    /*
     * 更新标题
     */
    private void showTimeTitle(int item) {
        // Runs on every page selection and after each pager rebuild. Positions at or beyond
        // msgAlarmsNew.size() are ignored, so before the scan the single-item pager keeps the
        // header that initControl set.
        if (navigate_title == null) {
            return;
        }
        if (msgAlarmsNew != null) {
            if (item < msgAlarmsNew.size()) {
                MessageAlarm msgAlarm = msgAlarmsNew.get(item);
                // initFlag true: the pager already has a width, so the height is set at once and
                // no gif download starts.
                updateViewPagerStatus(msgAlarm, true);
                String alarmTitle = "";
                if (msgAlarm.getType() == 50 && !TextUtils.isEmpty(msgAlarm.getMulti_detect_type())) {
                    // Same title rule as in initControl: known detection codes are joined with
                    // slashes after s_detected.
                    String[] split = msgAlarm.getMulti_detect_type().split(",");
                    String multi_detect_type = "";
                    for (int i = 0; i < split.length; i++) {
                        if (28 == Integer.parseInt(split[i])) {
                            multi_detect_type += "/" + getString(R.string.intelligent_recognition_package);
                        } else if (27 == Integer.parseInt(split[i])) {
                            multi_detect_type += "/" + getString(R.string.intelligent_recognition_car);
                        } else if (26 == Integer.parseInt(split[i])) {
                            multi_detect_type += "/" + getString(R.string.intelligent_recognition_animal);
                        } else if (22 == Integer.parseInt(split[i])) {
                            multi_detect_type += "/" + getString(R.string.intelligent_recognition_human);
                        }
                    }
                    alarmTitle = getString(R.string.s_detected) + " " + multi_detect_type.replaceFirst("/", "");
                } else {
                    alarmTitle = msgAlarm.getTitle();
                }
                alarmType.setText(alarmTitle);
                String formatDateMiniutes = msgAlarm.getCloudDate();
                specificDate.setText(DateUtils.formatDisplayDate(formatDateMiniutes));
                minutesSeconds.setText(DateUtils.formatDisplayTime(formatDateMiniutes));
                comeFromDevice.setText(this.getString(R.string.phto_album_from)
                        + CommonUtils.getSourceName(msgAlarm.getMac(),
                        msgAlarm.getBaseMac()));
                // The counter is 1-based: page index 2 of 5 alarms shows "3/5". Both counters get
                // the text, and updateViewPagerStatus decides which one is visible.
                photo_count.setText((item + 1) + "/" + msgAlarmsNew.size());
                photo_count_inside.setText((item + 1) + "/" + msgAlarmsNew.size());
                // Device fields follow the page's alarm the same way as in initControl. A page of
                // another device type leaves them as they were.
                if (EDeviceType.CAMERA.getValue() == msgAlarm.getDeviceType()) {
                    for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
                        if (ActivityStack.activeDevices.get(i).getMacAddr().equals(msgAlarm.getMac())) {
                            cam = ActivityStack.activeDevices.get(i);
                        }
                    }
                } else if (EDeviceType.BPI.getValue() == msgAlarm.getDeviceType()) {
                    for (int i = 0; i < ActivityStack.stations.size(); i++) {
                        if (ActivityStack.stations.get(i).getMacAddr().equals(msgAlarm.getBaseMac())) {
                            currStation = (ActivityStack.stations.get(i));
                        }
                    }
                    for (int i = 0; i < ActivityStack.bpiInfos.size(); i++) {
                        if (ActivityStack.bpiInfos.get(i).getMacAddr().equals(msgAlarm.getMac())) {
                            mChannel = ActivityStack.bpiInfos.get(i).getChannel();
                        }
                    }
                }
                // Dropping faceMessage and switching _alarm makes reloadFaceInfoView look up this
                // page's face record and makes the buttons act on this page.
                this.faceMessage = null;
                _alarm = msgAlarm;
                CameraShareShow();
                reloadFaceInfoView(msgAlarm);
            }
        }
    }
    private void CameraShareShow() {
        // A camera shared with this account shows ly_2 and hides ly_1. With no camera or an
        // unshared one, ly_1 shows instead.
        if (cam != null&&cam.getShareType()== ESharedType.SHARED){
            ly_1.setVisibility(View.GONE);
            ly_2.setVisibility(View.VISIBLE);
        }else {
            ly_1.setVisibility(View.VISIBLE);
            ly_2.setVisibility(View.GONE);
        }

    }
    public void UpdateGallery(File fileJpg){
        // Used on releases up to API 29 after a copy into the gallery folder. The success toast
        // and the scan broadcast happen only when the copy exists, and the broadcast lets the
        // media store index the file.
        if(!fileJpg.exists()){
            return;
        }
        Toast.makeText(MessagePicDetailActivity.this, this.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(fileJpg);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Fetches missing gif frames off the UI thread on ActivityStack.backgroundExecutor. The media
     * id is treated as a time in seconds, and Long.valueOf throws NumberFormatException if it is
     * not numeric. lastmediaId is the frame count minus one, so lastmediaId < 10 means at most ten
     * frames are stored.
     */
    public void compensateDownloadGif(final MessageAlarm alarm) {
        ActivityStack.backgroundExecutor.execute(() -> {
            String mediaId = alarm.getMediaId();
            long currentTime = System.currentTimeMillis() / 1000;
            long alarmTime = Long.valueOf(mediaId);
            int lastmediaId = FileUtils.getImageCount(alarm) - 1;
            Logger2.info(TAG, "compensateDownloadGif imgNum=" + lastmediaId);
            // 告警gif消息时间不超过等待秒数,直接补偿下载
            if (((currentTime - alarmTime) <= waitSeconds) && lastmediaId < 10) {
                // Reached when the alarm is at most waitSeconds old and at most ten frames are
                // stored. For example, media id 1000 and current time 1006 are 6 seconds apart, so
                // frames are downloaded every time this runs. At 1030 the gap is 30 and the
                // older-alarm branch runs instead.
                Logger2.info(TAG, "compensateDownloadGif 补偿下载 gif动图  imgNum=" + lastmediaId);
                // 通知下载模块下载gif
                String gifUrl = FileUtils.getGifUrl(alarm);
                if (!ActivityStack.isOfflineMode) {
                    FileUtils.downloadGifRemote(gifUrl, alarm);
                } else {
                    FileUtils.downloadGifRemote(gifUrl, alarm);
                }
                Logger2.info(TAG, "compensateDownloadGif 更新UI " + " imgNum=" + FileUtils.getImageCount(alarm));
                //更新UI
                updateMediaPicStatus(alarm);
                return;
            } else {
                // For older alarms, download.log in the alarm's log folder records the time of the
                // first compensating download. Once the file holds text, later openings only write
                // a log line and download nothing.
                if (lastmediaId < 10) {
                    File file = FileUtils.getAlarmDir(alarm.getMac() + File.separator + alarm.getIPCTimes() +
                            alarm.getMediaPre() + File.separator + "log");
                    File downLog = new File(file, "download.log");
                    String downloadTime = FileUtils.readText(downLog.getAbsolutePath());
                    if (TextUtils.isEmpty(downloadTime)) {
                        Logger2.info(TAG, "compensateDownloadGif 补偿下载 gif动图  大于10秒  imgNum=" + lastmediaId);
                        String gifUrl = FileUtils.getGifUrl(alarm);
                        if (!ActivityStack.isOfflineMode) {
                            FileUtils.downloadGifRemote(gifUrl, alarm);
                        } else {
                            FileUtils.downloadGifRemote(gifUrl, alarm);
                        }
                        // Written after the download, so this branch downloads at most once for
                        // each alarm.
                        FileUtils.writeStringToFile(String.valueOf(currentTime), downLog.getAbsolutePath());
                        updateMediaPicStatus(alarm);
                        Logger2.info(TAG, "compensateDownloadGif " + "更新UI " + "大于10秒 imgNum=" + (FileUtils.getImageCount(alarm) - 1));
                    } else {
                        Logger2.info(TAG, "compensateDownloadGif " + "更新UI " + "大于10秒 imgNum=" + (FileUtils.getImageCount(alarm) - 1) + "  downloadTime=" + downloadTime);
                    }

                }
            }
        });
    }

    private void updateMediaPicStatus(final MessageAlarm alarm) {
        // isLoadCurrCamPic is checked before posting and again inside the runnable, because the
        // scan may start in between, and onPostExecute rebuilds the pager itself.
        if (isLoadCurrCamPic) {
            return;
        }
        ActivityStack.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs on the main handler, so msgAlarmsNew and the pager are only
                // changed on the UI thread.
                if (vp_photo_album != null && !isLoadCurrCamPic) {
                    boolean listed = false;
                    for (MessageAlarm item : msgAlarmsNew) {
                        if (item.getUniqueID().equals(alarm.getUniqueID())) {
                            listed = true;
                        }
                    }
                    // The downloaded alarm is kept in the list so the rebuild does not drop it.
                    if (!listed) {
                        msgAlarmsNew.add(alarm);
                    }
                    // Rebuilding with a new adapter and then selecting the alarm by unique ID
                    // shows the downloaded frames on that page and refreshes the header through
                    // showTimeTitle.
                    browserAdapter = (new PhotoBrowserAdapter());
                    vp_photo_album.setAdapter(browserAdapter);
                    browserAdapter.setMsgAlarmsNew(msgAlarmsNew);
                    Logger2.info(TAG, "compensateDownloadGif msgAlarmsNew size=" + msgAlarmsNew.size());
                    for (int j = 0; j < msgAlarmsNew.size(); j++) {
                        if (msgAlarmsNew.get(j).getUniqueID().equals(alarm.getUniqueID())) {//匹配
                            vp_photo_album.setCurrentItem(j, false);
                            showTimeTitle(j);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Releases the adapter and cancels the scan. A cancelled AsyncTask does not call
     * onPostExecute, so the pager is not rebuilt after teardown.
     */
    @Override
    public void destroy() {
        if (browserAdapter != null) {
            browserAdapter.destroy();
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    @Override
    protected void doBack() {
        this.finish();
        return;
    }

    /**
     * Sets the controls and pager height for one alarm. Type 100 hides the playback link and the
     * outer counter, shows the inner counter and uses a content-high pager. Other types show
     * playback and the outer counter and use a 16:10 pager. initFlag false comes from initControl,
     * and true comes from a page change in showTimeTitle.
     */
    private void updateViewPagerStatus(MessageAlarm msgAlarm, boolean initFlag) {
        if (msgAlarm.getType() == 100) {
            seeVideo.setVisibility(View.GONE);
            photo_count.setVisibility(View.GONE);
            photo_count_inside.setVisibility(View.VISIBLE);
            if (initFlag) {
                ViewGroup.LayoutParams lp = vp_photo_album.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vp_photo_album.setLayoutParams(lp);
            } else {
                //启动动图补偿下载
                compensateDownloadGif(msgAlarm);
            }
        } else {
            seeVideo.setVisibility(View.VISIBLE);
            photo_count.setVisibility(View.VISIBLE);
            photo_count_inside.setVisibility(View.GONE);
            if (initFlag) {
                ViewGroup.LayoutParams lp = vp_photo_album.getLayoutParams();
                // Example: a width of 1080 pixels gives 1080 * 10 / 16 = 675. Integer division
                // drops any fraction.
                lp.height = vp_photo_album.getWidth() * 10 / 16;
                vp_photo_album.setLayoutParams(lp);
            } else {
                //更新viewpage的高度
                vp_photo_album.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself makes the listener run once, on the first pre-draw after
                        // layout, when getWidth() no longer returns 0 and the 16:10 height can be
                        // computed.
                        vp_photo_album.getViewTreeObserver().removeOnPreDrawListener(this);
                        ViewGroup.LayoutParams lp = vp_photo_album.getLayoutParams();
                        lp.height = vp_photo_album.getWidth() * 10 / 16;
                        vp_photo_album.setLayoutParams(lp);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Shows the stranger title and the mark row, then requests the face box of _alarm by media id
     * and mac. The response's width, height, left and top crop the local face source image. When
     * cropping yields no bitmap or the request fails, the placeholder for the current theme style
     * is shown instead.
     */
    private void loadStrangerView() {
        if (null != alarmType) {
            alarmType.setText(R.string.face_message_detect_stranger);
        }
        tvMisidentification.setVisibility(View.GONE);
        lyMarkShow(View.VISIBLE, _alarm);
        StrangerFaceRequest request = new StrangerFaceRequest(_alarm.getMediaId(), _alarm.getMac());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) throws JSONException {
                // The response text must be a JSON object with numeric width, height, left and
                // top. A missing key makes getDouble throw JSONException.
                JSONObject faceObject = new JSONObject(response.toString());
                double w = faceObject.getDouble("width");
                double h = faceObject.getDouble("height");
                double left = faceObject.getDouble("left");
                double top = faceObject.getDouble("top");
                Bitmap bitmap = BitmapUtils.cropFaceBitmap(BitmapUtils.decodeFile(FileUtils.getFaceSource(_alarm, _alarm.getCut())), w, h, left, top);
                if (null != bitmap) {
                    facePic.setImageBitmap(bitmap);
                } else {
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(), ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_face_strangers_blank_potrait : R.drawable.dm_face_strangers_blank_potrait));
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                if (null != facePic) {
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_strangers_blank_potrait : R.drawable.dm_face_strangers_blank_potrait));
                }
            }
        }, request).build());
    }

    /**
     * Applies visible to the mark row unless the alarm's device is shared, which hides the row
     * whatever visible is.
     */
    private void lyMarkShow(int visible, MessageAlarm messageAlarm) {
        Device device = CommonUtils.findDeviceByMac(messageAlarm.getMac());
        if (null != device && device.getShareType() == ESharedType.SHARED) {
            lyMark.setVisibility(View.GONE);
        } else {
            lyMark.setVisibility(visible);
        }
    }

    /**
     * Only type 19 alarms show the face area. Other types hide the face picture, the mark row and
     * the misidentification link, and a null alarm changes nothing.
     */
    private void reloadFaceInfoView(MessageAlarm msgAlarm) {
        if (null != msgAlarm) {
            if (19 == msgAlarm.getType()) {//人脸识别
                //人物布局显示隐藏
                facePic.setVisibility(View.VISIBLE);
                // Without a face message, the first database record for this mac and message id is
                // used. An empty result leaves the face picture without a new image and the title
                // unchanged.
                if (null == faceMessage) {
                    ArrayList<FaceDetectMessage> messageFaceInfos = CameraPersistence.queryFaceDetectMessages(msgAlarm.getMac(), "", msgAlarm.getMsgId());
                    if (messageFaceInfos.size() > 0) {
                        this.faceMessage = (messageFaceInfos.get(0));
                    }

                }
                if (null != faceMessage) {
                    // Base face id "0" goes to the stranger view. Any other id is looked up as a
                    // known face in the background.
                    if ("0".equals(faceMessage.getBaseFaceId())) {
                        loadStrangerView();
                    } else {
                        String baseFaceId = faceMessage.getBaseFaceId();
                        tvMisidentification.setVisibility(View.VISIBLE);
                        lyMarkShow(View.GONE, msgAlarm);
                        //加载人脸数据和图片
                        ActivityStack.backgroundExecutor.submit(new Runnable() {
                            public void run() {
                                // The picture is read from dataPath/FaceDetect/<id>.jpg, with
                                // FileUtils.loadFaceBitmap as the fallback. The database read and
                                // the decoding stay off the UI thread, and mainThread posts the
                                // result back.
                                Bitmap resolved = null;
                                BaseFaceInfo info = CameraPersistence.queryBaseFaceInfo(baseFaceId);
                                if(null!= info){
                                    String path = ActivityStack.dataPath + File.separator + "FaceDetect" + File.separator + baseFaceId + ".jpg";
                                    resolved = CommonUtils.loadBitmapFromFile(path, 4);
                                    if (resolved == null) {
                                        resolved = FileUtils.loadFaceBitmap(baseFaceId);
                                    }
                                }
                                Bitmap finalResolved = resolved;
                                mainThread.post(new Runnable() {
                                    public void run() {
                                        // No BaseFaceInfo for the id falls back to the stranger
                                        // view. Otherwise the picture or the themed placeholder is
                                        // shown, and the title carries the face name through the
                                        // face_message_detect_title format.
                                        if (null != info) {
                                            if (null != finalResolved) {
                                                facePic.setImageBitmap(finalResolved);
                                            } else {
                                                facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_strangers_blank_potrait :
                                                                R.drawable.dm_face_strangers_blank_potrait));
                                            }
                                            //设置标题
                                            if (null != alarmType) {
                                                String string = String.format(getResources().getString(R.string.face_message_detect_title), info.getFaceName());
                                                alarmType.setText(string);
                                            }
                                        } else {
                                            loadStrangerView();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                //人物布局显示隐藏
                facePic.setVisibility(View.GONE);
                lyMarkShow(View.GONE, msgAlarm);
                tvMisidentification.setVisibility(View.GONE);
            }
        }
    }
}
