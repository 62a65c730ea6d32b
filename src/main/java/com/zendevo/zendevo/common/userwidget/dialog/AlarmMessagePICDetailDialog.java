/*
 * Binds a fixed layout with ButterKnife, sizes the window to the screen width less 30 dp, and pins
 * it to the bottom. The views are then filled once from the alarm. Pictures are looked up on disk
 * from the alarm's MAC, camera time and media prefix. Several decoded frames go to the looping
 * AnimationControl, while a single frame goes to the plain ImageView. onClick dispatches on view
 * ids; share and save both use the first file found.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.face.FaceMarkActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.db.CameraPersistence;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DateUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A picture alarm (or a face from the face roll) in a sheet at the bottom of the screen: what was
 * detected, when, from which device, and its pictures (one, or up to five played in a loop). The
 * picture can be shared or saved, the recording around it played back, and a face marked.
 */
public class AlarmMessagePICDetailDialog extends Dialog {
    /**
     * Upper bound for the numbered frames Img/1.jpg to Img/5.jpg of a multi-picture alarm.
     */
    private static final int MAX_PICTURES = 5;

    @BindView(R.id.alarm_type) TextView alarmType;
    @BindView(R.id.alarm_type_scrollView) ScrollView alarm_type_scrollView;
    @BindView(R.id.alarm_type_fulltext) TextView alarm_type_fulltext;
    @BindView(R.id.tv_toggle) TextView tv_toggle;
    @BindView(R.id.specific_date) TextView specificDate;
    @BindView(R.id.minutes_seconds) TextView minutesSeconds;
    @BindView(R.id.come_from_device) TextView comeFromDevice;
    @BindView(R.id.face_pic) CircleImageView facePic;
    @BindView(R.id.tv_misidentification) TextView tvMisidentification;
    @BindView(R.id.img_pic) ImageView img_pic;
    @BindView(R.id.lv_download_video) ImageView lv_download_video;
    @BindView(R.id.lv_share) ImageView lv_share;
    @BindView(R.id.lv_see_video) TextView lv_see_video;
    @BindView(R.id.ly_see_video) View ly_see_video;
    @BindView(R.id.img_Animation) AnimationControl img_Animation;
    @BindView(R.id.bt_mark) TextView bt_mark;
    @BindView(R.id.rl_pic) RatioRelativeLayout rl_pic;
    @BindView(R.id.ly_recognition_effect) View ly_recognition_effect;
    @BindView(R.id.rich_media_like) ImageView rich_media_like;
    @BindView(R.id.rich_media_downvote) ImageView rich_media_downvote;
    @BindView(R.id.ly_ai_customized_tip) View ly_ai_customized_tip;
    @BindView(R.id.tv_ai_customized_tip) TextView tv_ai_customized_tip;
    @BindView(R.id.tv_replace_now) TextView tv_replace_now;

    private final Context context;
    private final MessageAlarm alarmMessage;
    private final FaceDetectMessage faceDetectMessage;
    /**
     * Filled by loadPictures in frame order. Index 0 is the file that gets shared and saved, and
     * the list stays empty when no file exists.
     */
    private final List<File> pictures = new ArrayList<>();

