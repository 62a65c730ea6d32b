/*
 * Shows a timed flash-sale panel with an image downloaded from the product's URL and a hint naming
 * the next sale start as a time and weekday. A CountDownPanicBuying widget switches the panel
 * between a waiting state and an on-sale state. setFragmentData supplies a comma-separated weekday
 * cycle, start and end times written as hour:minute, and the product, and initControl uses
 * whatever imgUrl is stored by then. The countdown starts only once a bitmap arrives; its onStart
 * and onFinish callbacks then switch between loadStartPanicBuyingView and loadStopPanicBuyingView,
 * which also set isCanPanicBuying.
 */
package com.zendevo.zendevo.module.pay.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.module.pay.userwidget.CountDownPanicBuying;
import com.ivyiot.IvySmart.R;

import app.util.DateUtils;

import cache.ImageCache;

import java.util.Calendar;
import java.util.Date;

import com.android.volley.toolbox.ImageLoader;
import network.RequestQueueProvider;

/**
 * 秒杀活动界面
 */

public class PanicBuyingFragment extends BaseFragment {
    @BindView(R.id.tv_start_and_end_des)
    TextView tv_start_and_end_des;
    @BindView(R.id.count_down_buying)
    CountDownPanicBuying count_down_buying;
    @BindView(R.id.tv_time_deal_start)
    TextView tv_time_deal_start;
    @BindView(R.id.btn_time_deal_buy)
    Button btn_time_deal_buy;
    @BindView(R.id.iv_panic_buying)
    ImageView iv_panic_buying;
    /**
     * Used here only for its download URL.
     */
    private CloudProductInfo cloud_product;

    /**
     * 开始结束时间
     */
    private String _cycle, startTime, endTime;
    /**
     * 用于显示图片链接
     */
    private String imgUrl = "";

    /**
     * True from the countdown's onStart until its onFinish or the next stop-view reset.
     */
    private boolean isCanPanicBuying = false;
    private Unbinder unbinder;
    /**
     * Last downloaded bitmap; it is recycled in onDestroy.
     */
    private Bitmap currBitMap = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cloud_layout = inflater.inflate(R.layout.panic_buying_view, container, false);
        unbinder = ButterKnife.bind(this, cloud_layout);
        return cloud_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * Returns startTime followed by the weekday of the next sale, or "" if any input is empty. The
     * cycle is expected in ascending order. With cycle "1,3,5", start "10:00" and end "12:00":
     * Wednesday 11:30 gives "10:00 Wed.", Wednesday 12:30 moves on to "10:00 Fri.", Tuesday gives
     * "10:00 Wed.", and Saturday wraps to "10:00 Mon.".
     */
    private String getTipText(String cycle, String startTime, String endTime) {
        if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        // Calendar counts Sunday=1 to Saturday=7. Subtracting one and mapping Sunday's 0 to 7
        // gives Monday=1 to Sunday=7, which matches getWeekdayDesc.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int index = endTime.indexOf(":");
        String hour = endTime.substring(0, index);
        int end_hour = Integer.parseInt(hour);
        String minu = endTime.substring(index + 1);
        int end_minu = Integer.parseInt(minu);

        String res = "";
        String[] cycles = cycle.split(",");
        if (w == 0) {
            w = 7;
        }
        int last_day = Integer.parseInt(cycles[cycles.length - 1]);
        // Past the last listed day, the next sale is the first listed day of the next week.
        if (w > last_day) {
            int first_day = Integer.parseInt(cycles[0]);
            res = getWeekdayDesc(first_day);
        } else {
            for (int i = 0; i < cycles.length; i++) {
                int day = Integer.parseInt(cycles[i]);
                if (w == day) {
                    // Today still counts until the end time passes; when the hour equals the end
                    // hour, the minutes decide.
                    if (cal.get(Calendar.HOUR_OF_DAY) < end_hour) {
                        res = getWeekdayDesc(day);
                        break;
                    } else if (cal.get(Calendar.HOUR_OF_DAY) == end_hour) {
                        if (cal.get(Calendar.MINUTE) < end_minu) {
                            res = getWeekdayDesc(day);
                            break;
                        } else {
                            // Today's sale has ended, so the next listed day is used, or the first
                            // one when today is the last in the list.
                            i++;
                            if (i < cycles.length) {
                                day = Integer.parseInt(cycles[i]);
                                res = getWeekdayDesc(day);
                            } else {
                                res = getWeekdayDesc(Integer.parseInt(cycles[0]));
                            }
                            break;
                        }
                    } else {
                        i++;
                        if (i < cycles.length) {
                            day = Integer.parseInt(cycles[i]);
                            res = getWeekdayDesc(day);
                        } else {
                            res = getWeekdayDesc(Integer.parseInt(cycles[0]));
                        }
                        break;
                    }
                } else if (w < day) {
                    res = getWeekdayDesc(Integer.parseInt(cycles[i]));
                    break;
                }
            }
        }
        res = startTime + " " + res;
        return res;
    }

