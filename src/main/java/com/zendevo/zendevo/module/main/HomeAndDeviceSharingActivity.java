/*
 * Activity screen that hosts a single ShareDeviceListFragment inside a pager under a title bar.
 * create() sets the layout, binds views, sets the title text and then builds the pager adapter
 * from the fragments list. Back navigation either falls through to the default behaviour or starts
 * MainActivity, depending on ActivityStack.isHomeTop. onResume asks the adapter to re-show the
 * current tab whenever its fragment is not attached.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class HomeAndDeviceSharingActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Holds the pages in order; the adapter is built from this list, so it must be filled before
     * the adapter is created.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.vp_list_sort)
    NoScrollViewPager vp_list_sort;
    private PagerFragmentAdapter pagerFragmentAdapter;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    private ShareDeviceListFragment deviceShareFragment;

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find vp_list_sort, and
     * binding must happen before initViewPager uses that pager.
     */
    @Override
    public void create() {
        setContentView(R.layout.home_and_device_sharing_view);
        ButterKnife.bind(this);
        initControl();
        initViewPager();
    }


    @Override
    public void destroy() {

    }

    private void initControl() {
        // The title view is found again by id into a local variable, which shadows the bound field
        // of the same name.
        TextView mNavigateTitle = (TextView) findViewById(R.id.navigate_title);
        mNavigateTitle.setText(R.string.share_ipc_share);
    }

    private void initViewPager(){
        deviceShareFragment = new ShareDeviceListFragment();
        fragments.add(deviceShareFragment);

        // The adapter receives the fragment manager, the page list and the pager itself; the
        // fourth argument is passed as null.
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, vp_list_sort, null);
        vp_list_sort.setAdapter(pagerFragmentAdapter);
        vp_list_sort.setScroll(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressedCompat() {
        // When ActivityStack.isHomeTop is true, the normal back handling runs. Otherwise
        // MainActivity is started, so leaving this screen always lands on a main screen.
        if (ActivityStack.isHomeTop){
            super.onBackPressedCompat();
        }else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * Butter Knife routes clicks on the left navigation button here through the generated binding.
     */
    @OnClick({R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                doBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until create() has run initViewPager, so this guard avoids a null
        // dereference on an early resume.
        if (pagerFragmentAdapter != null) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            // If the current page's fragment is attached, the framework resumes it.
            // Otherwise the adapter is asked to show the current tab again.
            if (fragment == null || !fragment.isAdded()) {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }
    }
}
