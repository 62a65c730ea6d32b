/*
 * Supplies a looping ViewPager of setup-guide pages whose images and captions depend on a device
 * type code. The two-argument constructor compares that code with EAddCameraType ordinals and sets
 * the image array, caption array and page count. The one-argument constructor keeps the defaults
 * from the initializer block, which are four doorbell pages. instantiateItem shows entry position
 * % pager, and getCount reports Integer.MAX_VALUE, so paging continues without end.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import viewutils.ViewFinder;

public class AddDeviceViewPagerAdapter extends PagerAdapter {
   /**
    * This array and mTextId are parallel per page, and both must hold at least pager entries or
    * instantiateItem indexes past their end.
    */
   private int[] mImageViews;
    private int[] mTextId;
    private Context mContext;
    int add_camera_type;
    /**
     * The number of distinct pages, used as the divisor that wraps positions.
     */
    int pager = 4;
    {
        mImageViews = new int[]{R.drawable.add_device_doorbell_process1, R.drawable.add_device_doorbell_process2,
                R.drawable.add_device_doorbell_process3, R.drawable.add_device_doorbell_process4};
        mTextId = new int[]{R.string.add_ipc_step1_note, R.string.add_ipc_step2_note,
                R.string.add_ipc_step3_note, R.string.add_ipc_step4_note};

    }
    public AddDeviceViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    public AddDeviceViewPagerAdapter(Context context,int add_camera_type) {
        this.mContext = context;
        this.add_camera_type = add_camera_type;
        // The code is compared with ordinal() values, so callers must pass an ordinal. Reordering
        // the EAddCameraType constants would change which branch a stored code selects.
        if(add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            pager = 4;
            mImageViews = new int[]{R.drawable.add_device_doorbell_process1, R.drawable.add_device_doorbell_process2,
                    R.drawable.add_device_doorbell_process3, R.drawable.add_device_doorbell_process4};
            mTextId = new int[]{R.string.add_ipc_step1_note, R.string.add_ipc_step2_note,
                    R.string.add_ipc_step3_note, R.string.add_ipc_step4_note};
        }else if(add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            // Spotlight and floodlight reuse the four IPC step captions and differ only in their
            // images.
            pager = 4;
            mImageViews = new int[]{R.drawable.add_device_spotlight_process1, R.drawable.add_device_spotlight_process2,
                    R.drawable.add_device_spotlight_process3, R.drawable.add_device_spotlight_process4};
            mTextId = new int[]{R.string.add_ipc_step1_note, R.string.add_ipc_step2_note,
                    R.string.add_ipc_step3_note, R.string.add_ipc_step4_note};
        }else if(add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()){
            pager = 4;
            mImageViews = new int[]{R.drawable.add_device_floodlight_process1, R.drawable.add_device_floodlight_process2,
                    R.drawable.add_device_floodlight_process3, R.drawable.add_device_floodlight_process4};
            mTextId = new int[]{R.string.add_ipc_step1_note, R.string.add_ipc_step2_note,
                    R.string.add_ipc_step3_note, R.string.add_ipc_step4_note};
        }else if(add_camera_type == EAddCameraType.TYPE_BPI.ordinal()){
            // The BPI branch uses three pages with the same image and caption arrays as
            // AddBpiViewPagerAdapter.
            pager = 3;
            mImageViews = new int[]{R.drawable.add_device_bpi_process01, R.drawable.add_device_bpi_process02, R.drawable.add_device_bpi_process03};
            mTextId = new int[]{R.string.add_bpi_tip6, R.string.add_bpi_tip3, R.string.add_bpi_tip5};
        }else{
            pager = 4;
            mImageViews = new int[]{R.drawable.add_device_ipc_process1, R.drawable.add_device_ipc_process2,
                    R.drawable.add_device_ipc_process3, R.drawable.add_device_ipc_process4};
            mTextId = new int[]{R.string.add_ipc_step1_note, R.string.add_ipc_step2_note,
                    R.string.add_ipc_step3_note, R.string.add_ipc_step4_note};
        }

    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the page view added in instantiateItem, since the page object is the view
        // itself.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with pager 3, position 5 gives page index 2; with pager 4, position 5 gives
        // page index 1.
        int p = position % pager;
        // Reuses the BPI item layout for every device type.
        View imageLayout = LayoutInflater.from(mContext).inflate(R.layout.item_add_bpi_vp, null);
        ((ImageView) ViewFinder.getObjectView(imageLayout,R.id.iv_add_bpi_tip)).setImageResource(mImageViews[p]);
        ((TextView) ViewFinder.getObjectView(imageLayout,R.id.tv_add_bpi_tip1)).setText(mContext.getString(mTextId[p]));
        // The second tip line is hidden on every page here, whereas the BPI adapter hides it only
        // on its third page.
        ViewFinder.getObjectView(imageLayout,R.id.tv_add_bpi_tip2).setVisibility(View.GONE);
        //这里根据不同的position进行不同的资源加载
        container.addView(imageLayout);
        return imageLayout;
    }
}
