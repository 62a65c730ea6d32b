/*
 * Connects ShareCameraActivity's annotated fields and its click handler to the views inside a
 * given source view. Each view is looked up by id, cast to the field's type and stored on the
 * target, and the six clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick. Those six views are also kept in this object's own fields so that unbind() can
 * detach their listeners. unbind() clears the target reference first, so a second call throws
 * IllegalStateException, and then nulls all eleven bound fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.ivyiot.IvySmart.R;


public class ShareCameraActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private ShareCameraActivity target;

    private View viewRequestFailed;

    private View viewShareSwitch;

    private View viewNavigateLeft;

    private View viewShareCodeConfirm;

    private View viewAddShareMember;

    private View viewSelectShareDays;

    @UiThread
    public ShareCameraActivity_ViewBinding(final ShareCameraActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, and the quoted description names the
        // field in the error message.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.ll_share_code_input = Utils.findRequiredViewAsType(source, R.id.ll_share_code_input, "field 'll_share_code_input'", LinearLayout.class);
        target.share_code_detail_layout = Utils.findRequiredViewAsType(source, R.id.share_code_detail_layout, "field 'share_code_detail_layout'", LinearLayout.class);
        target.rl_share_switch = Utils.findRequiredViewAsType(source, R.id.rl_share_switch, "field 'rl_share_switch'", RelativeLayout.class);
        // rl_requst_faild is both a stored field and a click source, so the looked-up view serves
        // both roles.
        view = Utils.findRequiredView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
        target.rl_requst_faild = view;
        viewRequestFailed = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_share_camera_switch, "field 'tb_share_camera_switch' and method 'onClick'");
        // The switch is looked up once and then cast, because it is both a typed field and a click
        // source.
        target.tb_share_camera_switch = Utils.castView(view, R.id.tb_share_camera_switch, "field 'tb_share_camera_switch'", ToggleButton.class);
        viewShareSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lv_share_member_list = Utils.findRequiredViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", ListView.class);
        target.et_share_code_input = Utils.findRequiredViewAsType(source, R.id.et_share_code_input, "field 'et_share_code_input'", ShareDeviceCodeInput.class);
        target.tv_share_days = Utils.findRequiredViewAsType(source, R.id.tv_share_days, "field 'tv_share_days'", TextView.class);
        target.tv_sharing_code = Utils.findRequiredViewAsType(source, R.id.tv_sharing_code, "field 'tv_sharing_code'", TextView.class);
        // btn_navigate_left is only a click source, so it is not stored on the target.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_code_confirm, "method 'onClick'");
        viewShareCodeConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_share_member, "method 'onClick'");
        viewAddShareMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_share_days, "method 'onClick'");
        viewSelectShareDays = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareCameraActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.ll_share_code_input = null;
        target.share_code_detail_layout = null;
        target.rl_share_switch = null;
        target.rl_requst_faild = null;
        target.tb_share_camera_switch = null;
        target.lv_share_member_list = null;
        target.et_share_code_input = null;
        target.tv_share_days = null;
        target.tv_sharing_code = null;

        // Removing the listeners drops their captured reference to the activity from the views.
        viewRequestFailed.setOnClickListener(null);
        viewRequestFailed = null;
        viewShareSwitch.setOnClickListener(null);
        viewShareSwitch = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewShareCodeConfirm.setOnClickListener(null);
        viewShareCodeConfirm = null;
        viewAddShareMember.setOnClickListener(null);
        viewAddShareMember = null;
        viewSelectShareDays.setOnClickListener(null);
        viewSelectShareDays = null;
    }
}
