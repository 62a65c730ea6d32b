/*
 * Local storage screen: binds the title, three storage text views, an overwrite toggle and a
 * format button, sets the title, and handles only the back button, which closes the screen with a
 * slide-back animation.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

/**
 * 描述：本地存储页面
 */
public class LocalStorageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_storage_total)
    TextView mTvStorageTotal;
    @BindView(R.id.tv_storage_used)
    TextView mTvStorageUsed;
    @BindView(R.id.tv_storage_avaiable)
    TextView mTvStorageAvaiable;
    @BindView(R.id.tb_enable_overwrite)
    ToggleButton mTbEnableOverwrite;
    @BindView(R.id.btn_format)
    Button mBtnFormat;

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.local_storage_tittle));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_local_storage);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Nothing is registered in create, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }


    @Override
    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        // Only the back button is routed here; the toggle and format button have no click handling
        // in this class.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
