/*
 * Shows the smart-mode execution log as an expandable list grouped by day, with a pinned header.
 * Each onResume shows progress and sends a log request. On success the returned day groups are
 * shown; an empty result or a failure shows the no-log message instead of the list. The activity
 * also acts as the list's pinned-header adapter. It inflates the header view, and when the list
 * reports a new first visible group, it writes that group's formatted day into the header.
 * firstVisibleGroupPos remembers the last group written, so the text is set only when the group
 * changes.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.SmartExecuteDayLogs;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import app.util.DateUtils;

import java.util.ArrayList;

import request.SmartExecuteLogRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import adapters.SmartExecuteLogAdapter;

public class SmartExecuteLogActivity extends BaseActivity implements  PinnedHeaderExpandableListView.PinnedHeaderAdapter{



    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    PinnedHeaderExpandableListView listview;

    SmartExecuteLogAdapter adapter;

    @BindView(R.id.ll_no_log_message)
    View ll_no_log_message;

    /** 记录前一次的组索引 */
    private int firstVisibleGroupPos = -1;

    @Override
    public void create() {
        setContentView(R.layout.activity_smart_execute_log);
        ButterKnife.bind(this);//绑定xml
        initControl();
    }

    private void SmartExecuteLogQuery() {
        showProgress();
        SmartExecuteLogRequest request = new SmartExecuteLogRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object info) {
                hideProgress("");
                ArrayList<SmartExecuteDayLogs> smartExecuteDayLogs = (ArrayList<SmartExecuteDayLogs>)info;
                showUi(smartExecuteDayLogs);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseString) {
                hideProgress("");
                ll_no_log_message.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
        }, request).build());
    }



    private void initControl() {
        navigateTitle.setText(R.string.s_logs);


    }

    /**
     * The adapter, the header listener and the expansion of every group are set up only on the
     * first non-empty result. Later results go through updateData, and groups are not expanded
     * again here.
     */
    private void showUi(ArrayList<SmartExecuteDayLogs> smartExecuteDayLogs) {
        if(smartExecuteDayLogs.size() == 0) {
            ll_no_log_message.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            ll_no_log_message.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            if(adapter == null) {
                adapter = new SmartExecuteLogAdapter(this, smartExecuteDayLogs);
                listview.setAdapter(adapter);
                listview.setOnHeaderUpdateListener(this);
                for (int j = 0; j < smartExecuteDayLogs.size(); ++j) {
                    if (listview != null) {
                        listview.expandGroup(j);
                    }
                }

            } else {
                adapter.updateData(smartExecuteDayLogs);
            }

        }
    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on every resume, so returning to the screen reloads the log.
        SmartExecuteLogQuery();
    }
    /**
     * Example: the list reports group 2 while 1 was the last group written. Group 2's day is
     * parsed by CalendarUtils.parseTitle, formatted by DateUtils.formatDate and shown, then 2 is
     * stored, so a repeated report of 2 changes nothing. A report of -1 is ignored.
     */
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        Log.e("updatePinnedHeader", "" + firstVisibleGroupPos);
        if (firstVisibleGroupPos != -1
                && firstVisibleGroupPos != this.firstVisibleGroupPos) {
            // tv_time comes from another package's R class, so the header layout must contain a
            // view with that id.
            TextView firstVisibleGroup = (TextView) headerView
                    .findViewById(com.hy.andlib.R.id.tv_time);
            firstVisibleGroup.setText(DateUtils.formatDate(CalendarUtils.parseTitle((((SmartExecuteDayLogs) adapter.getGroup(firstVisibleGroupPos)).getDay()))));
            this.firstVisibleGroupPos = firstVisibleGroupPos;
        }
    }

    /**
     * Inflates a new header view on every call, giving it full width and wrapped height for a
     * RelativeLayout parent.
     */
    @Override
    public View getPinnedHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.smart_execute_log_head, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }


    /**
     * Clicks on the pinned header have no effect.
     */
    @Override
    public void pinnedHeaderClick(int i) {

    }
}
