/*
 * Shows the fourth step of the BPI add flow. create inflates the layout, binds views, registers
 * the activity in ActivityStack.activities and sets the title, and destroy takes it out of that
 * list again. The next and finish buttons both call CommonUtils.finishAddActivities; next then
 * starts AddBpiStep1Activity, and the back button navigates back with a left-to-right slide.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class AddBpiStep4Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;


    private void initControl() {
        mNavigateTitle.setText(R.string.tittle_add_device);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_bpi_step4);
        // Binding must come after setContentView so the view lookups find this layout, and before
        // initControl, which uses mNavigateTitle.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bpi_tip4_next:
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, AddBpiStep1Activity.class, true);
                break;
            case R.id.btn_navigate_left:
                ActivityNavigator.back(this);
                overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
                break;
            case R.id.btn_add_bpi_finish:
                CommonUtils.finishAddActivities();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
