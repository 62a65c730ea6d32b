/*
 * Lists one category's AI labels as multiple-choice rows whose check marks mirror each label's chk
 * flag. A tap flips the flag on the label object itself, so the selection lives in the label
 * objects rather than in the adapter. Before a label is checked, the checked total across every
 * category from AiLabelManager is compared with the camera's custom-label limit; unchecking is
 * never blocked. The listener is told after each flip.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;

import java.util.List;

import app.util.AiLabelManager;

/**
 * The AI labels of one category, each with a check mark. A tap checks or unchecks a label; a
 * label is not checked once the camera's limit of custom labels is reached. The listener hears
 * every change, to update the count shown.
 */
public class LabelTypeAdapter extends BaseAdapter {

    public interface OnSelectionChangedListener {
        void onClick();
    }

    private final Context context;
    /**
     * Kept as given and may be null; getCount then reports no rows.
     */
    private final List<AILabel.LabelsDTO> labels;
    private final Camera camera;
    private OnSelectionChangedListener listener;

    public LabelTypeAdapter(Context context, List<AILabel.LabelsDTO> labels, Camera camera) {
        this.context = context;
        this.labels = labels;
        this.camera = camera;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Counts checked labels in every category AiLabelManager holds, not just this adapter's list,
     * so the limit covers the camera's whole selection. For example, 3 checked elsewhere plus 2
     * here, with a limit of 5, blocks a sixth.
     */
    private int checkedCount() {
        int count = 0;
        for (AILabel category : AiLabelManager.getInstance().getAiLabels()) {
            if (category.getLabels() != null) {
                for (AILabel.LabelsDTO label : category.getLabels()) {
                    if (label.isChk()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public AILabel.LabelsDTO getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final CheckedTextView text = (CheckedTextView) convertView;
        final AILabel.LabelsDTO label = getItem(position);
        text.setText(label.getLabelName());
        text.setChecked(label.isChk());
        // The listener is set on every bind, so a recycled row toggles the label now at its
        // position, not the one it showed before.
        text.setOnClickListener(v -> {
            // Only checking is limited, and with no camera there is no limit. The count is taken
            // at tap time, so changes made in other categories are included.
            if (!label.isChk() && camera != null && checkedCount() >= camera.getCustomAILabelNumsLimit()) {
                return;
            }
            label.setChk(!label.isChk());
            // Updates this row directly instead of redrawing the whole list.
            text.setChecked(label.isChk());
            if (listener != null) {
                listener.onClick();
            }
        });
        return convertView;
    }
}
