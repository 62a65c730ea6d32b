/*
 * Shows one row per NVR channel and returns the chosen channel number to the calling activity as
 * the "channel" result extra. create reads the current NVR from the application cache under
 * "global_current_nvr" before initControl, which needs it to size the list. Rows start as plain
 * channel labels, and rows for channels with a connected IPC are then replaced by labels that add
 * the device name. A tap sets RESULT_OK and finishes at once.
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
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapters.CommentAdapter;
import log.Logger2;

public class NVRChannelActivity extends BaseActivity {

	CommentAdapter										adapter;
	private ArrayList<CommentInfo>		                list	= new ArrayList<>();
	private NVR                                         mNVR;
	@BindView(R.id.listview)
     ListView listview;
    @BindView(R.id.navigate_title)
     TextView navigateTitle;
    private void initControl() {

        list.clear();
        // Channels are numbered from 1 here, so list index i-1 holds channel i; a count of 0
        // leaves the list empty.
        for (int i = 1; i <= mNVR.getChannelCount(); i++) {
            CommentInfo ci = new CommentInfo();
            ci.setName(getString(R.string.sd_playback_nvr_channel)+" "
                    +String.format("%02d",i));
            ci.setObject(i);
            list.add(ci);
        }

        // Channels with a connected IPC show its device name
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            // nvripcInfo.channel is zero-based, so it is both the list index to replace and one
            // less than the shown number. It must be below the channel count for the remove and
            // add to hit an existing row.
            NVRIPCInfo nvripcInfo=mNVR.getNvripcInfos().get(i);
            CommentInfo ci = new CommentInfo();
            Logger2.debug("", "NVRChannelActivity initControl nvripcInfo.channel:" + nvripcInfo.channel+"1");
            ci.setName(getString(R.string.sd_playback_nvr_channel) + " "
                    + String.format("%02d", nvripcInfo.channel + 1) + "(" + nvripcInfo.getDeviceName() + ")");
            // For example, with 4 channels and an IPC on channel 2, index 2 is replaced by a row
            // with the suffix 03(name) and object 3, and the other rows stay in place.
            ci.setObject(nvripcInfo.channel+1);
            list.remove(nvripcInfo.channel);
            list.add(nvripcInfo.channel,ci);
        }

        Intent it=getIntent();
        // Channel to highlight on open; it defaults to 1, the first row, when the caller passes
        // none.
        int ch=it.getIntExtra("channel",1);

        adapter=new CommentAdapter(NVRChannelActivity.this, list);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				// The row object, not the list position, is returned, so the result is 1-based:
				// tapping the first row sends 1.
				int channel=(Integer)list.get(arg2).getObject();
                intent.putExtra("channel", channel);
                setResult(NVRMotionDetectionSetingActivity.RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		listview.setAdapter(adapter);

		// Highlighting matches the row object, so a "channel" extra of ch selects the row at index
		// ch-1.
		adapter.setSelectedObject(ch);
		navigateTitle.setText(R.string.sd_playback_nvr_channel);

	}

	@Override
    public void create() {
        // Must run before initControl, which reads the channel count and IPC info from mNVR.
        mNVR=(NVR)ZendevoApplication.getInstance().getCache("global_current_nvr",false);
		setContentView(R.layout.activity_nvrchannel);
        ButterKnife.bind(NVRChannelActivity.this);
        ActivityStack.activities.add(this);
		initControl();
	}

	@Override
    public void destroy() {
        ActivityStack.activities.remove(this);
	}


    @OnClick(R.id.btn_navigate_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Back finishes without setResult, so the caller receives no "channel" extra.
                finish();
                break;
        }
    }

}
