/*
 * First step of a settings wizard. It shows three image-quality rows, keeps the chosen value in
 * mImageQuality, and marks it with the only visible check icon. Next passes the value to
 * SettingWizardStep2Activity, and back closes the screen with a slide animation.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;

public class SettingWizardActivity extends BaseActivity implements View.OnClickListener {

    private BaseStationSdkApi mFosNVRMethod;
    /**
     * Starts at QUALITY_MID. Pressing Next without touching a row forwards the middle setting, and
     * initControl shows its icon on entry.
     */
    private ImageQuality mImageQuality = ImageQuality.QUALITY_MID;//默认画质设置为优化节电

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.btn_setting_wizard_next)
    Button mBtnSettingWizardNext;
    @BindView(R.id.iv_best_video)
    ImageView mIvBestVideo;
    @BindView(R.id.iv_optimized)
    ImageView mIvOptimized;
    @BindView(R.id.iv_best_battey_life)
    ImageView mIvBestBatteyLife;

    /**
     * The layout must be set before ButterKnife.bind, which looks views up in it. initControl then
     * relies on the bound title and icons.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_setting_wizard);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Each row click updates the stored value and the icons together, so they stay in step. On
     * back, overridePendingTransition comes after finish so the slide applies to this closing
     * transition.
     */
    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_setting_wizard_next, R.id.rl_best_video, R.id.rl_optimized, R.id.rl_best_battery_life})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_best_video:  //最佳画质

                mImageQuality = ImageQuality.QUALITY_HIGH;
                showImageQulityUI(ImageQuality.QUALITY_HIGH);
                break;

            case R.id.rl_optimized:  //优化节电

                mImageQuality = ImageQuality.QUALITY_MID;
                showImageQulityUI(ImageQuality.QUALITY_MID);
                break;

            case R.id.rl_best_battery_life:  //省电耐久

                mImageQuality = ImageQuality.QUALITY_LOW;
                showImageQulityUI(ImageQuality.QUALITY_LOW);

                break;

            case R.id.btn_setting_wizard_next:
                goahead();
                break;

            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

        }
    }

    //跳到下一步
    private void goahead() {

        // The value is the ImageQuality enum itself, stored under Constant.IMAGE_QUALITY. Step 2
        // reads it back under the same key.
        HashMap map = new HashMap();
        map.put(Constant.IMAGE_QUALITY, mImageQuality);
        //下一步
        ActivityNavigator.startActivity(this, SettingWizardStep2Activity.class, false, map, true);
    }


    private void initControl() {
        //标题
        mNavigateTitle.setText(getString(R.string.setting_wizard_tittle));
        mFosNVRMethod = new FosNVRMethodImpl();

        //是选择的radio的图标显示变化
        showImageQulityUI(mImageQuality);
    }


    //是选择的radio的图标显示变化
    private void showImageQulityUI(ImageQuality imageQuality) {

        // All three icons are hidden first and then one is shown, so exactly one is visible for
        // the three listed values. Any other value leaves all three hidden, and a null argument
        // throws a NullPointerException in the switch.
        mIvBestVideo.setVisibility(View.GONE);
        mIvOptimized.setVisibility(View.GONE);
        mIvBestBatteyLife.setVisibility(View.GONE);

        switch (imageQuality) {

            case QUALITY_HIGH:  // 最佳画质
                mIvBestVideo.setVisibility(View.VISIBLE);
                break;

            case QUALITY_MID:   //优化节电
                mIvOptimized.setVisibility(View.VISIBLE);
                break;

            case QUALITY_LOW:  //省电耐久
                mIvBestBatteyLife.setVisibility(View.VISIBLE);
                break;

        }
    }


}
