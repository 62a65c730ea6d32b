package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zendevo.zendevo.entity.Camera;

/**
 * The thumbnail of a snapshot just taken from the live video, shown in a corner for a few seconds
 * (larger in full screen).
 */
public class SnapLiveVideoView extends ImageView {
    private static final long SHOW_MS = 3000;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            setImageBitmap(null);
        }
    };

    public SnapLiveVideoView(Context context) {
        super(context);
    }

    public SnapLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the picture at imagePath; isVideo marks a recording's first frame (the same thumbnail).
     * Nothing is shown for a file that can't be read.
     */
    public void showSnapshot(String imagePath, boolean fullScreen, boolean isVideo, Camera camera) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = fullScreen ? 2 : 4;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return;
        }
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(bitmap);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }
}
