package com.norvabex.sspsdk.ssp.taskpage;

import androidx.recyclerview.widget.RecyclerView;

/** Re-checks which rows are on screen whenever the list scrolls. */
class ScrollListener extends RecyclerView.OnScrollListener {
    private final ExposureTrackingAdapter adapter;

    ScrollListener(ExposureTrackingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ExposureTrackingAdapter.notifyVisibilityChanges(adapter);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ExposureTrackingAdapter.notifyVisibilityChanges(adapter);
        }
    }
}
