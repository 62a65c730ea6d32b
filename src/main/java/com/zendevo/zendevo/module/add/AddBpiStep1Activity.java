/*
 * First screen of the add flow. It shows the add-device title and keeps itself in the shared
 * ActivityStack.activities collection while it is alive. Its two bound buttons either go back or
 * move on to AddBpiStep2Activity.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class AddBpiStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    private void initControl() {
        mNavigateTitle.setText(R.string.tittle_add_device);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_bpi_step1);
        ButterKnife.bind(this);
        // The screen is added here and removed in destroy, so the collection holds it only between
        // those two calls.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ActivityNavigator.back(this);
                // Applies the left-to-right slide animation to the back navigation requested just
                // before.
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.btn_add_bpi_tip_next:
                // The same navigator call and flags are used by the third step to open the fourth.
                ActivityNavigator.startActivity(this, AddBpiStep2Activity.class, false, true);
                break;
        }
    }
}
