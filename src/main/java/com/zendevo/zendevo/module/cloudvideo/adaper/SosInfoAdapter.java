/*
 * Shows an array of SOS contacts in a RecyclerView, one row per contact with a name, a number, a
 * divider and a swipe layout that reveals a delete action. Taps on call, edit or delete first
 * close any swiped-open rows, then pass the tapped contact's number or id to SosActivity, so the
 * context given to the constructor must be that activity. Each row's SwipeStatusTracker shares the
 * adapter's openedLayouts set with closeOpenedItems, and that shared set is how opening one row
 * closes the others.
 */
package com.zendevo.zendevo.module.cloudvideo.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.SosInfo;
import com.zendevo.zendevo.module.cloudvideo.SosActivity;
import com.ivyiot.IvySmart.R;

import java.util.HashSet;
import java.util.Set;

public class SosInfoAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    private SosInfo[] sosInfos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Swipe layouts currently open, filled and emptied by each row's SwipeStatusTracker and
     * emptied by closeOpenedItems.
     */
    private Set<SwipeListLayout> openedLayouts = new HashSet<>();

    public SosInfoAdapter(RecyclerView recyclerView, SosInfo[] sosInfos, Context context) {
        this.recyclerView = recyclerView;
        this.sosInfos = sosInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Closes and drops only the layouts whose getStatus() reports true; any other entry stays in
     * the set.
     */
    public void closeOpenedItems() {
        if (openedLayouts.size() > 0) {
            for (SwipeListLayout layout : openedLayouts) {
                if (layout.getStatus()) {
                    layout.setStatus(SwipeListLayout.Status.Close, true);
                    openedLayouts.remove(layout);
                }
            }
        }
    }

    /**
     * Replaces the array without notifying the RecyclerView, so the caller must request a refresh
     * for rows to change; later clicks index the new array.
     */
    public void setSosInfos(SosInfo[] sosInfos) {
        this.sosInfos = sosInfos;
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so the list can exist before any contacts are loaded.
        return sosInfos != null ? sosInfos.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.nameView.setText(sosInfos[position].getName());
        vh.numberView.setText(sosInfos[position].getNumber());
        // The divider is hidden only on the last row: with 3 contacts, position 2 hides it while
        // positions 0 and 1 show it. The else branch is needed because a recycled holder may still
        // carry GONE from an earlier last row.
        if (sosInfos.length - 1 == position) {
            vh.lineView.setVisibility(View.GONE);
        } else {
            vh.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_sos_info, parent, false));
    }

    /**
     * One listener serves the delete, edit and call views, and each holder gets its own
     * SwipeStatusTracker bound to its own swipe layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View lineView;
        ImageView editView ;
        ImageView callView;
        SwipeListLayout swipeLayout;
        TextView nameView;
        TextView numberView;
        TextView deleteView;
        public ViewHolder(View view) {
            super(view);
            lineView = view.findViewById(R.id.line);
            nameView = view.findViewById(R.id.tv_sos_name);
            numberView = view.findViewById(R.id.tv_sos_number);
            deleteView = view.findViewById(R.id.tv_sos_contact_delete);
            editView = view.findViewById(R.id.iv_sos_edit);
            callView = view.findViewById(R.id.iv_sos_call);
            swipeLayout = view.findViewById(R.id.sll_sos_contact_item);
            deleteView.setOnClickListener(this);
            editView.setOnClickListener(this);
            callView.setOnClickListener(this);
            swipeLayout.setOnSwipeStatusListener(new SwipeStatusTracker(swipeLayout));
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes the current array, so the contact acted on is the one
            // shown in that row when it was tapped.
            switch (v.getId()) {
                case R.id.iv_sos_call:
                    closeOpenedItems();
                    ((SosActivity) context).callSosNumber(sosInfos[getLayoutPosition()].getNumber());
                    break;
                case R.id.iv_sos_edit:
                    closeOpenedItems();
                    SosInfo sosInfo = sosInfos[getLayoutPosition()];
                    ((SosActivity) context).editSosInfo(sosInfo.getName(), sosInfo.getNumber(), sosInfo.getId());
                    break;
                case R.id.tv_sos_contact_delete:
                    closeOpenedItems();
                    ((SosActivity) context).deleteSosInfo(sosInfos[getLayoutPosition()].getId());
                    break;
            }
        }
    }

    // Keeps only the most recently opened item swiped open.
    private class SwipeStatusTracker implements SwipeListLayout.SwipeStatusListener {
        private SwipeListLayout layout;

        SwipeStatusTracker(SwipeListLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSwipeStart() {

        }

        @Override
        public void onSwipeEnd() {

        }

        @Override
        public void onSwipeStatusChanged(SwipeListLayout.Status status) {
            // The loop variable shadows the field: the loop closes and drops every tracked layout,
            // and only afterwards is this tracker's own layout added, leaving it as the sole
            // entry.
            if (status == SwipeListLayout.Status.Open) {
                if (openedLayouts.size() > 0) {
                    for (SwipeListLayout layout : openedLayouts) {
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        openedLayouts.remove(layout);
                    }
                }
                openedLayouts.add(layout);
            } else {
                // Any status other than Open removes the layout; removing one that is not in the
                // set changes nothing.
                openedLayouts.remove(layout);
            }
        }
    }
}
