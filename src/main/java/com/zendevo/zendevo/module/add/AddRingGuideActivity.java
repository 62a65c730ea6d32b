/*
 * Shows the ring-bell setup guide with the back button hidden and the top text passed through
 * CommonUtils.formatText, then offers two ways out. Both start MainActivity with
 * FLAG_ACTIVITY_NEW_TASK and differ only in which boolean extra they set to true: toSmart for the
 * create button, toDevice for the skip text.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class AddRingGuideActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;
    @BindView(R.id.tv_add_ring_guide_text_top)
    TextView tv_add_ring_guide_text_top;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ring_guide);
        ButterKnife.bind(this);
        navigateTitle.setText(R.string.title_add_ring_guide);
        // Hidden so the guide can only be left through its two options.
        btn_navigate_left.setVisibility(View.GONE);
        // Reformats the text the layout already holds, so the string must come from the layout
        // before this runs.
        tv_add_ring_guide_text_top.setText(CommonUtils.formatText(tv_add_ring_guide_text_top.getText().toString()));
    }

    @OnClick({R.id.btn_create_ring_guide, R.id.tv_not_create_ring_guide})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_ring_guide:
                Intent intent = new Intent();
                // This activity is not finished here; it only launches MainActivity with the
                // extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("toSmart", true);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_not_create_ring_guide:

                Intent intent1 = new Intent();
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("toDevice", true);
                intent1.setClass(this, MainActivity.class);
                startActivity(intent1);
                break;

        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; layout and binding setup are done in create.
        super.onCreate(savedInstanceState);

    }
}
