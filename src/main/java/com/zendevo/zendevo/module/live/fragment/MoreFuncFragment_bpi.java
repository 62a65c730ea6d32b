/*
 * Base-station variant of the panel of extra functions, with a night-vision and a mirror/flip
 * child fragment in one container selected by a radio group. The station and channel are cached
 * and passed to both children from setFragmentData and again when initControl creates them, so
 * either call order works. onCheckedChanged shows the chosen child and hides the other in one
 * transaction without a transition, and hide hides this whole panel through the activity's
 * fragment manager.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton;
import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

/** 设置视频 */
public class MoreFuncFragment_bpi extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.rg_more_menu_bpi)
    RadioGroup rg_more_menu;

    NightVisionSwitchFragment_bpi nightFragment;
    MirrorFlipFragment_bpi flipFragment;

    private Unbinder unbinder;
    private String TAG = "MoreFuncFragment_bpi";

    /**
     * Cached so children created later in initControl still receive the station and channel.
     */
    private BaseStation mBaseStation;
    private int mChannel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_menu_more_func_bpi, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    private void initControl() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Index 0 is night vision, the fragment ensureAdded(0) refers to; index 1 is mirror/flip.
        fragmentList.add(nightFragment = new NightVisionSwitchFragment_bpi());
        fragmentList.add(flipFragment = new MirrorFlipFragment_bpi());
        FragmentSwitcher adapter = new FragmentSwitcher(
                getActivity(),
                fragmentList,
                R.id.fl_live_more_content_bpi ,
                rg_more_menu);

        adapter.ensureAdded(0);

        // Pushes any station and channel that arrived before the children existed.
        updateChildFragmentData();
    }

    private FragmentTransaction obtainFragmentTransaction(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // TRANSIT_NONE makes the show/hide swap with no transition animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        return transaction;
    }

    public void setFragmentData(BaseStation base,int channel){
        mBaseStation = base;
        mChannel = channel;
        // Children are still null if this runs before initControl; they receive the values once it
        // does.
        updateChildFragmentData();

    }

    /**
     * Forwards a data-change signal to each child that exists.
     */
    public void notifyDatasetChange(){
        if(nightFragment != null)nightFragment.notifyDatasetChange();
        if(flipFragment != null)flipFragment.notifyDatasetChange();
    }

    public void hide(FragmentActivity mActivity){
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    private void updateChildFragmentData(){
        if(nightFragment != null){
            nightFragment.setFragmentData(mBaseStation,mChannel);
        }
        if(flipFragment != null){
            flipFragment.setFragmentData(mBaseStation,mChannel);
        }

    }

    public void refreshUI(){
        if (getContext() == null) return;
        int[] attrs = {R.attr.live_video_more_item_bg};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // Every child gets the themed background, and VariableRadioButton children also reapply
        // their theme style.
        for (int k = 0; k < rg_more_menu.getChildCount(); k++) {
            if (rg_more_menu.getChildAt(k) != null) {
                Drawable drawable = ta.getDrawable(0);
                rg_more_menu.getChildAt(k).setBackground(drawable);
                if (rg_more_menu.getChildAt(k) instanceof VariableRadioButton) {
                    //调用主题样式重设
                    VariableRadioButton tempView = (VariableRadioButton) rg_more_menu.getChildAt(k);
                    tempView.resetThemeStyle();
                }
            }
        }
        // Recycled after the loop because the array is read once per child.
        ta.recycle();


        if(nightFragment != null){
            nightFragment.refreshUI();
        }

        if(flipFragment != null){
            flipFragment.refreshUI();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        FragmentTransaction transaction = obtainFragmentTransaction();
        // The night-vision id shows the night fragment and hides flip; any other id shows flip and
        // hides night.
        transaction.show(id == R.id.rb_more_menu_nightvision_bpi? nightFragment : flipFragment);
        transaction.hide(id == R.id.rb_more_menu_nightvision_bpi?flipFragment:nightFragment);
        transaction.commit();
    }
}
