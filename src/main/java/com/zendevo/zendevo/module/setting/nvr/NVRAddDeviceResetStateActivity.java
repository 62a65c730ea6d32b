/*
 * Second step of adding a device to an NVR: the user says whether the device has been reset, and
 * Next forwards the incoming extras to NVRAddDeviceModifyNameActivity. initControl fills a two-row
 * list, preselects row 0 and records each tap in mPosition, which onViewClicked reads. When row 0
 * is chosen, the forwarded intent also gains "usr" and "pwd" extras. The activity adds itself to
 * ActivityStack on create and removes itself on destroy.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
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
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapters.CommentAdapter;
import log.Logger2;

public class NVRAddDeviceResetStateActivity extends BaseActivity {

    private ArrayList<CommentInfo>		list		= new ArrayList<CommentInfo>();
    private CommentAdapter						   adapter;
    @BindView(R.id.ly_help)
     View ly_help;
    @BindView(R.id.navigate_title)
     TextView navigateTitle;
    @BindView(R.id.listview)
     ListView listview;
    /**
     * Index of the tapped row. It starts at the int default 0, which matches the row preselected
     * in initControl, so pressing Next without a tap counts as the reset row.
     */
    private int mPosition;
    /**
     * Row order matters: index 0 must be the reset row, because onViewClicked tests mPosition ==
     * 0. This must run after ButterKnife.bind, since it uses listview, navigateTitle and ly_help.
     */
    private void initControl() {
        CommentInfo ci = new CommentInfo();
        ci.setName(getString(R.string.s_have_been_reset));
                list.add(ci);

        ci = new CommentInfo();
        ci.setName(getString(R.string.s_not_reset));
        list.add(ci);

        adapter = new CommentAdapter(NVRAddDeviceResetStateActivity.this, list);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			    // The highlight is matched by row name, so it stays in step with mPosition only
			    // while the two row names differ.
			    mPosition=arg2;
				String id = list.get(arg2).getName();
				adapter.setSelectedName(id);

			}
		});
        listview.setAdapter(adapter);

        // Highlights row 0 by name so the screen agrees with mPosition's starting value of 0.
        String id=getString(R.string.s_have_been_reset);
        adapter.setSelectedName(id);
        navigateTitle.setText(R.string.add_device);
        ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvradd_device_reset_state);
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
                // Copies the incoming intent, so extras from earlier steps, such as "uid" and
                // "productType", travel on to the next screen.
                Intent it=new Intent(getIntent());
                if(mPosition ==0)
                {
                   String uid=it.getStringExtra("uid");
                    // Stays empty unless the UID matches below, so a non-matching UID is forwarded
                    // with an empty password.
                    String pwd="";
                    // A null or empty "uid" extra skips the pattern checks entirely and leaves pwd
                    // empty.
                    if(!TextUtils.isEmpty(uid))
                    {
                        // UIDs of these patterns get a password derived from the UID
                        if((uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$"))||(uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")))
                        {

                             // For example, a 24-character UID whose 23rd character is 'G' matches
                             // the first pattern and gets a derived password, while one whose 23rd
                             // character is 'K' matches neither. Both patterns need at least one
                             // character after position 23.
                             pwd=IvyCryptoJni.generatePassword(uid);
                            Logger2.debug("","有感无感设备");
                        }
                    }
                    // Only row 0 adds these extras; choosing the other row forwards the intent
                    // without "usr" or "pwd".
                    it.putExtra("usr","admin");
                    it.putExtra("pwd",pwd);
                }

                it.setClass(this, NVRAddDeviceModifyNameActivity.class);
                startActivity(it);
                break;
        }
    }

}
