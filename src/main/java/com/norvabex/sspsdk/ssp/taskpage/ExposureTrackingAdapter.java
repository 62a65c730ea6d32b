/*
 * Tracks which list rows are on screen and tells each row's ad view when it enters or leaves view.
 * It remembers the first and last visible positions from the previous check. Each check scans the
 * union of the old and new ranges, measures every bound row's visible rectangle, and calls
 * setExposed only when the result differs from whether the row lay in the old range. A
 * ScrollListener built with this adapter is registered while it is attached, and
 * scheduleVisibilityCheck resets the remembered range before running a delayed check.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import thread.ThreadPool;

abstract class ExposureTrackingAdapter  extends RecyclerView.Adapter {
    protected RecyclerView recyclerView;
    /**
     * When true, a row counts as visible only if its full width and height are on screen. The
     * constructor sets it to true.
     */
    private boolean fullVisibleOnly;
    /**
     * These hold the range from the previous check. With both at -1, no position counts as
     * previously visible, so every row found visible gets setExposed(true).
     */
    private int lastFirstVisible;
    private int lastLastVisible;
    private RecyclerView.OnScrollListener scrollListener;

    public ExposureTrackingAdapter() {
        this.fullVisibleOnly = true;
        this.lastFirstVisible = -1;
        this.lastLastVisible = -1;
    }

    // Notifies every item whose on-screen visibility changed since the last check.
    static void notifyVisibilityChanges(ExposureTrackingAdapter adapter) {
        RecyclerView attached = adapter.recyclerView;
        if (attached != null && attached.getLayoutManager() != null) {
            // The cast requires a LinearLayoutManager, and any other layout manager throws here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // The scan covers both ranges, so it reaches rows that just left view as well as rows
            // that just arrived. For example, previous 2..5 and current 4..8 scans 2..8.
            int minFirst = Math.min(adapter.lastFirstVisible, firstVisible);
            int maxLast = Math.max(adapter.lastLastVisible, lastVisible);

            for (int i = minFirst; i <= maxLast; ++i) {
                RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    View itemView = holder.itemView;
                    boolean visible = false;
                    if (itemView != null && itemView.isShown()) {
                        Rect rect = new Rect();
                        // getGlobalVisibleRect returns false when nothing is visible. In
                        // full-visible mode a clipped row still counts as hidden, for example one
                        // showing 300 of its 400 px.
                        if (itemView.getGlobalVisibleRect(rect) && (!adapter.fullVisibleOnly
                                || rect.width() == itemView.getWidth() && rect.height() == itemView.getHeight())) {
                            visible = true;
                        }
                    }

                    // Previous visibility comes from the remembered range, not from a per-row
                    // flag, so the view is notified only when the result changes.
                    boolean last = adapter.lastFirstVisible <= i && i <= adapter.lastLastVisible;
                    if (visible != last) {
                        ((TaskAdapter.TaskViewHolder) holder).adView.setExposed(visible);
                    }
                }
            }

            // The range is saved only after the scan, so the comparisons above still use the
            // previous range.
            adapter.lastFirstVisible = firstVisible;
            adapter.lastLastVisible = lastVisible;
        }
    }


    /**
     * Forgets the previous range and runs a check 300 ms later on ThreadPool. Because of the
     * reset, every row visible at that moment is told it is exposed.
     */
    void scheduleVisibilityCheck() {
        this.lastFirstVisible = -1;
        this.lastLastVisible = -1;
        ThreadPool.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyVisibilityChanges(ExposureTrackingAdapter.this);
            }
        }, 300L);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            this.scrollListener = new ScrollListener(this);
            recyclerView.addOnScrollListener(this.scrollListener);
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerView != null && this.scrollListener != null) {
            recyclerView.removeOnScrollListener(this.scrollListener);
            this.scrollListener = null;
        }
        // Once this is cleared, a pending delayed check finds no RecyclerView and does nothing.
        this.recyclerView = null;
    }
}
