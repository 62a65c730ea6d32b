/*
 * First step of adding a device to an NVR: the user picks one of two protocols, and Next stores
 * that row's value as the "productType" extra and opens NVRAddDeviceResetStateActivity.
 * initControl builds the rows and a tap listener that updates mPosition, and onViewClicked reads
 * mPosition to pick the value. The activity joins ActivityStack on create and leaves it on
 * destroy.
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
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapters.CommentAdapter;

public class NVRAddDeviceSelectProtocolActivity extends BaseActivity {

    private ArrayList<CommentInfo>		list	= new ArrayList<>();
    /**
     * Starts at 0 to match the row preselected in initControl.
     */
    private int							mPosition = 0;
    private CommentAdapter						   adapter;
    @BindView(R.id.ly_help)
     View ly_help;
    @BindView(R.id.navigate_title)
     TextView navigateTitle;
    @BindView(R.id.listview)
     ListView listview;
    private void initControl() {
        CommentInfo ci = new CommentInfo();
        ci.setName(getString(R.string.activity_nvradd_device_select_protocol_zendevo));
        // Each row carries the value sent as "productType": 1 for the first row and 8 for the
        // second.
        ci.setObject(1);
        list.add(ci);

        ci = new CommentInfo();
        ci.setName(getString(R.string.activity_nvradd_device_select_protocol_onvif));
        ci.setObject(8);
        list.add(ci);

        adapter = new CommentAdapter(NVRAddDeviceSelectProtocolActivity.this, list);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			    // A tap only moves the selection; nothing is sent until Next.
			    mPosition = arg2;
				String id = list.get(arg2).getName();
				adapter.setSelectedName(id);

			}
		});
        listview.setAdapter(adapter);

        String id=getString(R.string.activity_nvradd_device_select_protocol_zendevo);
        adapter.setSelectedName(id);
        navigateTitle.setText(R.string.add_device);
        ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvradd_device_select_protocol);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }



    @OnClick({R.id.btn_navigate_left, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_next:
                // This is the activity's own intent rather than a copy, so the extras it arrived
                // with go on to the next screen. A second Next after coming back overwrites
                // "productType" in the same object.
                Intent it=getIntent();
                // For example, with no tap mPosition is 0, so productType is 1; after tapping the
                // second row it is 8.
                it.putExtra("productType", list.get(mPosition).getObject());
                it.setClass(this, NVRAddDeviceResetStateActivity.class);
                startActivity(it);
                break;
        }
    }


}
