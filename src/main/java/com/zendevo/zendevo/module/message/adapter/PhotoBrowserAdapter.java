/*
 * Shows a list of alarm messages as ViewPager pages, each page a picture read from local storage
 * under the app's AlarmPic folder. Messages whose getIsPic() is 2 get an AnimationControl, and a
 * background thread fills it with frame images; the rest get a plain ImageView with one decoded
 * picture. Each AnimationControl created is kept in a cache, so destroy() can release any that are
 * still alive, and destroyItem removes and releases them as pages leave. The message list must be
 * set with setMsgAlarmsNew before any page is built.
 */
package com.zendevo.zendevo.module.message.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.entity.MessageAlarm;

import app.util.BitmapUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoBrowserAdapter extends PagerAdapter {

	/**
	 * Message list behind the pages. It stays null until setMsgAlarmsNew is called, and getCount
	 * treats null as zero pages.
	 */
	private ArrayList<MessageAlarm> msgAlarmsNew = null;

    /**
     * Animation views that are currently instantiated. destroyItem removes entries one by one, and
     * destroy releases whatever remains and then sets the field to null.
     */
    private ArrayList<AnimationControl> mAnimationControlCache = null;

	private static final String TAG = "PhotoBrowserAdapter";

    public PhotoBrowserAdapter() {
        mAnimationControlCache = new ArrayList<AnimationControl>();
    }

    /**
     * Only reads a file that already exists locally; nothing is fetched. The path is
     * AlarmPic/<mac>/<IPCTimes><MediaPre>.jpg under dataPath, and null comes back when the file is
     * missing, which leaves the page blank.
     */
    private Bitmap downloadBitmap(MessageAlarm m) {
        Bitmap bitmap = null;
        String folder = ActivityStack.dataPath + "AlarmPic"
                + File.separator + m.getMac() + File.separator;
        String fileName = m.getIPCTimes() + m.getMediaPre() + ".jpg";
        // 下载文件路径
        File pictureFile = new File(folder + fileName);
        if (pictureFile.exists()) {
            bitmap = BitmapUtils.decodeFile(pictureFile.getPath());
        }
        return bitmap;
    }

    /**
     * Releases every animation view still in the cache and drops the cache. After this,
     * destroyItem skips the cache removal because of its null check.
     */
    public void destroy() {
        for (int i = 0; i < mAnimationControlCache.size(); i++) {
            AnimationControl animationControl = mAnimationControlCache.get(i);
            animationControl.release();
        }
        mAnimationControlCache.clear();
        mAnimationControlCache = null;
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.e("destroyItem", position + "");
        if (msgAlarmsNew.get(position).getIsPic() == 2) {
            AnimationControl animationControl = (AnimationControl) object;
            if (mAnimationControlCache != null) {
                mAnimationControlCache.remove(animationControl);
                Log.e("destroyItem", mAnimationControlCache.size() + "");
            }
            container.removeView((View) object);
            animationControl.release();
        } else {
            ImageView iv = (ImageView) object;
            container.removeView((View) object);
            // setImageBitmap wraps the bitmap in a BitmapDrawable, which is why this cast holds.
            // The bitmap is recycled after the view is detached, so its memory is freed at once.
            if (iv != null && iv.getDrawable() != null) {
                BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
            }
        }
	}

	@Override
	public int getCount() {
		if (msgAlarmsNew == null) {
			return 0;
		} else {
			return msgAlarmsNew.size();
		}
	}

	public void setMsgAlarmsNew(ArrayList<MessageAlarm> msgAlarmsNew) {
		this.msgAlarmsNew = msgAlarmsNew;
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so an identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		final MessageAlarm alarm = msgAlarmsNew.get(position);
		if (alarm.getIsPic() == 2) {
            AnimationControl animationControl = new AnimationControl(container.getContext());
            animationControl.setScaleType(ImageView.ScaleType.FIT_XY);
            mAnimationControlCache.add(animationControl);
            // Decodes frames off the UI thread and hands the results to the view through posted
            // runnables, because view methods must run on the UI thread.
            Thread animationTask = new Thread() {
                @Override
                public void run() {
                    final AnimationControl control = animationControl;
                    Bitmap bitmap;
                    final List<Bitmap> bitmapList = new ArrayList<>();
                    // Five frames by default. A type 100 message with a positive media size uses
                    // that size instead, is shown centred, and calls setTIME(200).
                    int cycleCount = 5;
                    if (alarm.getType() == 100 && alarm.getMediaSize() > 0) {
                        cycleCount = alarm.getMediaSize();
                        ActivityStack.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                control.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        });
                        control.setTIME(200);
                    }
                    boolean showFirst = false;
                    // frames are stored as Img/1.jpg .. Img/<cycleCount>.jpg
                    for (int i = 0; i < cycleCount; i++) {
                        String folder = ActivityStack.dataPath + "AlarmPic"
                                + File.separator
                                + alarm.getMac()
                                + File.separator
                                + alarm.getIPCTimes()
                                + alarm.getMediaPre()
                                + File.separator
                                + "Img" + File.separator;
                        String fileName = (i + 1) + ".jpg";
                        // 下载文件路径
                        File pictureFile = new File(folder + fileName);
                        // Missing files, failed decodes and zero-size bitmaps are skipped, so the
                        // list can be shorter than cycleCount. With a count of 3 and only 1.jpg
                        // and 3.jpg present, the list holds two frames and 1.jpg is shown first.
                        if (pictureFile.exists()) {
                            bitmap = BitmapUtils.decodeFile(pictureFile.getAbsolutePath());
                            if (bitmap != null && alarm.getType() == 100 && alarm.getMediaSize() > 0) {
                                bitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                            }
                            if (bitmap != null && FileUtils.getBitmapSize(bitmap) > 0) {
                                // The first usable frame is shown right away, so the page is not
                                // blank while the later frames decode.
                                if (!showFirst) {
                                    final Bitmap bitmapTemp = bitmap;
                                    control.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            control.setImageBitmap(bitmapTemp);
                                        }
                                    });
                                    showFirst = true;
                                }
                                bitmapList.add(bitmap);
                            }
                        }
                    }
                    // Posted after the loop, so the control gets the full list only once every
                    // frame has been tried.
                    control.post(new Runnable() {
                        @Override
                        public void run() {
                            control.setBitmapList(bitmapList);
                        }
                    });
                }
            };
            animationTask.start();

            container.addView(animationControl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return animationControl;
        } else {
            // Non-animated pages stretch their single picture to fill the whole page.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bFirstBitmap = downloadBitmap(alarm);
            if (bFirstBitmap != null) {
                imageView.setImageBitmap(bFirstBitmap);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }
	}
}
