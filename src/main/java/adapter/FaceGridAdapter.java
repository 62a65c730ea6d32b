/*
 * Backs a GridView of face tiles whose selection lives in each BaseFaceInfo's checked flag, not in
 * the adapter. The constructor installs the grid's click handler, which toggles a flag only in
 * edit mode. Every change to the flags is followed by notifyDataSetChanged and then report, so the
 * listener hears the any and all state after each toggle, clearSelection or selectAll. Leaving
 * edit mode clears every flag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members as face tiles for deleting: in edit mode a tap checks or unchecks a member
 * (BaseFaceInfo's checked flag, which the screen reads to delete), and the listener hears whether
 * any or all are checked.
 */
public class FaceGridAdapter extends BaseAdapter {

    public interface FaceSelectionListener {
        void onAnySelectedChanged(boolean onAnySelected);

        void onAllSelectedChanged(boolean onAllSelected);
    }

    private final Context context;
    private List<BaseFaceInfo> faces;
    private FaceSelectionListener listener;
    private boolean editMode;

    public FaceGridAdapter(Context context, List<BaseFaceInfo> faces, GridView gridView) {
        this.context = context;
        this.faces = faces == null ? new ArrayList<BaseFaceInfo>() : faces;
        if (gridView != null) {
            // The handler reads this.faces when the tap happens, so after release or a later list
            // change it indexes the current list.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                if (!editMode) {
                    return;
                }
                BaseFaceInfo face = this.faces.get(position);
                face.set_isChecked(!face.is_isChecked());
                notifyDataSetChanged();
                report();
            });
        }
    }

    public void setSelectionListener(FaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Tiles show the mark only in edit mode, so flags left set here would be invisible yet
        // still read by the screen.
        if (!editMode) {
            clearSelection();
        }
    }

    public void clearSelection() {
        for (BaseFaceInfo face : faces) {
            face.set_isChecked(false);
        }
        notifyDataSetChanged();
        report();
    }

    public void selectAll() {
        for (BaseFaceInfo face : faces) {
            face.set_isChecked(true);
        }
        notifyDataSetChanged();
        report();
    }

    public boolean isAllSelected() {
        for (BaseFaceInfo face : faces) {
            if (!face.is_isChecked()) {
                return false;
            }
        }
        // The loop alone would say true for an empty list. For example, 0 faces gives false, while
        // 2 faces that are both checked gives true.
        return !faces.isEmpty();
    }

    public void release() {
        // The adapter switches to a new empty list, so the caller's list and its flags stay
        // untouched. No report is made here.
        faces = new ArrayList<>();
        notifyDataSetChanged();
    }

    private void report() {
        if (listener == null) {
            return;
        }
        // any ORs every flag; for example, flags false, true, false give true. "All" is worked out
        // separately by isAllSelected.
        boolean any = false;
        for (BaseFaceInfo face : faces) {
            any |= face.is_isChecked();
        }
        listener.onAnySelectedChanged(any);
        listener.onAllSelectedChanged(isAllSelected());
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
        FaceTiles.bind(tile, face.getPicFilePath(), face.getFaceName(), editMode && face.is_isChecked());
        return tile;
    }
}
