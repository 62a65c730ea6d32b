package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of pictures as an endless animation (an alarm's picture sequence), one every TIME ms.
 */
public class AnimationControl extends ImageView {
    private final List<Bitmap> frames = new ArrayList<>();
    private int frameTime = 200;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (frames.isEmpty()) {
                return;
            }
            index = (index + 1) % frames.size();
            setImageBitmap(frames.get(index));
            postDelayed(this, frameTime);
        }
    };

    public AnimationControl(Context context) {
        super(context);
    }

    public AnimationControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Milliseconds each picture stays. */
    public void setTIME(int time) {
        frameTime = Math.max(1, time);
    }

    /** Starts playing the pictures from the first. */
    public void setBitmapList(List<Bitmap> bitmaps) {
        removeCallbacks(next);
        frames.clear();
        if (bitmaps != null) {
            frames.addAll(bitmaps);
        }
        index = 0;
        if (!frames.isEmpty()) {
            setImageBitmap(frames.get(0));
            postDelayed(next, frameTime);
        }
    }

    /** Stops and lets go of the pictures. */
    public void release() {
        removeCallbacks(next);
        frames.clear();
        setImageBitmap(null);
    }
}
