/*
 * Lets the user pick one of three night-vision modes for the camera currently stored in the
 * application cache, and keeps the radio group showing the camera's mode. Each time the screen
 * resumes, getLightVisionMode reads the mode from the SDK. A click on a radio button records its
 * id and calls setLightVisionMode with the matching code: 1 for auto, 2 for full color and 4 for
 * IR night. Every callback hides the progress indicator. Most callbacks then re-check the button
 * held in curr_night_vision_check_id, so that field is the state shared between clicks and SDK
 * replies.
 */
package com.zendevo.zendevo.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.DisplayUtils;

/**
 * @描述 夜间视觉信息
 */
public class LightVisionSettingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = LightVisionSettingActivity.class.getSimpleName();

    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;

    @BindView(R.id.rb_light_vision_auto)
    RadioButton rb_light_vision_auto;

    @BindView(R.id.rb_light_vision_full_color)
    RadioButton rb_light_vision_full_color;

    @BindView(R.id.rb_light_vision_ir_night)
    RadioButton rb_light_vision_ir_night;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;


    /**
     * Created in onCreate after super.onCreate, and used by both the get and set requests; it must
     * exist before onResume triggers the first read.
     */
    private CameraSdkApi2 _fosSDKMethod ;

    /**
     * Read from the "global_current_camera" cache entry in initControl; when it is null, both the
     * get and set methods return without sending anything.
     */
    private Camera currCam;

    /**
     * Id of the radio button that should appear selected; it starts as auto, is changed by clicks
     * and by successful replies, and is re-applied after most callbacks.
     */
    private int curr_night_vision_check_id = R.id.rb_light_vision_auto;

    /**
     * radioButton追加说明文字
     * @param radioBtn radioBtn
     * @param resId  说明文字ID
     */
    private void appendRadioTextDesc(RadioButton radioBtn, int resId){
        // The leading newline puts the description on its own line under the button's label.
        radioBtn.append("\n" );
        String tips = getString(resId);
        SpannableString spannableString = new SpannableString(tips);
        // Theme style 0 uses black text and any other style uses white text, both with alpha 0x66
        // (102 of 255, about 40%), so the description looks dimmer than the label.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ?"#66000000" :"#66FFFFFF"));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan's int constructor takes pixels, so 12sp is converted first to keep the
        // text size consistent across screen densities.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(this,12));
        spannableString.setSpan(absoluteSizeSpan,0, spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a Spannable keeps its color and size spans, so only the description is styled
        // and the label stays unchanged.
        radioBtn.append(spannableString);
    }


    private void initControl(){

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        TextView txt_title =(TextView)findViewById(R.id.navigate_title);
        txt_title.setText(getResources().getString(R.string.s_night_vision_mode));

        // Each of the three buttons gets its own explanatory text before the default selection is
        // applied below.
        appendRadioTextDesc(rb_light_vision_auto,R.string.light_vision_setting_auto_desc);

        appendRadioTextDesc(rb_light_vision_full_color,R.string.light_vision_setting_full_color_night_desc);

        appendRadioTextDesc(rb_light_vision_ir_night,R.string.light_vision_setting_ir_night_desc);

        ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);

    }


    @Override
    public void create() {
        setContentView(R.layout.light_vision_setting_view);

        ButterKnife.bind(LightVisionSettingActivity.this);
        // The contains check keeps the activity from being added to the shared stack twice;
        // destroy removes it again.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(LightVisionSettingActivity.this);
    }


    // 获取对应的摄像头夜视模式
    public void getLightVisionMode(Camera camera) {
        if (camera == null) {
            return;
        }
        // A successful read delivers the mode as an Integer code that is mapped back to a radio
        // id.
        _fosSDKMethod.getLightVisionSwitchMode(camera, new CameraCallback() {

            @Override
            public void onFailure() {
                // On failure the last known selection is re-checked, so the group does not stay on
                // an unconfirmed choice.
                hideProgress("");
                ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);
            }

            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                // The data must be an Integer. A value other than 1, 2 or 4 leaves the id
                // unchanged, and the previous button is re-checked. For example, a reply of 2
                // selects the full-color button.
                switch ((int) data){
                    case 1:
                        curr_night_vision_check_id = R.id.rb_light_vision_auto;
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_light_vision_full_color;
                        break;
                    case 4:
                        curr_night_vision_check_id = R.id.rb_light_vision_ir_night;
                        break;
                }

                ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);
            }

            @Override
            public void onError(Object data, int errorCode) {
                // Unlike onFailure, this path only hides the progress indicator and leaves the
                // radio selection as it is.
                hideProgress("");
            }
        });
    }

    // 设置对应摄像头的夜视模式
    public void setLightVisionMode(Camera camera, final int mode) {
        if (camera == null) {
            return;
        }
        // The mode is captured as final so the success branch can map it without relying on the
        // reply data.
        _fosSDKMethod.setLightVisionSwitchMode(camera, mode, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
                ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);
            }

            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                // The switch maps the requested mode, not the returned data, so after a successful
                // write the button matching the code that was sent is selected.
                switch (mode){
                    case 1:
                        curr_night_vision_check_id = R.id.rb_light_vision_auto;
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.rb_light_vision_full_color;
                        break;
                    case 4:
                        curr_night_vision_check_id = R.id.rb_light_vision_ir_night;
                        break;
                }

                ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);
            }

            @Override
            public void onError(Object data, int errorCode) {
                hideProgress("");
                ((RadioButton)findViewById(curr_night_vision_check_id)).setChecked(true);
            }
        });
    }

    @Override
    @OnClick({R.id.rb_light_vision_auto,R.id.rb_light_vision_full_color,R.id.rb_light_vision_ir_night,R.id.btn_navigate_left})
    public void onClick(View v) {
        // Radio ids send a mode code, and the navigation button closes the screen with a
        // slide-back animation.
        switch (v.getId()) {
            case R.id.btn_navigate_left:

                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                break;
            case R.id.rb_light_vision_auto:
                // The progress indicator shown here is hidden by whichever callback
                // setLightVisionMode receives.
                showProgress();
                // The id is recorded before the request, so every callback of setLightVisionMode
                // re-checks this same button.
                curr_night_vision_check_id =  R.id.rb_light_vision_auto;
                setLightVisionMode(currCam, 1);

                break;
            case R.id.rb_light_vision_full_color:
                showProgress();
                curr_night_vision_check_id =  R.id.rb_light_vision_full_color;
                setLightVisionMode(currCam, 2);
                break;
            case R.id.rb_light_vision_ir_night:
                showProgress();
                curr_night_vision_check_id =  R.id.rb_light_vision_ir_night;
                setLightVisionMode(currCam, 4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        _fosSDKMethod = new FosSDKMethodImpl() ;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume keeps the selection in step with the camera when the user
        // returns to this screen.
        showProgress();
        getLightVisionMode(currCam);
    }
}
