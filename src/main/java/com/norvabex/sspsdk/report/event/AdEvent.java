package com.norvabex.sspsdk.report.event;

import android.view.View;

import com.norvabex.sspsdk.constant.ClickArea;

/**
 * One click on an ad view, as the click report describes it: the area and its label, the views
 * involved, how long the ad had been showing, where on screen (as "x,y" or rectangle strings),
 * the touch points, and the download button's state at the time.
 */
public class AdEvent {
    private ClickArea clickArea;
    private String label;
    private View view;
    private View rootView;
    private View adView;
    private long duration;
    private String viewInfo;
    private String position;
    private String viewLocation;
    private String coordinate;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float rawX;
    private float rawY;
    private int downloadStatus;
    private String downloadText;

    public ClickArea getClickArea() {
        return clickArea;
    }

    public void setClickArea(ClickArea clickArea) {
        this.clickArea = clickArea;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getRootView() {
        return rootView;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    /** How long the ad had been showing at the click, in ms. */
    public long getDuration() {
        return duration;
    }

    public String getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(String viewInfo) {
        this.viewInfo = viewInfo;
    }

    public String getPosition() {
        return position;
    }

    public String getViewLocation() {
        return viewLocation;
    }

    public String getCoordinate() {
        return coordinate;
    }

    /** Where the finger went down and up, in the view's coordinates. */
    public void setTouchPoints(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    /** Where the finger went down, in screen coordinates. */
    public void setRawPoint(float rawX, float rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
    }

    /** "downX,downY,upX,upY;rawX,rawY" */
    public String getTouchText() {
        return downX + "," + downY + "," + upX + "," + upY + ";" + rawX + "," + rawY;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public static class AdEventBuilder {
        private final AdEvent event = new AdEvent();

        public AdEventBuilder clickArea(ClickArea clickArea) {
            event.clickArea = clickArea;
            return this;
        }

        public AdEventBuilder label(String label) {
            event.label = label;
            return this;
        }

        public AdEventBuilder view(View view) {
            event.view = view;
            return this;
        }

        public AdEventBuilder rootView(View rootView) {
            event.rootView = rootView;
            return this;
        }

        public AdEventBuilder duration(long duration) {
            event.duration = duration;
            return this;
        }

        public AdEventBuilder viewInfo(String viewInfo) {
            event.viewInfo = viewInfo;
            return this;
        }

        public AdEventBuilder position(String position) {
            event.position = position;
            return this;
        }

        public AdEventBuilder viewLocation(String viewLocation) {
            event.viewLocation = viewLocation;
            return this;
        }

        public AdEventBuilder coordinate(String coordinate) {
            event.coordinate = coordinate;
            return this;
        }

        public AdEvent build() {
            return event;
        }
    }
}
