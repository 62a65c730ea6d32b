/*
 * Lets the user choose which cameras on a payment base station have cloud storage turned on. The
 * station comes from the application cache. A CloudServicePresenter loads its cloud service and
 * calls back into the view methods here. refreshChannelBitsUI splits the station's cameras into an
 * active list and an inactive list by testing one bit per slot in the enable mask. Tapping an
 * inactive camera asks the presenter to set its bit, while tapping an active one opens a
 * confirmation dialog that asks to clear it.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.CustomDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;
import com.ivyiot.IvySmart.R;

import adapter.BpiChannelAdapter;

import presenter.CloudServicePresenter;

import ui.CloudServiceView;

import java.util.ArrayList;

import event.EventBus;

public   class BSCameraManageActivity extends BaseActivity implements CloudServiceView, View.OnClickListener {
    private CloudServicePresenter mPresenter;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    @BindView(R.id.tv_upgrade_tip)
    TextView mTvUpgradeTip;

    @BindView(R.id.btn_navigate_refresh)
    RelativeLayout mRlRefresh;

    @BindView(R.id.tv_no_available_service)
    TextView mTvNoAvailableService;

    @BindView(R.id.ll_active_container)
    LinearLayout mLlActiveContainer;

    @BindView(R.id.ll_unactive_container)
    LinearLayout mLlUnactiveContainer;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.tv_active_tip)
    TextView mTvActiveTip;

    @BindView(R.id.tv_inactive_tittle)
    TextView mTvInactiveTittle;

    @BindView(R.id.unactive_line)
    View mUnactiveLine;

    /**
     * Bit mask of cloud-enabled channels, where bit n stands for channel n. It is updated on every
     * load and on every successful change.
     */
    private int mCurrentEnableBits;

    /**
     * How many channels the plan allows at once. Once the active list reaches this count, the
     * inactive items are disabled.
     */
    private int mSupportedChannelSvrNum;

    private ArrayList<BpiInfo> mActivedData;

    private ArrayList<BpiInfo> mInActivedData;

    private BaseStation mPaymentBaseStation;

    private BpiChannelAdapter mActivateChannelAdapter;

    private BpiChannelAdapter mInActivateChannelAdapter;

    private CustomDialog mSettingAlertDialog;

    /**
     * Channel last tapped in the active list. The dialog's confirm button reads it when clicked.
     */
    private  int mCurrentChannel;

    private float mDensity;

    @Override
    public void create() {
        // initData must run before iniControl, because iniControl uses the presenter and the
        // station that initData sets up.
        setContentView(R.layout.activity_camera_manage);
        ButterKnife.bind(this);
        initData();
        iniControl();
    }

    private void iniControl() {
        mNavigateTitle.setText(getResources().getString(R.string.my_plan_camera_manage));
        mRlRefresh.setVisibility(View.VISIBLE);
        if (mPaymentBaseStation!= null) mPresenter.loadCloudService(mPaymentBaseStation);
    }

    private void initData() {
        // The station may be missing from the cache. In that case both iniControl and the refresh
        // button skip loading.
        mPaymentBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station", false);
        mDensity = getDensity(this);
        mPresenter = new CloudServicePresenter(this);
        // Registered here and unregistered in destroy, so the presenter stops getting events once
        // the screen is torn down.
        EventBus.getInstance().register(mPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        if (mPresenter != null) {
            EventBus.getInstance().unregister(mPresenter);
        }
    }

    @Override
    public void loadingUI() {
        showProgress();
    }

    @Override
    public void loadFailUI() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.get_cloud_service_fail);
    }

    @Override
    public void haveNoCloudServiceUI() {
        hideProgress(0);
        mLlActiveContainer.setVisibility(View.GONE);
        mLlUnactiveContainer.setVisibility(View.GONE);
        mTvNoAvailableService.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifyChnnelSvrEnableBitsFail() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.set_fail);
    }

    /**
     * Only records the new mask; the lists are not redrawn here.
     */
    public void modifyChnnelSvrEnableBitsSuccess(int channelSvrEnableBits) {
        mCurrentEnableBits = channelSvrEnableBits;
    }

    @Override
    public void refreshChannelBitsUI(CloudServiceInfo mCloudServiceInfo) {
        hideProgress(0);
        mTvUpgradeTip.setText(getResources().getString(R.string.support_camera) + mCloudServiceInfo.channelSvrNum);
        mTvNoAvailableService.setVisibility(View.GONE);
        mCurrentEnableBits = mCloudServiceInfo.channelSvrEnableBits;
        mSupportedChannelSvrNum = mCloudServiceInfo.channelSvrNum;
        mLlActiveContainer.setVisibility(View.VISIBLE);
        mLlUnactiveContainer.setVisibility(View.VISIBLE);
        // The lists are created once and then cleared and refilled, so the adapters built below
        // keep pointing at the same list objects across refreshes.
        if (mActivedData == null) {
            mActivedData = new ArrayList<>();
        }
        if (mInActivedData == null) {
            mInActivedData = new ArrayList<>();
        }
        mActivedData.clear();
        mInActivedData.clear();
        BpiInfo bpiInfo = null;
        for (int i = 0; i < mPaymentBaseStation.getBpiInfos().length; i++) {
            bpiInfo = mPaymentBaseStation.getBpiInfos()[i];
            if (bpiInfo == null || bpiInfo.isOnline() == -1) {
                continue;
            }
            if (hasCloudStore(mCurrentEnableBits, i)) {
                bpiInfo.setCloudStoreActived(true);
                mActivedData.add(bpiInfo);
            } else {
                bpiInfo.setCloudStoreActived(false);
                mInActivedData.add(bpiInfo);
            }
        }
        // Adapters and their click listeners are made only on the first load. The listeners index
        // into the current list contents at click time.
        if (mActivateChannelAdapter == null) {
            mActivateChannelAdapter = new BpiChannelAdapter(this, mActivedData, true);
            mActivateChannelAdapter.setOnItemClickListener(new BpiChannelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int ci, View view) {
                    mCurrentChannel =  mActivedData.get(ci).getChannel();
                    showTip();
                }
            });
        }
        if (mInActivateChannelAdapter == null) {
            mInActivateChannelAdapter = new BpiChannelAdapter(this, mInActivedData, true);
            mInActivateChannelAdapter.setOnItemClickListener(new BpiChannelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int ci, View view) {
                    int channel = mInActivedData.get(ci).getChannel();
                    // Sends the mask with this channel's bit added. The local mask changes only
                    // when the presenter reports success or a reload arrives.
                    mPresenter.modifyChannelSvrEnableBits(mPaymentBaseStation, mSupportedChannelSvrNum, getAddSvrNumBits(mCurrentEnableBits, channel));
                }
            });
        }

        // With as many active cameras as the plan supports, none can be added, so the inactive
        // items are disabled.
        if (mActivedData.size() >= mSupportedChannelSvrNum) {
            mInActivateChannelAdapter.setItemEnabled(false);
        } else {
            mInActivateChannelAdapter.setItemEnabled(true);
        }

        mActivateChannelAdapter.fillContainer(mLlActiveContainer);
        mInActivateChannelAdapter.fillContainer(mLlUnactiveContainer);

        // When there are no inactive cameras, the tip, the inactive title and the divider line are
        // hidden.
        if (mInActivedData.size() == 0) {
            mTvActiveTip.setVisibility(View.GONE);
            mTvInactiveTittle.setVisibility(View.GONE);
            mUnactiveLine.setVisibility(View.GONE);
        } else {
            mTvActiveTip.setVisibility(View.VISIBLE);
            mTvInactiveTittle.setVisibility(View.VISIBLE);
            mUnactiveLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the channel's bit. A mask of 5 (binary 101) with channel 1 gives 7.
     */
    public int getAddSvrNumBits(int enableBits, int channel) {
        return enableBits | (1 << channel);
    }

    /**
     * Subtracts the channel's bit value from the mask, and any negative result becomes -1. A mask
     * of 6 with channel 2 gives 2; a mask of 0 with channel 1 gives -2, which is returned as -1.
     */
    public int getReduceSvrNumBits(int enableBits, int channel) {
        int channelSvrNumBits = enableBits - (1 << channel);
        if (channelSvrNumBits < 0) {
            channelSvrNumBits = -1;
        }
        return channelSvrNumBits;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // The back button closes the screen with a slide-out animation. The refresh button reloads
        // the cloud service when a station is cached.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_navigate_refresh:
                if (mPaymentBaseStation!= null) mPresenter.loadCloudService(mPaymentBaseStation);
                break;
        }
    }

    /**
     * True when the bit at position channel is 1. A mask of 6 (binary 110) gives true for channel
     * 1 and false for channel 0.
     */
    public boolean hasCloudStore(int statusBits, int channel) {
        boolean hasCloudStore = false;
        hasCloudStore = ((statusBits >> channel) & 1) == 1;
        return hasCloudStore;
    }

    /**
     * The dialog is built on first use and then reused. Its confirm handler reads
     * mCurrentEnableBits and mCurrentChannel at click time, so it always acts on the latest tap.
     */
    public void showTip() {
        if (mSettingAlertDialog == null) {
           // The width is 320 scaled by mDensity; with a density of 2 the dialog is 640 pixels
           // wide.
           mSettingAlertDialog = new CustomDialog.Builder(this)
            .setContentView(R.layout.dialog_inactive_camera)
            .setWindowSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT).create();
           mSettingAlertDialog.setViewClickListener(R.id.tv_ok, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mSettingAlertDialog.dismiss();
                   mPresenter.modifyChannelSvrEnableBits(mPaymentBaseStation, mSupportedChannelSvrNum, getReduceSvrNumBits(mCurrentEnableBits, mCurrentChannel));
               }
           });

            mSettingAlertDialog.setViewClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSettingAlertDialog.dismiss();
                }
            });
        }
        mSettingAlertDialog.show();
    }

}
