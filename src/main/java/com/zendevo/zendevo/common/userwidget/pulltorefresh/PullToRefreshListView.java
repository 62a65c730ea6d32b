/*
 * Supplies a plain ListView as the view that PullToRefreshBase wraps, and answers isReadyForPull
 * from that list's scroll position, so a pull down starts a refresh only when the list shows its
 * top. Most other methods pass straight through to the ListView. The banner and empty-view flags
 * are only stored and read back, and nothing in this class acts on them.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top. It also remembers which extra rows the
 * screen put above and below the list (an ad banner, an empty-list view).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Set through setIs_header_banner_ad and read through hasHeaderBannerAd; this class adds or
     * removes no row because of it.
     */
    private boolean headerBannerAd;
    private boolean footerBannerAd;
    private boolean headerEmptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        // An empty list counts as being at its top, so a pull can refresh a list with no rows.
        if (list.getChildCount() == 0) {
            return true;
        }
        // The first row must be visible and not scrolled under the top padding; a first row whose
        // top is 5px above the padding edge blocks the pull.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * The count covers only views added through addHeader; the pull spinner belongs to the outer
     * layout and is not included.
     */
    public int getHeaderViewsCount() {
        return getRefreshableView().getHeaderViewsCount();
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void addHeader(View view) {
        getRefreshableView().addHeaderView(view);
    }

    public void removeHeader(View view) {
        getRefreshableView().removeHeaderView(view);
    }

    public void addFooter(View view) {
        getRefreshableView().addFooterView(view);
    }

    public void removeFooter(View view) {
        getRefreshableView().removeFooterView(view);
    }

    public void setIs_header_banner_ad(boolean shown) {
        headerBannerAd = shown;
    }

    public boolean hasHeaderBannerAd() {
        return headerBannerAd;
    }

    public void setIs_footer_banner_ad(boolean shown) {
        footerBannerAd = shown;
    }

    public boolean hasFooterBannerAd() {
        return footerBannerAd;
    }

    public void setIs_header_empty_view(boolean shown) {
        headerEmptyView = shown;
    }

    public boolean hasHeaderEmptyView() {
        return headerEmptyView;
    }
}
