/*
 * Shows a list of activity entries fetched from the server. initControl shows progress and queues
 * an ActivityListRequest. On success the result is compared with local data on a background
 * executor, all entries are marked read in the database, and then, on the UI thread, the list is
 * appended to ActivityStack.allActivityContents and the adapter is built. Tapping an entry opens
 * ThirdWebActivity with that entry's URL as "redirectUrl".
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.module.about.adapter.ActivityContentAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import app.db.ActivityCenterSql;
import app.db.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.ActivityListRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

public class ActivityCenterActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_activity_center)
    ListView lv_activity_center;
    @BindView(R.id.ll_no_contact)
    View ll_no_contact;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;

    /**
     * Replaced by the server result; the item click listener reads entries from it by position.
     */
    private List<ActivityContent> activityContents = new ArrayList<>();
    /**
     * Stays null until a load succeeds, which is why destroy checks it before release.
     */
    private ActivityContentAdapter centerAdapter;

    @Override
    public void create() {
        setContentView(R.layout.activity_center_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        if (centerAdapter != null) {
            centerAdapter.release();
        }
    }

    private void initControl() {
        // themeStyle 0 selects one empty-list image; any other value selects the other.
        iv_no_contacter.setBackgroundResource(
              ActivityStack.themeConfig.themeStyle == 0 ? R.drawable
                    .lm_no_activity_pic
                    : R.drawable.dm_no_activity_pic);
        navigate_title.setText(R.string.mine_activity_center);

        showProgress();

        ActivityListRequest reqInfo = new ActivityListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                // Unchecked cast of the response object; on a null result progress is hidden but
                // no adapter or empty view is set.
                activityContents = (List<ActivityContent>) obj;
                if (activityContents == null) {
                    return;
                }

                // 启动线程与本地消息内容做比对
                ActivityStack.backgroundExecutor.submit(this::loadLocalData);
            }

            /**
             * 更新UI
             */
            private void updateAdapter() {
                // 将消息添加到全局变量
                ActivityStack.allActivityContents.addAll(activityContents);
                // Every entry in the global list is flagged read, including entries added on
                // earlier loads; addAll appends without checking for entries already present.
                for (ActivityContent activityContent : ActivityStack.allActivityContents) {
                    // 标记为已读
                    activityContent.setRead(true);
                }

                centerAdapter = new ActivityContentAdapter(ActivityCenterActivity.this,
                        activityContents, lv_activity_center);
                lv_activity_center.setAdapter(centerAdapter);
                // The empty view is set only here, so it appears only after a successful load.
                lv_activity_center.setEmptyView(ll_no_contact);
            }

            /**
             * 与本地缓存比对消息记录
             */
            private void loadLocalData() {
                // Runs before the read flag is saved and before the UI update, so the adapter gets
                // the compared list.
                ActivityContent.compareToLocalData(activityContents);

                // 保存标记为已读的消息至数据库中
                String sql = ActivityCenterSql.markAllRead();
                MessageManager.getInstance().execSql(sql);

                // 刷新UI
                runOnUiThread(this::updateAdapter);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorNo, String errorMsg) {
                // On failure only the progress is hidden, and centerAdapter stays null.
                hideProgress("");
            }
        }, reqInfo).build());

        lv_activity_center.setOnItemClickListener((parent, view, position, id) -> {

            if (activityContents == null) {
                return;
            }
            // Position indexes activityContents, the list given to the adapter.
            ActivityContent activityContent = activityContents.get(position);

            if (activityContent == null)
                return;

            Map params = new HashMap<>();
            // The entry URL goes through UrlBuilder.buildUrl before it is passed as the
            // "redirectUrl" extra.
            params.put("redirectUrl", UrlBuilder.buildUrl(activityContent.getUrl()));

            // 活動html页面
            ActivityNavigator.startActivity(
                    this,
                    ThirdWebActivity.class,
                    false,
                    params
            );
        });
    }

    /**
     * Has no ids of its own; ActivityCenterActivity_ViewBinding wires btn_navigate_left to it.
     */
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }
}
