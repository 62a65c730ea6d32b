/*
 * Shows devices as plain text rows in a RecyclerView and attaches an ItemTouchHelper that lets
 * rows be dragged vertically, reporting each step and the drop to a ViewDragListener. The adapter
 * never changes the devices list itself; the listener set through setOnViewDragListener moves the
 * entry and notifies the adapter so the rows follow the data.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.base.Device;

import java.util.List;

/**
 * The device order of the home list: one row per device, dragged up or down to reorder. The
 * screen moves the device in its list on each step (ViewDragListener.onItemMoved) and saves the
 * order when the drag ends (finish).
 */
public class ListSettingAdapter extends RecyclerView.Adapter<ListSettingAdapter.Holder> {

    /** Hears the drag steps and the end of a drag. */
    public interface ViewDragListener {
        void onItemMoved(int oldPosition, int newPosition);

        void finish();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }

    private final List<Device> devices;
    private final Context context;
    private ViewDragListener dragListener;

    public ListSettingAdapter(RecyclerView recyclerView, List<Device> devices, Context context) {
        this.devices = devices;
        this.context = context;
        // Drag flags UP | DOWN with swipe flags 0, so rows can only be dragged vertically and
        // never swiped away; onSwiped is therefore empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                if (dragListener != null) {
                    // Positions are the holders' current adapter positions; dragging the row at 2
                    // over the row at 3 reports onItemMoved(2, 3).
                    dragListener.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                }
                // Returning true tells ItemTouchHelper the move was accepted, even when no
                // listener is set.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the dragged row is released, so finish fires once per drag,
                // after that drag's onItemMoved steps.
                super.clearView(view, viewHolder);
                if (dragListener != null) {
                    dragListener.finish();
                }
            }
        }).attachToRecyclerView(recyclerView);
    }

    public void setOnViewDragListener(ViewDragListener listener) {
        this.dragListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 16 dp converted to pixels for the current screen density, e.g. 32 px at a density of
        // 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        TextView view = new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(devices.get(position).getDeviceName());
    }

    @Override
    public int getItemCount() {
        // A null device list counts as empty.
        return devices == null ? 0 : devices.size();
    }
}
