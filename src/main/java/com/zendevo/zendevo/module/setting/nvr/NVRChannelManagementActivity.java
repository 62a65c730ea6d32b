/*
 * Lists every channel of the current NVR, whether or not a camera is bound to it, and opens
 * NVRChannelInfoActivity for the tapped channel. showList builds one row per channel index from
 * getChannelCount, then overlays the NVR's camera entries by channel, so list position equals
 * channel number. When the info screen finishes with result code 1 after a rename or delete,
 * onActivityResult rebuilds the list from mNVR.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import adapter.NVRSearchAdapter;

public class NVRChannelManagementActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    private List<NVRIPCInfo> list = new ArrayList<>();
    private NVR mNVR;
    NVRSearchAdapter adapter;
    private void initControl() {
        navigateTitle.setText(R.string.s_channel_management);
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr",false);
        showList();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NVRChannelManagementActivity.this,NVRChannelInfoActivity.class);
                // Position and channel coincide because showList keeps the entry for channel i at
                // index i.
                intent.putExtra("channel",list.get(position).channel);
                // The request code 1 is not checked on return; only the result code is.
                startActivityForResult(intent,1);
            }
        });
    }

    private void showList() {
        list.clear();
        // one empty entry per channel, then bound cameras replace their channel's entry
        for (int i = 0; i < mNVR.getChannelCount(); i++) {
            NVRIPCInfo nvripcInfo = new NVRIPCInfo();
            nvripcInfo.channel = i;
            list.add(nvripcInfo);
        }
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
            int channel = nvripcInfo.channel;
            // Replaces the placeholder at index channel. For example, with 4 channels and a camera
            // on channel 2, the list becomes placeholder 0, placeholder 1, the camera, placeholder
            // 3, and its size stays 4.
            list.remove(channel);
            list.add(channel,nvripcInfo);
        }
        // A new adapter is set on each rebuild, so the view reflects the refilled list without a
        // separate change notification.
        adapter = new NVRSearchAdapter(this,list);
        listview.setAdapter(adapter);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvrchannel_management);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NVRChannelInfoActivity returns 1 only after a successful save or delete; going back
        // returns the default result and leaves the list as it is.
        if (resultCode == 1) {
            showList();
        }
    }
}
