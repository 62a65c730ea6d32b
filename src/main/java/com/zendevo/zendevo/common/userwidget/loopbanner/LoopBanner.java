/*
 * Shows a list of picture addresses in one full-size ImageView and moves to the next one every
 * SWITCH_MS through a runnable that posts itself again, wrapping to the first picture after the
 * last. Each picture is taken from the ImageCache or, if it is not there, downloaded on a new
 * thread. The downloaded bitmap is put on screen through the main-thread handler only if it is
 * still the current picture. setBannerData resets the list and the timer, a tap reports the index
 * held in current, and detaching from the window stops the timer.
 */
package com.zendevo.zendevo.common.userwidget.loopbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cache.ImageCache;

/**
 * A banner of pictures (ads in the device list) that shows them one after another, changing every
 * few seconds. Pictures come from their address, kept in the image cache. Tapping the banner
 * reports which picture is shown.
 */
public class LoopBanner extends FrameLayout {

    public interface LoopBannerListener {
        void onBannerClick(int position);
    }

    /**
     * Four seconds between pictures.
     */
    private static final long SWITCH_MS = 4000;
    private final ImageView imageView;
    private final ImageCache imageCache = new ImageCache();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> icons = new ArrayList<>();
    private LoopBannerListener listener;
    /**
     * Index into icons of the picture on screen. It is set before that picture's bitmap arrives,
     * so a tap during a download still reports the new index.
     */
    private int current;
    /**
     * Posts itself again after each switch, so the single post from setBannerData keeps the loop
     * going. With one picture or none it stops without posting again. With three icons and current
     * 2 it shows (2+1)%3 = 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (icons.size() > 1) {
                show((current + 1) % icons.size());
                postDelayed(this, SWITCH_MS);
            }
        }
    };

    public LoopBanner(Context context) {
        this(context, null);
    }

    public LoopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (listener != null && !icons.isEmpty()) {
                listener.onBannerClick(current);
            }
        });
    }

    /** The picture addresses to show, and who hears of taps. Starts from the first picture. */
    public void setBannerData(List<String> iconUrls, LoopBannerListener listener) {
        this.listener = listener;
        // Removing the pending switch first keeps a second call from running two loops at once.
        removeCallbacks(next);
        icons.clear();
        if (iconUrls != null) {
            icons.addAll(iconUrls);
        }
        if (icons.isEmpty()) {
            imageView.setImageBitmap(null);
            return;
        }
        show(0);
        postDelayed(next, SWITCH_MS);
    }

    private void show(final int index) {
        current = index;
        final String url = icons.get(index);
        // A cache hit is shown at once, with no thread and no handler post.
        Bitmap cached = imageCache.getBitmap(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    imageCache.putBitmap(url, bitmap);
                    mainHandler.post(() -> {
                        // A download that finishes after the banner has moved on is cached but not
                        // shown, so a slow picture cannot cover a newer one.
                        if (current == index) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            } catch (Exception e) {
                // Left blank: the next picture comes at the next switch.
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps posted switches from running after the view has left the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