    /**
     * Maps 1 to 7 onto Monday to Sunday; any other value gives "".
     */
    private String getWeekdayDesc(int day) {
        String res = "";
        switch (day) {
            case 1:
                res = "Mon.";
                break;
            case 2:
                res = "Tue.";
                break;
            case 3:
                res = "Wed.";
                break;
            case 4:
                res = "Thur.";
                break;
            case 5:
                res = "Fri.";
                break;
            case 6:
                res = "Sat.";
                break;
            case 7:
                res = "Sun.";
                break;
        }
        return res;
    }

    private void initControl() {
        // Starts the image download and shows the waiting state until a bitmap arrives.
        downLoadPanicBuyingContent(imgUrl);
        loadStopPanicBuyingView();
    }

    private void loadStartPanicBuyingView() {
        // The views are null after unbind, so a late call does nothing. The tip text is set but
        // stays hidden in this state.
        if (tv_time_deal_start == null) {
            return;
        }
        tv_time_deal_start.setText(getTipText(_cycle, startTime, endTime));
        tv_start_and_end_des.setText(R.string.cloud_product_time_deal_end);
        tv_start_and_end_des.setVisibility(View.VISIBLE);
        btn_time_deal_buy.setVisibility(View.VISIBLE);
        tv_time_deal_start.setVisibility(View.GONE);
        count_down_buying.setVisibility(View.VISIBLE);
        isCanPanicBuying = true;
    }

    private void loadStopPanicBuyingView() {
        if (tv_time_deal_start == null) {
            return;
        }
        tv_time_deal_start.setText(getTipText(_cycle, startTime, endTime));
        count_down_buying.reset();
        btn_time_deal_buy.setVisibility(View.GONE);
        tv_start_and_end_des.setText(R.string.cloud_product_time_deal_start);
        tv_start_and_end_des.setVisibility(View.VISIBLE);
        count_down_buying.setVisibility(View.GONE);
        tv_time_deal_start.setVisibility(View.VISIBLE);
        isCanPanicBuying = false;
    }

    public void downLoadPanicBuyingContent(final String imgUrl) {
        // An empty URL is ignored and the stored imgUrl stays unchanged. If the image view is not
        // bound yet, the URL is only stored.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        this.imgUrl = imgUrl;
        if (iv_panic_buying != null) {
            RequestQueue mRequestQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
            ImageLoader loader = new ImageLoader(mRequestQueue, new ImageCache());
            loader.get(this.imgUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley may first call onResponse with isImmediate true and no bitmap, then
                    // again once the image has loaded; the null check skips the first call. A
                    // failed download leaves the waiting state in place.
                    currBitMap = response.getBitmap();
                    if (currBitMap != null) {
                        if (null != iv_panic_buying) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), currBitMap);
                            iv_panic_buying.setBackground(drawable);
                            loadPanicBuyingOpenView();
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    public void loadPanicBuyingOpenView() {
        // Resets to the waiting state first. The countdown starts only when both values from
        // DateUtils are positive; otherwise the panel keeps waiting.
        loadStopPanicBuyingView();
        tv_start_and_end_des.setVisibility(View.VISIBLE);
        // 开始倒计时
        int countDownSecond = DateUtils.getDaysUntil(_cycle, endTime);
        if (countDownSecond > 0) {
            int totalSeconds = DateUtils.getSecondsBetween(startTime, endTime);
            if (totalSeconds > 0) {
                count_down_buying.startCountDown(countDownSecond, totalSeconds);
                count_down_buying.setOnFinishListener(new CountDownPanicBuying.OnFinishListener() {
                    @Override
                    public void onStart() {
                        loadStartPanicBuyingView();
                    }

                    @Override
                    public void onFinish() {
                        loadStopPanicBuyingView();
                    }
                });
            }
        }

    }

    @OnClick
    public void onclick(View view) {
        view.getId();
    }

    /**
     * imgUrl is replaced only when a product is given; the download itself happens in initControl
     * or in a direct call to downLoadPanicBuyingContent.
     */
    public void setFragmentData(String cycle, String startTime, String endTime, CloudProductInfo product) {
        _cycle = cycle;
        this.startTime = startTime;
        this.endTime = endTime;
        cloud_product = product;
        if (cloud_product != null) {
            imgUrl = cloud_product.getDownloadUrl();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is paused before unbind nulls the views, and the bitmap is recycled once
        // nothing can draw it.
        if (count_down_buying != null) {
            count_down_buying.pause();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (currBitMap != null) {
            currBitMap.recycle();
            currBitMap = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (count_down_buying != null) {
            count_down_buying.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A running countdown is reset and started again from the current sale times through
        // loadPanicBuyingOpenView.
        if (count_down_buying != null && count_down_buying.isRunning()) {
            loadPanicBuyingOpenView();
        }
    }
}
