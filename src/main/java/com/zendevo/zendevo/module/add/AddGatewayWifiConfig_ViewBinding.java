/*
 * Connects an AddGatewayWifiConfig screen to its layout. The constructor finds the SSID field, the
 * password field and the title view by id and stores them in the target's fields. It then gives
 * the back and connect buttons debounced click listeners that both forward to the target's
 * onClick. unbind reverses this once. It clears the target's fields and detaches both listeners
 * through the button references kept here, so no second lookup is needed.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddGatewayWifiConfig_ViewBinding implements Unbinder {
    private AddGatewayWifiConfig target;
    private View viewNavigateLeft;
    private View viewConn;

    @UiThread
    public AddGatewayWifiConfig_ViewBinding(final AddGatewayWifiConfig addGatewayWifiConfig, View view) {
        this.target = addGatewayWifiConfig;
        addGatewayWifiConfig.et_ssid = (CommonEditText) Utils.findRequiredViewAsType(view, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
        // The password field is read from R.id.et_wifi_pwd even though the target field is
        // pwi_wifi_pwd. The quoted name only appears in the exception thrown when the view is
        // missing.
        addGatewayWifiConfig.pwi_wifi_pwd = (CommonEditText) Utils.findRequiredViewAsType(view, R.id.et_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
        addGatewayWifiConfig.navigate_title = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiConfig.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_conn, "method 'onClick'");
        this.viewConn = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiConfig.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddGatewayWifiConfig addGatewayWifiConfig = this.target;
        // target is cleared on the first call, so any later call throws instead of touching views
        // that are already released.
        if (addGatewayWifiConfig == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addGatewayWifiConfig.et_ssid = null;
        addGatewayWifiConfig.pwi_wifi_pwd = null;
        addGatewayWifiConfig.navigate_title = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewConn.setOnClickListener(null);
        this.viewConn = null;
    }
}
