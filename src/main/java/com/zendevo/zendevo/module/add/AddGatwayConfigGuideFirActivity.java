/*
 * First screen of the gateway Wi-Fi setup guide. It sets the title, handles its own back and next
 * clicks, and on next opens the Wi-Fi config screen without finishing itself. It adds itself to
 * the shared ActivityStack.activities list on create and removes itself on destroy, so it does not
 * stay in that list after it is gone.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class AddGatwayConfigGuideFirActivity extends BaseActivity_Add implements View.OnClickListener {
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.wifi_config);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_add_gateway_next).setOnClickListener(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gateway_guide_1);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_gateway_next) {
            ActivityNavigator.startActivity(this, AddGatewayWifiConfig.class, false);
        } else {
            // Clicks from any view other than back or next are ignored.
            if (id != R.id.btn_navigate_left) {
                return;
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
