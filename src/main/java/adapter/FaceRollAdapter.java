package adapter;

import android.content.Context;

import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

import app.db.CameraPersistence;
import app.util.FileUtils;

/**
 * Face detection messages grouped by day, as RollAdapter shows alarms. A face message's picture
 * is the picture of the alarm it came from; a tap outside select mode reports the message.
 */
public class FaceRollAdapter extends RollAdapter {

    /** Told which face message was tapped (family member screen). */
    public interface OnFaceMessageClickListener {
        void onFaceMessageClick(FaceDetectMessage message);
    }

    /** Told which face message was tapped (strangers screen). */
    public interface OnFaceClickListener {
        void onFaceClick(FaceDetectMessage message);
    }

    /** Tiles show the cut of the alarm picture that holds the face, not the first picture. Shared. */
    public static boolean faceMode = false;

    /**
     * Set once a face screen has attached its adapter: reloads (setData) then keep the checks of
     * messages still listed; before that, a reload clears them. Shared.
     */
    public static boolean initialized = false;

    private OnFaceMessageClickListener faceMessageClickListener;
    private OnFaceClickListener faceClickListener;

    public FaceRollAdapter(Context context, List<Roll> rolls, PinnedHeaderExpandableListView listView) {
        super(context, rolls, listView);
    }

    public void setOnFaceMessageClickListener(OnFaceMessageClickListener listener) {
        this.faceMessageClickListener = listener;
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    @Override
    public void setData(List<Roll> rolls) {
        if (!initialized) {
            checked.clear();
        }
        super.setData(rolls);
    }

    /** Same as setData. */
    public void setRollDatas(List<Roll> rolls) {
        setData(rolls);
    }

    /** The checked face messages, in list order. */
    public List<FaceDetectMessage> getSelectedMessages() {
        List<FaceDetectMessage> selected = new ArrayList<>();
        for (MessageAlarm m : getSelectedFiles()) {
            if (m instanceof FaceDetectMessage) {
                selected.add((FaceDetectMessage) m);
            }
        }
        return selected;
    }

    /** Stops loading pictures (the screen is stopping). */
    public void stop() {
        pause();
    }

    @Override
    protected String pictureOf(MessageAlarm message) {
        MessageAlarm alarm = message;
        if (message instanceof FaceDetectMessage) {
            alarm = CameraPersistence.queryMessageAlarm(((FaceDetectMessage) message).getMessageId());
            if (alarm == null) {
                return null;
            }
        }
        return faceMode ? FileUtils.getFaceSource(alarm, alarm.getCut()) : FileUtils.getAlarmImagePath(alarm, 0);
    }

    @Override
    protected String labelOf(MessageAlarm message) {
        if (message instanceof FaceDetectMessage) {
            return timeOfDay(((FaceDetectMessage) message).getCreateTime());
        }
        return super.labelOf(message);
    }

    @Override
    protected void onAlarmClick(MessageAlarm alarm) {
        if (!(alarm instanceof FaceDetectMessage)) {
            super.onAlarmClick(alarm);
            return;
        }
        FaceDetectMessage message = (FaceDetectMessage) alarm;
        if (faceMessageClickListener != null) {
            faceMessageClickListener.onFaceMessageClick(message);
        }
        if (faceClickListener != null) {
            faceClickListener.onFaceClick(message);
        }
    }
}
