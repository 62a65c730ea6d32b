/*
 * Binds the AddCameraWifiConfig screen's views into its fields and wires six views so their clicks
 * call the target's onClick. The constructor finds each view by id in the source view and casts it
 * to the field's type. Two of the click sources are also fields, and four exist only as click
 * sources. Each clickable view is stored in a private field of this binding so unbind can detach
 * its listener. unbind nulls the target first, then nulls every bound field and clears every
 * listener. A second call to unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.ivyiot.IvySmart.R;

public class AddCameraWifiConfig_ViewBinding implements Unbinder {
    /**
     * Bound screen; null after unbind, and that null makes any later unbind call fail.
     */
    private AddCameraWifiConfig target;

    /**
     * Each of these six views gets a listener in the constructor and has it removed in unbind. The
     * two lists must stay in step when a click source is added or removed.
     */
    private View viewAboutWifi;

    private View viewGotoWifiListIcon;

    private View viewNavigateLeft;

    private View viewConnect;

    private View viewLiveChat;

    private View viewGotoWifiListText;

    @UiThread
    public AddCameraWifiConfig_ViewBinding(final AddCameraWifiConfig target, View source) {
        this.target = target;

        View view;
        target.et_ssid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
        // The field pwi_wifi_pwd is filled from the et_wifi_pwd id. The field name and the id
        // differ, so renaming either one must keep this pairing.
        target.pwi_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.iv_wifi_config_guide = Utils.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
        target.a_vv_add_camera_video = Utils.findRequiredViewAsType(source, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
        target.tv_how_add_camera = Utils.findRequiredViewAsType(source, R.id.tv_how_add_camera, "field 'tv_how_add_camera'", TextView.class);
        target.tv_add_camera_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
        target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
        // The icon is looked up once and then cast, because it serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.iv_goto_wifi_list, "field 'iv_goto_wifi_list' and method 'onClick'");
        target.iv_goto_wifi_list = Utils.castView(view, R.id.iv_goto_wifi_list, "field 'iv_goto_wifi_list'", ImageView.class);
        viewGotoWifiListIcon = view;
        // Every listener forwards to the same target.onClick, so the screen must tell the sources
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
        target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
        viewLiveChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_conn, "method 'onClick'");
        viewConnect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text and the icon for the Wi-Fi list are separate click sources. Both send their
        // clicks to onClick.
        view = Utils.findRequiredView(source, R.id.tv_goto_wifi_list, "method 'onClick'");
        viewGotoWifiListText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_device_about_wifi, "method 'onClick'");
        viewAboutWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run on a live binding; it reverses the constructor by nulling the target's fields and
     * then removing the listeners held here.
     */
    @Override
    public void unbind() {
        AddCameraWifiConfig target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_ssid = null;
        target.pwi_wifi_pwd = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.iv_wifi_config_guide = null;
        target.a_vv_add_camera_video = null;
        target.tv_how_add_camera = null;
        target.tv_add_camera_tip = null;
        target.ly_include = null;
        target.iv_goto_wifi_list = null;
        target.ly_navigate_right_livechat = null;

        // Clearing the listeners breaks the link from the views back to the target through the
        // anonymous listener classes.
        viewGotoWifiListIcon.setOnClickListener(null);
        viewGotoWifiListIcon = null;
        viewLiveChat.setOnClickListener(null);
        viewLiveChat = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewConnect.setOnClickListener(null);
        viewConnect = null;
        viewGotoWifiListText.setOnClickListener(null);
        viewGotoWifiListText = null;
        viewAboutWifi.setOnClickListener(null);
        viewAboutWifi = null;
    }
}
