/*
 * Lets the user pick whether the device reboot repeats weekly or monthly, and sends that choice to
 * the camera right away. create takes the current camera from the application cache, binds the
 * views and builds a two-row list. The highlighted row comes from the intent's "intervalDay"
 * extra. Tapping a row calls setTimingReboot with 7 or 30; success closes the screen, and any
 * failure leaves it open with an error message.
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
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapters.CommentAdapter;

public class DoorbellRepeatTimeActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    CommentAdapter adapter;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    private Camera camera;
    private FosSDKMethodImpl _fosSDKMethod;
    private ArrayList<CommentInfo> list = new ArrayList<>();
    /**
     * Read from the intent with a default of 0. Only 7 and 30 highlight a row; any other value
     * leaves both rows unselected.
     */
    int intervalDay = -1;           // 重复类型：7-每周；30-每月
    /**
     * Read from the intent with a default of 0 and sent unchanged with every reboot request.
     */
    int isEnable= -1;               // 传递使用

    /**
     * 界面初始化
     */
    private void initControl() {
        intervalDay = getIntent().getIntExtra("intervalDay", 0);
        isEnable = getIntent().getIntExtra("isEnable", 0);
        navigateTitle.setText(R.string.activity_reboot_device_reboot_time);

        // Row order matters: the click handler maps position 0 to 7 days and every other position
        // to 30, so the week entry must be added first.
        CommentInfo info = new CommentInfo();
        info.setName(getString(R.string.activity_doorbell_repeat_time_every_week));
        list.add(info);

        info = new CommentInfo();
        info.setName(getString(R.string.activity_doorbell_repeat_time_every_month));
        list.add(info);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position ==0){
                    setTimingReboot(7);
                }else {
                    setTimingReboot(30);
                }
            }
        });

        adapter = new CommentAdapter(this, list);
        listview.setAdapter(adapter);
        if (intervalDay==7){
            adapter.setSelectedPosition(0);
        }else if (intervalDay == 30){
            adapter.setSelectedPosition(1);
        }
    }

    /**
     * The parameter shadows the field, so the field keeps the value read from the intent. The
     * error and failure callbacks both end in set_fail.
     */
    private void setTimingReboot(int intervalDay){

        showProgress();
        _fosSDKMethod.setTimingReboot(camera, intervalDay, isEnable, new CameraCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgress("");
                finish();
            }

            @Override
            public void onError(Object error, int errCode) {
                set_fail();
            }

            @Override
            public void onFailure() {
                set_fail();
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().
                getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_doorbell_repeat_time);
        // Binding must happen before initControl, which uses listview and navigateTitle.
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * The activity stays open after a failure, so the user can pick again. The message shows only
     * when a popup window exists.
     */
    public void set_fail() {
        hideProgress("");
        if (popwindow != null)
            popwindow.showMessage(ly_include, R.string.set_fail);
    }
}
