package app.ads;

import android.os.Looper;

import com.dalrito.sdk.AdInfo;

/**
 * Handles shake events for a float ad view: it logs the three axes, records them on the ad's shake
 * reporter, then runs the view's shake handling. On the main thread it calls handleShake at once.
 * From any other thread it cancels any pending shakeTask and posts it again 100ms later, so a
 * quick burst of off-thread shakes runs the task once.
 */
public class ShakeListener implements ShakeSensor {
    public final AdFloatView host;

    public ShakeListener(AdFloatView view) {
        this.host = view;
    }

    @Override
    public void onShake(float x, float y, float z) {
        AdLog.info("AFMotionView onShake " + x + "   " + y + "  " + z);
        AdFloatView view = host;
                view.getClass();
                AdLog.info(" shakeFeatureDisabled = " + view.shakeFeatureDisabled);
                AdInfo info = view.adInfo;
                if (info != null) {
                    // Recording is skipped when the view has no ad info, but shake handling still
                    // goes ahead.
                    info.getShakeReporter().record(x, y, z);
                }
                if (Looper.myLooper() == Looper.getMainLooper()){
                    AdLog.info(" mainlopper 1= " );
                    view.handleShake();
                }else{
                    AdLog.info(" sublopper 2= " );
                    view.removeCallbacks(view.shakeTask);
                    view.postDelayed(view.shakeTask, 100L);
                }


    }
}
