/*
 * Feeds a ViewPager an endless loop of three guide pages, each an image with a caption. getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps any position onto the three entries with a
 * modulo, so paging never reaches an end. destroyItem removes the page view that instantiateItem
 * added to the container.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ivyiot.IvySmart.R;

import viewutils.ViewFinder;

public class AddBpiViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * This array and mTextId are parallel: index i gives the image and caption of one page. Only
     * this array's length drives the modulo, so both arrays must stay the same length.
     */
    private int[] mImageViews = {R.drawable.add_device_bpi_process01, R.drawable.add_device_bpi_process02, R.drawable.add_device_bpi_process03};
    private int[] mTextId = {R.string.add_bpi_tip6, R.string.add_bpi_tip3, R.string.add_bpi_tip5};

    public AddBpiViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page's key object is its own view, so the identity check is enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // For example, position 7 gives 7 % 3 = 1, the second image and caption.
        int index = i % this.mImageViews.length;
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_add_bpi_vp, (ViewGroup) null);
        ((ImageView) ViewFinder.getObjectView(itemView, R.id.iv_add_bpi_tip)).setImageResource(this.mImageViews[index]);
        ((TextView) ViewFinder.getObjectView(itemView, R.id.tv_add_bpi_tip1)).setText(this.mContext.getString(this.mTextId[index]));
        // Only the third page hides the second tip line; the other two keep it visible.
        if (index == 2) {
            ViewFinder.getObjectView(itemView, R.id.tv_add_bpi_tip2).setVisibility(View.GONE);
        }
        viewGroup.addView(itemView);
        return itemView;
    }
}
