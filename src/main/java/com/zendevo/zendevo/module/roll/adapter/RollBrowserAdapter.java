/*
 * Supplies ViewPager pages for a list of recorded files. Each page is a PhotoView holding the
 * file's image, or a frame taken from an .mp4, scaled to the screen width by 9/16 of it. Pages are
 * built when the pager asks for them, and their PhotoView is recycled when they are removed.
 */
package com.zendevo.zendevo.module.roll.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.photo.PhotoView;

import app.util.FileUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;

/**
 * description:  后台回放图片 浏览适配器
 */
public class RollBrowserAdapter extends PagerAdapter {
    private static final String TAG = "RollBrowserAdapter";
    private ArrayList<RollFile> photoList;

    double rate = 9/(double) 16;
    public RollBrowserAdapter(ArrayList<RollFile> photoList){
        this.photoList = photoList;
    }


    @Override
    public int getCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE whenever the list exists, so notifyDataSetChanged makes the pager
        // destroy and rebuild every page.
        return photoList != null ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //回收对应的bitmap
        PhotoView view = (PhotoView) object;
        // Frees the page's image before the view leaves the container.
        view.recycle();
        container.removeView((View) object);
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());

        if (photoList != null) {
            // A null bitmap leaves the page empty, but the page is still added at full size.
            Bitmap bitmap = downloadBitmap(photoList.get(position).get_filePath());
            if (bitmap != null) {
                rate = 9/(double)16;
                bitmap = BitmapUtils.scaleBitmap(bitmap, ActivityStack.screenWidth, (int) (ActivityStack.screenWidth*rate));
                view.setImageBitmap(bitmap);
            }
        }
        // Example: screenWidth 1080 gives a page 1080 wide and (int)(1080*0.5625) = 607 high.
        container.addView(view, ActivityStack.screenWidth, (int) (ActivityStack.screenWidth*rate));
        return view;
    }


    private Bitmap downloadBitmap(String filePath) {
        // The suffix test is case-sensitive; every other path is decoded as an image.
        if (filePath.endsWith(".mp4")){
            return FileUtils.getVideoThumbnail(filePath);
        }else {
            return BitmapUtils.decodeFile(filePath, 1);
        }
    }

    public void releaseBitMap(){

    }
}
