/*
 * Shows system messages in a pull-to-refresh list and reloads them on every resume, on a pull, or
 * when the failure view is tapped. querySysMessage enqueues one request under a fixed tag. On
 * success it passes the messages to MessageSystem.compareToLocalData on a background executor,
 * then, on the main thread, copies them into the shared ActivityStack.systemMessages list that the
 * adapter shows. On failure the retry layout becomes the list's empty view, and destroy cancels
 * whatever is still queued under the tag. The header entries open in-app web pages, and the
 * function entry also saves that its red dot was seen.
 */
package com.zendevo.zendevo.module.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshBase;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;

import adapter.MessageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;

import prefs.AppSettings;

import request.SysMsgRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_sys_msglist)
    PullToRefreshListView lv_sys_msglist;


    @BindView(R.id.ll_no_contact)
    RelativeLayout ll_no_contact;
    @BindView(R.id.rl_requst_faild)
    View rl_requst_faild;
    @BindView(R.id.ll_system_header_product)
    View ll_system_header_product;
    @BindView(R.id.ll_system_header_function)
    View ll_system_header_function;
    @BindView(R.id.ll_system_header_function_full)
    View ll_system_header_function_full;
    @BindView(R.id.tv_no_contact_tip)
    TextView tv_no_contact_tip;

    /**
     * Created on the first successful load and reused afterwards; later loads only hand it the
     * refreshed list.
     */
    private MessageListAdapter sysMsgAdapter;


    /**
     * Request tag shared by the enqueue in querySysMessage and by cancelRequest in destroy; both
     * must use this same string for the cancel to match.
     */
    private String GET_SYSTEM_MESSAGE_RESULT = "getSystemMessageResult";
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.img_navigate_right_select)
    ImageView img_navigate_right_select;
    @BindView(R.id.ly_navigate_message_bar)
    View ly_navigate_message_bar;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_navigate_title)
    LinearLayout ll_navigate_title;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;
    @BindView(R.id.img_system_function_reddot)
    ImageView img_system_function_reddot;
    @BindView(R.id.img_system_function_reddot_full)
    ImageView img_system_function_reddot_full;

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initControl,
     * because initControl uses the bound views.
     */
    @Override
    public void create() {
        setContentView(R.layout.system_message_list);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        navigate_title.setText(getResources().getString(R.string.system_msg_title));
        // A themeStyle of 0 selects the lm_ picture; any other value selects the dm_ one.
        int bg = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_no_system_messages_pic : R.drawable.dm_no_system_messages_pic;
        iv_no_contacter.setBackgroundResource(bg);
        // The literal is never empty, so the header entries below are left as laid out
        if (TextUtils.isEmpty("7936")) {
            if ("US".equals(Account.getInstance().getCountryCode())) {
                ll_system_header_product.setVisibility(View.VISIBLE);
                ll_system_header_function.setVisibility(View.VISIBLE);
                ll_system_header_function_full.setVisibility(View.GONE);
                if (!new AppSettings(ZendevoApplication.getInstance()).isSystemFunctionReddot()) {
                    img_system_function_reddot.setVisibility(View.VISIBLE);
                } else {
                    img_system_function_reddot.setVisibility(View.GONE);
                }
            } else {
                ll_system_header_product.setVisibility(View.GONE);
                ll_system_header_function.setVisibility(View.GONE);
                ll_system_header_function_full.setVisibility(View.VISIBLE);
                if (!new AppSettings(ZendevoApplication.getInstance()).isSystemFunctionReddot()) {
                    img_system_function_reddot_full.setVisibility(View.VISIBLE);
                } else {
                    img_system_function_reddot_full.setVisibility(View.GONE);
                }
            }

        }

        // A pull reloads through the same path as onResume, and both response callbacks end the
        // refresh indicator.
        lv_sys_msglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase lv) {
                querySysMessage();
            }
        });
    }


    @Override
    public void destroy() {
        // Cancels any query still queued under the tag used by querySysMessage.
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(GET_SYSTEM_MESSAGE_RESULT);
    }

    @OnClick
    @Override
    public void onClick(View v) {

        // The bindings route clicks from five views here, and every one of them has a case below.
        switch (v.getId()) {

            case R.id.rl_requst_faild:
                // A retry shows a progress indicator first; both response callbacks hide it.
                showProgress();
                querySysMessage();
                break;

            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ll_system_header_product:
                // ThirdWebActivity receives the page address under the key redirectUrl.
                Map data = new HashMap();
                data.put("redirectUrl", "https://www.vendor-portal.example/mobile/app_intro/list?type=product");
                ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, data);
                break;
            case R.id.ll_system_header_function:
            case R.id.ll_system_header_function_full:
                // Saving the flag and hiding both dots, whichever header form is visible, marks
                // the function page as seen.
                new AppSettings(ZendevoApplication.getInstance()).setSystemFunctionReddot(true);
                img_system_function_reddot.setVisibility(View.GONE);
                img_system_function_reddot_full.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet", null, null);
                Map data1 = new HashMap();
                data1.put("redirectUrl", "https://www.vendor-portal.example/mobile/app_intro/list?type=function");
                ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, data1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // Each resume, including the first one after create, starts a new query.
        super.onResume();
        Logger2.debug("", "onResume.SystemMessageFragment");
        querySysMessage();
    }


    /**
     * Null checks on lv_sys_msglist let a late callback skip the list once its field has been
     * cleared.
     */
    public void querySysMessage() {
        SysMsgRequest request = new SysMsgRequest();
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, final Object result) {
                hideProgress("");
                // A null result ends the refresh indicator and returns early.
                if (result == null) {
                    if (lv_sys_msglist != null) {
                        lv_sys_msglist.onRefreshComplete();
                    }
                    return;
                }
                final List<MessageSystem> messages = (List<MessageSystem>) result;
                // compareToLocalData runs off the main thread; the shared list and the views are
                // touched only back on it, through runOnUiThread.
                ActivityStack.backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        MessageSystem.compareToLocalData(messages);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The shared list is refilled in place rather than reassigned, so
                                // an adapter already holding it sees the new contents.
                                ActivityStack.systemMessages.clear();
                                ActivityStack.systemMessages.addAll(messages);
                                // The first load creates and attaches the adapter; later loads
                                // call setData with the same list instance.
                                if (sysMsgAdapter == null) {
                                    sysMsgAdapter = new MessageListAdapter(SystemMessageActivity.this, ActivityStack.systemMessages);
                                    if (lv_sys_msglist != null) {
                                        lv_sys_msglist.setAdapter(sysMsgAdapter);
                                    }
                                    sysMsgAdapter.notifyDataSetChanged();
                                } else {
                                    sysMsgAdapter.setData(ActivityStack.systemMessages);
                                }
                                if (lv_sys_msglist != null) {
                                    lv_sys_msglist.onRefreshComplete();
                                    // A success hides the failure view and makes the no-messages
                                    // layout the empty view, undoing the empty view a previous
                                    // failure installed.
                                    rl_requst_faild.setVisibility(View.GONE);
                                    if (ll_no_contact != null) {
                                        lv_sys_msglist.setEmptyView(ll_no_contact);
                                        tv_no_contact_tip.setText(R.string.system_msg_empty);
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String error) {
                hideProgress("");
                if (lv_sys_msglist != null) {
                    lv_sys_msglist.onRefreshComplete();
                    // A failure swaps the empty view to the retry layout; tapping it re-runs the
                    // query through onClick.
                    ll_no_contact.setVisibility(View.GONE);
                    lv_sys_msglist.setEmptyView(rl_requst_faild);
                }
            }
        }, request).build(), GET_SYSTEM_MESSAGE_RESULT);
    }
}
