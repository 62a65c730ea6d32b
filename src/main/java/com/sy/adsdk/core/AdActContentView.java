/*
 * Builds the reward screen in code and drives it from an AdActHolder: setData binds the ad, loads
 * its picture and starts the countdown; attaching reports the show, the timer's finish reveals the
 * close button and pays the reward, and detaching cancels the timer and unbinds the click handler.
 * The rewarded flag keeps the payout to one, and if holder is still null when the view is
 * attached, no onRewardAdShow is sent for that attach.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.adsdk.api.ad.SYRewardVideoAd;

/**
 * The reward ad screen: the ad's image (its video cover when it has one) full screen, a countdown
 * to the reward and a close button that appears when it ends. Show, click (a tap on the image),
 * completion, reward and close reach the ad's interaction listener.
 */
public final class AdActContentView extends BaseAdContentView {
    private final ImageView imageView;
    private final TextView countView;
    private final TextView closeView;
    private final AdClickHandler clickHandler = new AdClickHandler();
    private AdActHolder holder;
    private CountDownTimer timer;
    private boolean rewarded;

    public AdActContentView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is handed to the base class as its adView.
        adView = imageView;
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        int pad = DensityUtils.dpToPx(12);
        countView.setPadding(pad, pad, pad, pad);
        addView(countView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(pad, pad, pad, pad);
        // Hidden until the countdown's onFinish, so the close button cannot be used before the
        // reward.
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> onClose());
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The tap runs the ad's click (landing page, download, deeplink); once it ran, it counts.
        imageView.setOnClickListener(v -> clickHandler.click(getContext(), (data, code, message) -> {
            // The handler passes true only when something was opened, so a tap on an ad with
            // nothing to open is not reported as a click.
            if (Boolean.TRUE.equals(data)) {
                onClick();
            }
        }));
    }

    @Override
    public void setData(AdActHolder holder) {
        this.holder = holder;
        setAd(holder);
        AdItem item = holder.adItem;
        clickHandler.bind(item);
        String url = null;
        // A video ad shows its cover as a still; a blank cover falls back to the ad's image, and
        // with neither the image view stays empty.
        if (item.videoInfo != null && item.videoInfo.coverUrl.length() > 0) {
            url = item.videoInfo.coverUrl;
        } else if (item.imageInfo() != null) {
            url = item.imageInfo().url;
        }
        if (url != null) {
            Dispatcher.loadImage(getContext(), url, 0, new ImageLoadListener() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onImageLoadFailed(Throwable th) {
                    // A failed image is only reported; the countdown still runs and the reward is
                    // still paid.
                    AdDownloadTracker.reportImageLoadFailed(item, 0L, th);
                }
            });
        }
        // The video duration is in milliseconds, so 15000 gives 15 s and 2500 gives 2 s by integer
        // division; without a positive duration the item's own countdown is used.
        long seconds = item.videoInfo != null && item.videoInfo.duration > 0 ? item.videoInfo.duration / 1000L : item.getCountDown();
        // The floor of one second means a zero or negative countdown still runs, shows close and
        // pays the reward.
        startCountDown(Math.max(1L, seconds));
    }

    private void startCountDown(long seconds) {
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Dividing the remaining millis and adding one rounds up: the first tick of a 5 s
                // timer arrives near 4998 ms, 4998 / 1000 + 1 gives 5s.
                countView.setText((millisUntilFinished / 1000L + 1) + "s 后可获得奖励");
            }

            @Override
            public void onFinish() {
                countView.setText("已获得奖励");
                closeView.setVisibility(VISIBLE);
                giveReward();
            }
        };
        timer.start();
    }

    private void giveReward() {
        // With no holder nothing is sent and the flag stays false.
        if (rewarded || holder == null) {
            return;
        }
        rewarded = true;
        SYRewardVideoAd.AdInteractionListener l = holder.interactionListener;
        if (l != null) {
            // Completion is reported just before the reward, both to the same listener.
            l.onVideoComplete();
            l.onRewardArrived(holder);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read before onShow runs, so it reflects shows counted before this attach; onRewardAdShow
        // goes out only when that was zero.
        boolean first = getShowCount() == 0;
        onShow();
        SYRewardVideoAd.AdInteractionListener l = holder == null ? null : holder.interactionListener;
        if (first && l != null) {
            l.onRewardAdShow(holder);
        }
    }

    @Override
    public void onClick() {
        // The base click handling runs first, then the host hears onRewardAdClick.
        super.onClick();
        SYRewardVideoAd.AdInteractionListener l = holder == null ? null : holder.interactionListener;
        if (l != null) {
            l.onRewardAdClick(holder);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the timer stops a pending onFinish from revealing close or paying a reward
        // after the screen is gone.
        clickHandler.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
