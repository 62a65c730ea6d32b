/*
 * Shows the current camera's RTMP streaming targets and lets the user start or stop streaming to
 * one of them, or open the screen that adds a new target. initControl() takes the camera from the
 * application cache. Every onResume() reloads the list through the SDK, and the callback reads the
 * list back from the camera, switches between the empty and populated views, and marks the entry
 * that is streaming. The bottom button's label and selected state follow the camera's RTMP started
 * flag. Its click either starts streaming to the adapter's selected entry or stops streaming, and
 * both calls close the screen once the SDK answers.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.List;

import rtmp.RtmpListAdapter;

public class LiveRtmpSetingActivity extends BaseActivity {
    @BindView(R.id.bt)
    Button bt;
    private Camera camera;
    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_have_data)
    View ll_have_data;
    @BindView(R.id.ll_no_data)
    View ll_no_data;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    /**
     * Created by the first successful query and reused afterwards. While it is null, the start
     * branch of onClick refuses to start.
     */
    RtmpListAdapter adapter = null;
    /**
     * Created in initControl(); every SDK call made by this screen goes through it.
     */
    private FosSDKMethodImpl _fosSDKMethod = null;

    @Override
    public void create() {
        setContentView(R.layout.activity_live_rtmp_seting);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // Reads the currently selected camera from the shared application cache; the query, start
        // and stop calls all work with this one object.
        this.camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this._fosSDKMethod = new FosSDKMethodImpl();
        this.navigate_title.setText(R.string.s_rtmp_seting);
        this.ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        // Theme style 0 picks the lm_ drawables; any other value picks the dm_ ones.
        this.iv_no_data.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_no_logs_pic : R.drawable.dm_no_logs_pic);
        this.img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_add_nor : R.drawable.dm_topnav_add_nor);
    }

    @Override
    public void destroy() {
    }

    @OnClick
    public void onClick(View view) {
        // All bound click targets arrive here. The binding class wires bt, btn_navigate_left and
        // ly_navigate_rightselect_pic to this method.
        int id = view.getId();
        if (id == R.id.bt) {
            // A started flag of 0 means start, and the entry selected in the adapter supplies the
            // stream index. Any other flag value falls through to the stop call.
            if (this.camera.getRTMPSTARTED() == 0) {
                // If no query has succeeded yet (no adapter), or no row is selected, a hint toast
                // is shown instead.
                if (this.adapter == null || this.adapter.getSelectedIndex() == -1) {
                    ToastUtil.showCenterToast(R.string.s_live_rtmp_sting_sart_tip);
                    return;
                }
                // The adapter position indexes the camera's list directly, because the adapter was
                // filled from that list. The SDK receives the entry's own idx, not its position.
                RtmpInfo rtmpInfo = this.camera.getRtmpInfoList().get(this.adapter.getSelectedIndex());
                setLiveCameraStartRtmp(this.camera, rtmpInfo.getIdx());
                return;
            }
            setLiveCameraStopRtmp(this.camera);
        } else if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id != R.id.ly_navigate_rightselect_pic) {
        } else {
            Camera camera = this.camera;
            // Adding is refused while a stream is running (flag 1). With a null camera the count
            // check is skipped and the details screen opens directly.
            if (camera == null || camera.getRTMPSTARTED() != 1) {
                // at most three RTMP entries can be configured
                if (camera != null && camera.getRtmpInfoList() != null && camera.getRtmpInfoList().size() >= 3) {
                    ToastUtil.showCenterToast(R.string.s_exceed_count_tip);
                } else {
                    ActivityNavigator.startActivity(this, LiveRtmpDetailsActivity.class, false);
                }
            } else {
                ToastUtil.showCenterToast(R.string.rtmp_live_streaming_ip);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from the
        // details screen.
        QueryRTMPSettingList();
    }

    private void QueryRTMPSettingList() {
        // Each of the three callbacks below hides this progress indicator.
        showProgress();
        this._fosSDKMethod.getLiveRtmpInfo(this.camera, new CameraCallback() {
            @Override
            public void onFailure() {
                LiveRtmpSetingActivity.this.hideProgress("");
            }

            @Override
            public void onError(Object obj, int result) {
                LiveRtmpSetingActivity.this.hideProgress("");
            }

            @Override
            public void onSuccess(Object object) {
                LiveRtmpSetingActivity.this.hideProgress("");
                // The callback argument is not used; the list is read from the camera object, and
                // a null list shows the empty view.
                List<RtmpInfo> rtmpInfoList = LiveRtmpSetingActivity.this.camera.getRtmpInfoList();
                if (rtmpInfoList != null) {
                    LiveRtmpSetingActivity.this.rtmpLiveSate();
                    LiveRtmpSetingActivity.this.ll_no_data.setVisibility(View.GONE);
                    LiveRtmpSetingActivity.this.ll_have_data.setVisibility(View.VISIBLE);
                    // position of the entry currently streaming, or -1
                    int idx = -1;
                    // The streaming entry is searched for only while streaming (flag 1). For
                    // example, RTMPIdx 2 with entry idx values 0, 2, 5 stops at position 1. With
                    // no match idx stays -1 and no row is selected.
                    if (LiveRtmpSetingActivity.this.camera.getRTMPSTARTED() == 1) {
                        int idx2 = 0;
                        while (true) {
                            if (idx2 >= LiveRtmpSetingActivity.this.camera.getRtmpInfoList().size()) {
                                break;
                            }
                            RtmpInfo info = LiveRtmpSetingActivity.this.camera.getRtmpInfoList().get(idx2);
                            if (LiveRtmpSetingActivity.this.camera.getRTMPIdx() != info.getIdx()) {
                                idx2++;
                            } else {
                                idx = idx2;
                                break;
                            }
                        }
                    }
                    // The first load builds the adapter on the camera's list. Later loads keep the
                    // same adapter instance and only update its selection and data.
                    if (LiveRtmpSetingActivity.this.adapter == null) {
                        LiveRtmpSetingActivity.this.adapter = new RtmpListAdapter(LiveRtmpSetingActivity.this, LiveRtmpSetingActivity.this.camera.getRtmpInfoList(), LiveRtmpSetingActivity.this.camera);
                        LiveRtmpSetingActivity.this.adapter.setSelectedIndex(idx);
                        LiveRtmpSetingActivity.this.listview.setAdapter(LiveRtmpSetingActivity.this.adapter);
                        return;
                    }
                    LiveRtmpSetingActivity.this.adapter.setSelectedIndex(idx);
                    RtmpListAdapter rtmpListAdapter = LiveRtmpSetingActivity.this.adapter;
                    rtmpListAdapter.updateData(LiveRtmpSetingActivity.this.camera.getRtmpInfoList());
                    return;
                }
                LiveRtmpSetingActivity.this.ll_no_data.setVisibility(View.VISIBLE);
                LiveRtmpSetingActivity.this.ll_have_data.setVisibility(View.GONE);
            }
        });
    }

    /**
     * recordVideoType carries the RTMP entry idx chosen in onClick. A null camera returns before
     * any progress is shown.
     */
    public void setLiveCameraStartRtmp(Camera camera, int recordVideoType) {
        if (camera == null) {
            return;
        }
        showProgress();
        // Whatever the outcome, each callback hides progress and closes the screen, so no result
        // is shown on this screen.
        this._fosSDKMethod.setLiveCameraStartRtmp(camera.getHandlerNO(), recordVideoType, new CameraCallback() {
            @Override
            public void onFailure() {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }

            @Override
            public void onError(Object obj, int result) {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }

            @Override
            public void onSuccess(Object object) {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }
        });
    }

    /**
     * Follows the same pattern as the start call. The stream on the camera's handle is stopped,
     * and the screen finishes on success, error or failure alike.
     */
    public void setLiveCameraStopRtmp(Camera camera) {
        if (camera == null) {
            return;
        }
        showProgress();
        this._fosSDKMethod.stopLiveRtmp(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }

            @Override
            public void onError(Object obj, int result) {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }

            @Override
            public void onSuccess(Object object) {
                LiveRtmpSetingActivity.this.hideProgress("");
                LiveRtmpSetingActivity.this.finish();
            }
        });
    }

    /**
     * Only flag value 1 shows the stop label with the button selected; every other value shows the
     * start label unselected.
     */
    private void rtmpLiveSate() {
        if (this.camera.getRTMPSTARTED() == 1) {
            this.bt.setText(R.string.s_stop_rtmp_live);
            this.bt.setSelected(true);
            return;
        }
        this.bt.setText(R.string.s_start_rtmp_live);
        this.bt.setSelected(false);
    }

}
