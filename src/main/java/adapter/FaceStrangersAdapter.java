/*
 * Shows at most eight stranger detections as face tiles, labelled with their creation time. When
 * total exceeds eight, the eighth tile becomes a "more" tile that shows the total. Each bind looks
 * up the detection's alarm in CameraPersistence to find its picture. stop() skips that lookup
 * until updateData clears the flag again.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;

import java.util.ArrayList;
import java.util.List;

import app.db.CameraPersistence;
import app.util.FileUtils;

/**
 * The strangers a camera saw, as face tiles (the picture of each detection's alarm and its time).
 * When there are more than the tiles shown, the eighth tile is "more" and opens the full list.
 */
public class FaceStrangersAdapter extends BaseAdapter {
    /**
     * Zero-based index of the eighth tile; MORE_POSITION + 1, which is 8, is the tile cap.
     */
    private static final int MORE_POSITION = 7;

    private final Context context;
    private List<FaceDetectMessage> faces;
    private int total;
    private boolean stopped;

    public FaceStrangersAdapter(Context context, List<FaceDetectMessage> faces, int total, GridView gridView) {
        this.context = context;
        this.faces = faces == null ? new ArrayList<FaceDetectMessage>() : faces;
        this.total = total;
    }

    public void updateData(List<FaceDetectMessage> faces, int total) {
        this.faces = faces == null ? new ArrayList<FaceDetectMessage>() : faces;
        this.total = total;
        stopped = false;
        notifyDataSetChanged();
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        faces = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For total 20 and 10 faces, min(10, 8) gives 8 tiles, and index 7 is the "more" tile. For
        // total 8 and 8 faces, all 8 are faces. For total 20 and 5 faces, there are 5 tiles, so
        // index 7 is never reached and no "more" tile shows.
        return total > MORE_POSITION + 1 ? Math.min(faces.size(), MORE_POSITION + 1) : faces.size();
    }

    @Override
    public FaceDetectMessage getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = FaceTiles.tile(context, convertView);
        if (position == MORE_POSITION && total > MORE_POSITION + 1) {
            // The "more" tile gets no picture and no mark; its label carries the total.
            FaceTiles.bind(tile, null, "\u2026 " + total, false);
            return tile;
        }
        FaceDetectMessage face = getItem(position);
        String path = null;
        // While stopped, no database lookup runs and the tile shows only its time label.
        if (!stopped) {
            MessageAlarm alarm = CameraPersistence.queryMessageAlarm(face.getMessageId());
            // A missing alarm leaves path null, so bind clears the picture.
            path = alarm == null ? null : FileUtils.getAlarmImagePath(alarm, 0);
        }
        FaceTiles.bind(tile, path, face.getCreateTime(), false);
        return tile;
    }
}
