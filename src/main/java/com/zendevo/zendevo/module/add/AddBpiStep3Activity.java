/*
 * Third screen of the add flow, built like the first. It shows the add-device title and keeps
 * itself in the shared ActivityStack.activities collection while alive. Its buttons go back or
 * move on to AddBpiStep4Activity.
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

public class AddBpiStep3Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    private void initControl() {
        mNavigateTitle.setText(R.string.tittle_add_device);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_bpi_step3);
        ButterKnife.bind(this);
        // Paired with the removal in destroy, so the collection holds the screen only between the
        // two calls.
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

            case R.id.btn_add_bpi_tip3_next:
                // Moves to the fourth step with the same navigator flags that the first step uses
                // to open the second.
                ActivityNavigator.startActivity(this, AddBpiStep4Activity.class, false, true);
                break;
        }
    }
}
