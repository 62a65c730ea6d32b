/*
 * Lets the user name a new doorbell, by typing or by picking a suggested tag, then moves on to the
 * installation video screen. create sets the layout before ButterKnife.bind so that the annotated
 * views can be found.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class SetingRingbellNameActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_camera_name)
    EditText etCameraName;
    @BindView(R.id.fl_doorbell_name)
    FlowLayout flDoorbellName;

    @Override
    public void create() {
        setContentView(R.layout.activity_seting_ringbell_name);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // Picking a tag copies its text into the name field and replaces what was typed; the cast
        // expects each tag view to be a CheckBox.
        flDoorbellName.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View tiv, int pos) {
                CheckBox tagTIV = (CheckBox) tiv;
                etCameraName.setText(tagTIV.getText());
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Back closes the screen and commit opens the installation video screen; the generated binding
     * delivers the clicks.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_name_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_camera_name_commit:
                ActivityNavigator.startActivity(this, InstallRingbellVideoActivity.class, false);
                break;
            default:
        }
    }
}
