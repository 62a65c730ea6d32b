package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.module.face.FaceDetectionActivity;
import com.zendevo.zendevo.module.face.FaceFamilyMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members known to face recognition, as tiles of their face picture and name. The
 * member matching the custom AI guide label (when one is given) is marked. A tap on the add tile
 * (no base id) opens the face capture, on a member its detail.
 */
public class FamilyMembersAdapter extends BaseAdapter {
    private final Context context;
    private List<BaseFaceInfo> faces;
    private String customAIGuideLabelId;
    private boolean stopped;

    public FamilyMembersAdapter(Context context, List<BaseFaceInfo> faces, GridView gridView) {
        this.context = context;
        this.faces = faces == null ? new ArrayList<BaseFaceInfo>() : faces;
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            BaseFaceInfo face = getItem(position);
            Intent intent;
            if (TextUtils.isEmpty(face.getBaseId())) {
                intent = new Intent(context, FaceDetectionActivity.class);
                intent.putExtra("extra_custom_ai_guide_label_id", customAIGuideLabelId);
            } else {
                intent = new Intent(context, FaceFamilyMemberActivity.class);
                intent.putExtra("base_face_info", face);
            }
            context.startActivity(intent);
        });
    }

    public void updateData(List<BaseFaceInfo> faces) {
        this.faces = faces == null ? new ArrayList<BaseFaceInfo>() : faces;
        stopped = false;
        notifyDataSetChanged();
    }

    /** The face id that a custom AI guide points at; its tile is marked. */
    public void setCustomAIGuideLabelId(String labelId) {
        customAIGuideLabelId = labelId;
        notifyDataSetChanged();
    }

    /** Stops drawing pictures (the screen is in the background). */
    public void stop() {
        stopped = true;
    }

    /** Lets go of the faces when the screen closes. */
    public void release() {
        faces = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    @Override
    public BaseFaceInfo getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = FaceTiles.tile(context, convertView);
        BaseFaceInfo face = getItem(position);
        FaceTiles.bind(tile, stopped ? null : face.getPicFilePath(), face.getFaceName(),
                !TextUtils.isEmpty(customAIGuideLabelId) && customAIGuideLabelId.equals(face.getBaseId()));
        return tile;
    }
}
