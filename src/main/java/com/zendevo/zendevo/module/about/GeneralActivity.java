/*
 * Lists the user's devices that support message push. On resume it sends a UserTagRequest and,
 * whether the request succeeds or fails, rebuilds dataSource from the shared ActivityStack device
 * lists. The list keeps every device with a non-empty MAC and a user tag of 2. PushDeviceAdapter
 * shares dataSource and receives this activity as its SubscriptionCallback, whose open and close
 * callbacks show the progress indicator. Because the ListView is resized to its full content
 * height after every rebuild, it never scrolls on its own.
 */
package com.zendevo.zendevo.module.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.adapter.PushDeviceAdapter;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;

import subscription.SubscriptionCallback;

import request.UserTagRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GeneralActivity extends BaseActivity implements SubscriptionCallback {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.ll_msg_camera_text_item)
    LinearLayout ll_msg_camera_text_item;
    @BindView(R.id.lv_msg_camera)
    ListView lv_msg_camera;  // 支持消息推送的设备
    protected static final String TAG = "GeneralActivity";

    /**
     * Owned here and shared with the adapter; it is cleared and refilled in place, so the adapter
     * sees changes after notifyDataSetChanged.
     */
    private ArrayList<Device> dataSource = new ArrayList<>();
    private PushDeviceAdapter adapter;

    private void initControl() {
        navigate_title.setText(R.string.general_push_message);
        btn_navigate_right.setVisibility(View.GONE);
        if (null == adapter) {
            adapter = new PushDeviceAdapter(this, dataSource, this);
        }
        lv_msg_camera.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv_msg_camera);
    }

    /**
     * Measures every item and sets the ListView height to the sum plus the dividers between them.
     * Example: three 60px items with a 2px divider give 180 + 2 × 2 = 184px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //获得listView需要的adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //计算出所以条目相加的总高度
        int totalHeight = 0;
        // UNSPECIFIED mode lets items take their natural width; the current width is only a hint.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item is passed back as the convert view, so adapters that reuse it
            // measure with one view instead of inflating one per row.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 is UNSPECIFIED with size 0, so each item reports its full
            // wrap-content height.
            listItem.measure(width, 0);
            //获取一个item的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        //把所有条目的总高度设置给listview，在加上listview 所以条目间分割线的高度
        ViewGroup.LayoutParams par = listView.getLayoutParams();//获取listview当前的宽高参数，以便更改
        par.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(par);
    }

    private void showPushDeviceList() {
        // Clearing first keeps repeated resumes from adding the same device twice.
        dataSource.clear();
        for (Camera camera : ActivityStack.activeDevices) {
            if (null != camera && !TextUtils.isEmpty(camera.getMacAddr()) && camera.getHasusertag() == 2) {
                dataSource.add(camera);
            }
        }

        /**添加基站设备*/
        for (BaseStation station : ActivityStack.stations) {
            if (null != station && !TextUtils.isEmpty(station.getMacAddr()) && station.getHasusertag() == 2) {
                dataSource.add(station);
            }
        }
        /**添加IPC、NVR设备*/
        for (NVR nvr : ActivityStack.nvrs) {
            // For an NVR uid, the NVR's IPC channel entries are added instead of the NVR itself;
            // any other entry in nvrs is checked and added directly.
            if (CommonUtils.isNvrUid(nvr.getUid())) {
                if (nvr.getNvripcInfos() != null) {
                    for (NVRIPCInfo ipcInfo : nvr.getNvripcInfos()) {
                        if (!TextUtils.isEmpty(ipcInfo.getMacAddr()) && ipcInfo.getHasusertag() == 2) {
                            dataSource.add(ipcInfo);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(nvr.getMacAddr()) && nvr.getHasusertag() == 2) {
                    dataSource.add(nvr);
                }
            }
        }
        for (Gateway gateway : ActivityStack.gateways) {
            if (null != gateway && !TextUtils.isEmpty(gateway.getMacAddr()) && gateway.getHasusertag() == 2) {
                dataSource.add(gateway);
            }
        }
        // With no matching device, the list is hidden and the text item is shown in its place.
        if (dataSource.size() == 0) {
            lv_msg_camera.setVisibility(View.GONE);
            ll_msg_camera_text_item.setVisibility(View.VISIBLE);
        } else {
            lv_msg_camera.setVisibility(View.VISIBLE);
            ll_msg_camera_text_item.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lv_msg_camera);
        }
    }

    @Override
    public void subscriptionOperateFail() {
    }

    /**
     * Both subscription callbacks only show progress; the adapter ends it through
     * hideSubscriptionProgress.
     */
    @Override
    public void subscriptionClose() {
        showProgress();
    }

    @Override
    public void subscriptionOpen() {
        showProgress();
    }

    @Override
    public void hideSubscriptionProgress() {
        hideProgress("");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        setContentView(R.layout.general_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        ToastUtil.cancelToast();
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gateways are not part of this check. With no cameras, stations or NVRs, the list is
        // built straight from the local data without a request.
        if (ActivityStack.activeDevices.size() <= 0 && ActivityStack.stations.size() <= 0 && ActivityStack.nvrs.size() <= 0) {
            showPushDeviceList();
            return;
        }
        showProgress();
        UserTagRequest request = new UserTagRequest();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo r_info, Object response) {
                // Both outcomes rebuild the list from ActivityStack; a failure also shows a toast.
                hideProgress("");
                showPushDeviceList();
            }

            @Override
            public void onResponseFailed(ResponseInfo r_info, int error_code, String des) {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.general_getusertag_status_fail);
                showPushDeviceList();
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
    }

    @Override
    public void onStop() {
        // Dismisses any progress still shown, such as one from a request that has not yet
        // answered.
        hideProgress("");
        super.onStop();
    }
}
