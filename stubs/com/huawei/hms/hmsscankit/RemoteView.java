// Stand-in for Huawei's Scan Kit camera scanning view (the kit is not served, and there is no
// camera here). It reads no camera: it is an empty dark view that follows the activity's life
// cycle calls and never reports a code, so the screen waits as it would in front of a blank
// picture. The torch switch only flips its own state.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback onResultCallback;
    private boolean lightOn;

    private RemoteView(Activity context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onResultCallback = null;
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
