// Stand-in for Huawei's Scan Kit camera scanning view (the kit is not served, and there is no
// camera here). It reads no camera: it is an empty dark view that follows the activity's life
// cycle calls. It reports the code held in front of it (holdInFront, the label a test shows the
// camera) once while it runs, else nothing, as in front of a blank picture. The torch switch only
// flips its own state.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback onResultCallback;
    private boolean lightOn;
    private static String inFront;
    private static RemoteView running;

    /** Holds a code in front of the camera; a running view reads it once. */
    public static void holdInFront(String code) {
        inFront = code;
        if (running != null) {
            running.read();
        }
    }

    private void read() {
        String code = inFront;
        if (code != null && onResultCallback != null) {
            inFront = null;
            onResultCallback.onResult(new HmsScan[]{new HmsScan(code)});
        }
    }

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
        running = this;
        read();
    }

    public void onPause() {
        if (running == this) {
            running = null;
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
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