    /** Either the alarm, or (alarm null) the face message whose alarm is looked up. */
    public AlarmMessagePICDetailDialog(Context context, int theme, MessageAlarm alarm, FaceDetectMessage faceMessage) {
        super(context, theme);
        this.context = context;
        this.faceDetectMessage = faceMessage;
        // A face message takes precedence over the alarm argument: its alarm is looked up by
        // message id. A null result leaves only the visibility defaults set in updateView.
        this.alarmMessage = faceMessage != null ? CameraPersistence.queryMessageAlarm(faceMessage.getMessageId()) : alarm;
        View contentView = View.inflate(context, R.layout.dialog_alarm_message_pic_detail, null);
        setContentView(contentView);
        // Views must be bound before updateView and the dismiss listener use them, or those fields
        // would still be null.
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080 px screen at density 3.0 gives 1080 - 90 = 990 px.
            params.width = (int) (ActivityStack.screenWidth - CommonUtils.getDensity(context) * 30);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }
        // Every dismissal, whether from onClick or from outside the dialog, calls release on the
        // animation control.
        setOnDismissListener(dialog -> img_Animation.release());
        updateView();
    }

    private void updateView() {
        // The face-only controls follow whether a face message was given. The feedback row, AI
        // tip, full title and toggle always start hidden.
        boolean isFace = faceDetectMessage != null;
        facePic.setVisibility(isFace ? View.VISIBLE : View.GONE);
        bt_mark.setVisibility(isFace ? View.VISIBLE : View.GONE);
        tvMisidentification.setVisibility(isFace ? View.VISIBLE : View.GONE);
        ly_recognition_effect.setVisibility(View.GONE);
        ly_ai_customized_tip.setVisibility(View.GONE);
        alarm_type_scrollView.setVisibility(View.GONE);
        tv_toggle.setVisibility(View.GONE);
        // With no alarm, the sheet keeps these defaults and shows no text or pictures.
        if (alarmMessage == null) {
            return;
        }
        alarmType.setText(alarmMessage.getTitle());
        alarm_type_fulltext.setText(alarmMessage.getTitle());
        String cloudDate = alarmMessage.getCloudDate();
        specificDate.setText(DateUtils.formatDisplayDate(cloudDate));
        minutesSeconds.setText(DateUtils.format(cloudDate));
        comeFromDevice.setText(context.getString(R.string.phto_album_from)
                + CommonUtils.getDeviceDisplayName(alarmMessage.getMac(), alarmMessage.getBaseMac()));
        loadPictures();
    }

    /** The alarm's pictures: one file, or Img/1.jpg … Img/5.jpg played in a loop. */
    private void loadPictures() {
        // Folder base is dataPath + AlarmPic/<mac>/ + IPC time + media prefix. A multi-picture
        // alarm appends /Img/<n>.jpg to it, and a single picture appends .jpg.
        String base = ActivityStack.dataPath + "AlarmPic" + File.separator + alarmMessage.getMac() + File.separator
                + alarmMessage.getIPCTimes() + alarmMessage.getMediaPre();
        pictures.clear();
        // Only the value 2 selects the numbered-frame layout, and any other value looks for one
        // file. Missing frames are skipped, so if 1, 2 and 4 are present, three files are kept.
        if (alarmMessage.getIsPic() == 2) {
            for (int i = 1; i <= MAX_PICTURES; i++) {
                File file = new File(base + File.separator + "Img" + File.separator + i + ".jpg");
                if (file.exists()) {
                    pictures.add(file);
                }
            }
        } else {
            File file = new File(base + ".jpg");
            if (file.exists()) {
                pictures.add(file);
            }
        }
        List<Bitmap> frames = new ArrayList<>();
        for (File file : pictures) {
            // A file that fails to decode is left out of frames but stays in pictures.
            Bitmap bitmap = BitmapUtils.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                frames.add(bitmap);
            }
        }
        // Two or more frames loop on the animation control with setTIME(500). One frame goes to
        // the ImageView. With zero frames, the ImageView is shown with no bitmap set.
        if (frames.size() > 1) {
            img_pic.setVisibility(View.GONE);
            img_Animation.setVisibility(View.VISIBLE);
            img_Animation.setTIME(500);
            img_Animation.setBitmapList(frames);
        } else {
            img_Animation.setVisibility(View.GONE);
            img_pic.setVisibility(View.VISIBLE);
            if (!frames.isEmpty()) {
                img_pic.setImageBitmap(frames.get(0));
            }
        }
    }

    private Camera findCamera() {
        // Linear search of the active devices for a Camera whose MAC equals the alarm's. Other
        // device types are skipped, and null means no match.
        for (Object device : ActivityStack.activeDevices) {
            if (device instanceof Camera && ((Camera) device).getMacAddr().equals(alarmMessage.getMac())) {
                return (Camera) device;
            }
        }
        return null;
    }

    /** Copies the shown picture into the phone's Pictures folder. */
    private void savePicture() {
        if (pictures.isEmpty()) {
            return;
        }
        File source = pictures.get(0);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures folder is created when missing. If that fails, the failure toast shows and
        // nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.showCenterToast(R.string.download_fail);
            return;
        }
        // The name joins the MAC without colons, the source's parent folder name and the file
        // name. For example, frame Img/1.jpg becomes <mac>_Img_1.jpg, and an existing file of that
        // name is overwritten.
        File target = new File(dir, alarmMessage.getMac().replace(":", "") + "_" + source.getParentFile().getName()
                + "_" + source.getName());
        // Try-with-resources closes both streams even when a read or write throws. The 8 KB copy
        // loop ends when read returns -1 at end of file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            ToastUtil.showCenterToast(R.string.download_success);
        } catch (IOException e) {
            ToastUtil.showCenterToast(R.string.download_fail);
        }
    }

    /**
     * Dispatches on the tapped view's id; unlisted ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                rich_media_downvote.setSelected(false);
                ly_ai_customized_tip.setVisibility(View.GONE);
                break;
            case R.id.rich_media_like:
                // Like and downvote exclude each other: tapping one toggles it and clears the
                // other.
                rich_media_like.setSelected(!rich_media_like.isSelected());
                rich_media_downvote.setSelected(false);
                break;
            case R.id.rich_media_downvote:
                rich_media_downvote.setSelected(!rich_media_downvote.isSelected());
                rich_media_like.setSelected(false);
                break;
            case R.id.lv_share:
                if (!pictures.isEmpty()) {
                    CommonUtils.shareImage(context, pictures.get(0).getPath());
                }
                break;
            case R.id.lv_download_video:
                // Saving needs the alarm because the target file name is built from its MAC.
                if (alarmMessage != null) {
                    savePicture();
                }
                break;
            case R.id.lv_see_video:
                if (alarmMessage == null) {
                    return;
                }
                // Playback needs a matching active camera. It is cached, the intent carries the
                // parsed cloud time and media id, and the dialog closes only once playback has
                // been started.
                Camera camera = findCamera();
                if (camera != null) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent intent = new Intent(context, PlaybackManageActivity.class);
                    intent.putExtra("extra_from_page", true);
                    intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(alarmMessage.getCloudDate()));
                    intent.putExtra("extra_cloud_play_media_id", alarmMessage.getMediaId());
                    context.startActivity(intent);
                    dismiss();
                }
                break;
            case R.id.bt_mark:
            case R.id.tv_misidentification:
                // Both face controls open face marking with the face message and close the dialog.
                // Without a face message, they do nothing.
                if (faceDetectMessage != null) {
                    Intent intent = new Intent(context, FaceMarkActivity.class);
                    intent.putExtra("face_detect_info", faceDetectMessage);
                    context.startActivity(intent);
                    dismiss();
                }
                break;
            case R.id.tv_replace_now:
                ly_ai_customized_tip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
