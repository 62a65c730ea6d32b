/*
 * Lets the user pick a camera's focus level from a list of eight entries, 1x to 8x. create()
 * fetches the current camera from the application cache before inflating and binding. initControl
 * then fills the list, sets the adapter and click handler, and asks the camera for its current
 * video source. The reply marks the matching entry as selected; tapping an entry sends its
 * position as the new source and closes the screen once the camera reports success.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import org.json.JSONObject;

import adapters.CommentAdapter;

public class CameraFocusSettingActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;


    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private Camera mCamera;
    CommentAdapter adapter;
    private FosSDKMethodImpl mFosSDKMethod;

    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();


    private void initControl() {
            mFosSDKMethod = new FosSDKMethodImpl();

        // Entry names run from "1x" at position 0 to "8x" at position 7, matching the index+1
        // naming used when the current source is read back.
        for(int i = 1; i <= 8; i++ ) {
            CommentInfo info = new CommentInfo();
            info.setName(i + "x");
            list.add(info);
        }
        adapter = new CommentAdapter(this,list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is sent unchanged as the source value, so tapping "3x" sends 2.
                setVideoStreamSource(mCamera, position);
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.setting_long_and_short_focus);
        getVideoStreamSource(mCamera);
    }

    @Override
    public void create() {
        // The camera must be read before initControl, which uses it for the initial query.
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_camera_focus_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    public void getVideoStreamSource(Camera camera) {
        // Without a camera no request is made, and the list stays as built.
        if (camera == null) {
            return;
        }
        mFosSDKMethod.getVideoSource(camera.getHandlerNO(),new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                JSONObject src = (JSONObject) data;
                // isNull is true both for a missing key and for an explicit JSON null.
                if (src.isNull("src") || adapter == null) {
                    return;
                }

                try {
                    final int index = src.getInt("src");
                    // For example src 0 selects "1x" and src 4 selects "5x".
                    adapter.setSelectedName((index + 1) + "x");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data, int errorId) {
            }
        });
    }

    @OnClick({R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
    public void setVideoStreamSource(Camera camera, int StreamType) {
        if (camera == null) {
            return;
        }

        mFosSDKMethod.setVideoSource(camera.getHandlerNO(), StreamType,new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object data) {
                // The screen closes only on success; failure and error replies leave it open.
                finish();
            }

            @Override
            public void onError(Object data, int errorId) {
            }
        });
    }
}
