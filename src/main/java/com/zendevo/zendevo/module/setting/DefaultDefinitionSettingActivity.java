/*
 * Shows a two-choice setting that picks whether recording for the current camera defaults to the
 * main or the sub stream, and saves the choice per camera. create inflates the layout, binds
 * views, registers the activity in ActivityStack and calls initControl, while destroy removes it
 * from that stack. initControl reads the camera from the application cache and, through
 * AppSettings keyed by the camera's MAC address, sets the initial radio button and writes each
 * later change.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import prefs.AppSettings;

/**
 * 默认录制码流的选择界面
 */

public class DefaultDefinitionSettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = DefaultDefinitionSettingActivity.class.getSimpleName();
    @BindView(R.id.rg_default_definition)
    RadioGroup rg_default_definition; //选择默认录像码流的RadioGroup
    @BindView(R.id.rb_default_definition_main)
    RadioButton rb_default_definition_main; //选择主码流的RadioButton
    @BindView(R.id.rb_default_definition_sub)
    RadioButton rb_default_definition_sub; //选择子码流的RadioButton

    /**
     * Read once in initControl and may remain null, in which case the screen shows no selection
     * and saves nothing.
     */
    private Camera currCam;  //当前选择的设备

    /**
     * Wired to the back button through the binding; the switch handles only that id, so any other
     * view passed in is ignored.
     */
    @OnClick(value = {R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // The exit animation slides this screen out to the right as it finishes.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }


    /**
     * setContentView must run before ButterKnife.bind, because binding searches the inflated
     * layout and throws on any missing required view.
     */
    @Override
    public void create() {
        setContentView(R.layout.default_definition_setting_view);
        ButterKnife.bind(this);
        // The contains check keeps the activity from appearing twice in the shared stack if create
        // runs again.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }

        initControl();

    }

    /**
     * Removing from ActivityStack here pairs with the add in create.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the title, then loads the stored stream choice; all later saving happens inside the
     * listener set up here.
     */
    private void initControl() {

        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.s_default_definition_setting));
        //获取默认码流的设置
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Without a cached camera there is no MAC address to key the setting by, so both buttons
        // stay unchecked and no listener is attached.
        if (currCam != null){
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            // true means the sub stream; for example a stored true checks the sub button, and a
            // stored false or an absent setting as AppSettings reports it checks main.
            boolean isLowPowerDefinitionSub = settings.isIvyLowPowerDefinitionRecord(currCam.getMacAddr());
            if (isLowPowerDefinitionSub){
                rb_default_definition_sub.setChecked(true);
            }else {
                rb_default_definition_main.setChecked(true);
            }
            // The listener is attached only after the initial setChecked, so loading the stored
            // value does not write it back.
            rg_default_definition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rb_default_definition_main:
                            // Each change writes through a fresh AppSettings instance under the
                            // same MAC key read above: main stores false, sub stores true.
                            new AppSettings(ZendevoApplication.getInstance()).setIvyLowPowerDefinitionRecord(currCam.getMacAddr(), false);
                            break;
                        case R.id.rb_default_definition_sub:
                            new AppSettings(ZendevoApplication.getInstance()).setIvyLowPowerDefinitionRecord(currCam.getMacAddr(), true);
                            break;
                    }
                }
            });

        }
    }

}
