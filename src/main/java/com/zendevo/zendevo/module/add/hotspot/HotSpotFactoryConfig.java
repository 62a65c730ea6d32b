/*
 * Guides the user through putting the camera into configuration mode before hotspot pairing.
 * create sets the layout and binds the views, then initControl builds a help popup once. The help
 * icon shows that popup beneath the view ly, and the popup's confirm button dismisses it. Tapping
 * the agreement checkbox flips its tick and sets the next button's enabled state to match. The
 * next button opens the ready-to-connect screen, and the link for a missing voice prompt opens the
 * reset screen instead.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class HotSpotFactoryConfig extends BaseActivity_Add {
    private static final String TAG = "HotSpotFactoryConfig";

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.chk_next_agree)
    CheckedTextView chk_next_agree;
    @BindView(R.id.btn_hot_spot_guide_next)
    Button btn_hot_spot_guide_next;
    @BindView(R.id.ly)
    View ly;
    /**
     * Built once in initControl and reused on every help tap, so it is non-null once create has
     * run.
     */
    PopupWindow popupWindow;

    private void initControl() {
        navigate_title.setText(R.string.tittle_add_device);
        ly_comment_right.setVisibility(View.VISIBLE);
        // A themeStyle of 0 picks the light-mode help icon; any other value picks the dark-mode
        // one.
        img_comment_right.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help : R.drawable.dm_topnav_help);

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectUiView = layoutInflater.inflate(R.layout.popwindow_hot_spot_factory_config_tip_view, null, true);
        // Full width and content height; it is focusable at construction, but the next lines turn
        // focus and outside touches off, so a tap outside does not close it and the confirm button
        // does.
        popupWindow = new PopupWindow(selectUiView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.animFade);
        // 设置popWindow的显示和消失动画
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        View btn_confirm = selectUiView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }


    @Override
    public void create() {
        setContentView(R.layout.hot_spot_factory_config_view);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.btn_navigate_left, R.id.ly_comment_right, R.id.chk_next_agree, R.id.btn_hot_spot_guide_next, R.id.no_voice_prompt_was_heard})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_comment_right:
                // The isShowing check keeps a second tap from showing the popup again while it is
                // already open.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(ly, 0, 0);
                }
                break;
            case R.id.chk_next_agree:
                // CheckedTextView does not toggle itself on click, so the handler flips the state
                // here and then copies it onto the next button: ticked enables the button,
                // unticked disables it.
                chk_next_agree.setChecked(!chk_next_agree.isChecked());
                if (chk_next_agree.isChecked()) {
                    btn_hot_spot_guide_next.setEnabled(true);
                } else {
                    btn_hot_spot_guide_next.setEnabled(false);
                }
                break;
            case R.id.btn_hot_spot_guide_next:
                ActivityNavigator.startActivity(this, HotSpotReadyConnectActivity.class, false);
                break;
            case R.id.no_voice_prompt_was_heard:
                ActivityNavigator.startActivity(this, HotSpotDeviceReset.class, false);
                break;
        }
    }
}
