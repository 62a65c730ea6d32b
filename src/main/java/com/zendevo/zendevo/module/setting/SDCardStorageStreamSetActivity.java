/*
 * Lets the user choose whether the camera records its main or its sub stream to the SD card.
 * create reads the cached current camera, creates the SDK instance and binds the views, then loads
 * the current value through getRecordStreamType. A row click moves the check mark at once and
 * writes the choice with setRecordStreamType. showStreamView redraws the marks from a value after
 * a read, after a successful write, and to revert a failed write.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

public class SDCardStorageStreamSetActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_storage_stream_main_check)
    ImageView iv_storage_stream_main_check;
    @BindView(R.id.rl_storage_stream_main)
    View rl_storage_stream_main;
    @BindView(R.id.rl_storage_stream_sub)
    View rl_storage_stream_sub;
    @BindView(R.id.iv_storage_stream_sub_check)
    ImageView iv_storage_stream_sub_check;
    /**
     * Created in create before initControl, which needs it for the first read.
     */
    private CameraSdkApi2 sdkMethod;
    private Camera currCam;
    private final String TAG = "SDCardStorageStreamSetActivity";

    /**
     * Holds the value read from the camera when the screen opens, updated after each successful
     * write. It stays 0 until that read returns, and failed writes revert the check marks to it.
     */
    private int curr_stream_type; //For recording stream,0 means main,1 means sub

    @Override
    public void create() {
        // May be null; the read and the write then return before showing progress.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        sdkMethod = new FosSDKMethodImpl();
        this.setContentView(R.layout.sd_card_storage_stream_set_view);
        ButterKnife.bind(this);
        this.initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Rows move the marks before the write returns, so the screen reflects the choice
        // immediately; a failed write moves them back through showStreamView.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // overridePendingTransition is called right after finish so the slide animation
                // applies to this close.
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.rl_storage_stream_main:
                iv_storage_stream_main_check.setVisibility(View.VISIBLE);
                iv_storage_stream_sub_check.setVisibility(View.INVISIBLE);
                // 0 selects main, the same mapping showStreamView uses.
                setRecordStreamType(0);
                break;

            case R.id.rl_storage_stream_sub:
                iv_storage_stream_main_check.setVisibility(View.INVISIBLE);
                iv_storage_stream_sub_check.setVisibility(View.VISIBLE);
                setRecordStreamType(1);
                break;
        }
    }

    private void initControl() {
        TextView titleTextView = (TextView) this.findViewById(R.id.navigate_title);
        titleTextView.setText(R.string.sd_card_storage_set);
        getRecordStreamType();
    }

    private void getRecordStreamType() {
        if (this.currCam == null) return;
        this.showProgress();
        sdkMethod.getRecordStreamType(currCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress(0);
                // The cast unboxes result, so the callback must deliver an Integer.
                curr_stream_type = (int)result;
                showStreamView(curr_stream_type);
            }

            // After a failed read the marks stay as laid out and curr_stream_type stays 0, so a
            // later failed write would show main.
            @Override
            public void onFailure() {
                hideProgress(0);
                if(null != popwindow){
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onError(final Object response, final int errorCode) {
                hideProgress(0);
                if(null != popwindow){
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        });
    }

    /**
     * Example: current type 0, user taps sub, the marks switch to sub and 1 is sent. On success
     * curr_stream_type becomes 1; on failure set_fail is shown and showStreamView(0) puts the mark
     * back on main.
     */
    private void setRecordStreamType(final int stream_type) {
        if (this.currCam == null) return;
        this.showProgress();
        sdkMethod.setRecordStreamType(currCam.getHandlerNO(), stream_type, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress(0);
                // curr_stream_type follows the stored value, so a later failed write reverts to it.
                curr_stream_type = stream_type;
                showStreamView(stream_type);
            }

            @Override
            public void onFailure() {
                hideProgress(0);
                if(null != popwindow){
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                showStreamView(curr_stream_type);
            }

            @Override
            public void onError(final Object response, final int errorCode) {
                hideProgress(0);
                if(null != popwindow){
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                showStreamView(curr_stream_type);
            }
        });
    }

    /**
     * Values other than 0 and 1 change nothing, leaving the marks as they were.
     */
    private void showStreamView(int stream_type) {
        if (stream_type == 0) {
            iv_storage_stream_main_check.setVisibility(View.VISIBLE);
            iv_storage_stream_sub_check.setVisibility(View.INVISIBLE);
        } else if (stream_type == 1) {
            iv_storage_stream_main_check.setVisibility(View.INVISIBLE);
            iv_storage_stream_sub_check.setVisibility(View.VISIBLE);
        }

    }

}
