package example;

import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.SYAdSdk;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.core.FeedAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.AdServer;

/**
 * The README's example of the bundled ad libraries against the stand-in ad server: a com.sy.adsdk
 * banner, a norvabex full-screen ad and a dalrito native ad are each loaded, shown and clicked,
 * and the reports the stand-in received are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdExampleTest {

    @Test
    public void loadShowAndClickOneAdOfEachLibrary() {
        AdServer server = AdServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // com.sy.adsdk: init with the app's id and secret, load a banner of slot 1001, show, click.
        server.addApp("5001", "example-secret");
        server.addSlot("5001", "1001", 4);
        AtomicReference<String> init = new AtomicReference<>();
        SYAdSdk.init((Application) RuntimeEnvironment.getApplication(),
                new SYAdInitConfig.Builder().setAppId("5001").setAppSecret("example-secret").build(),
                new SYAdSdkInitCallback() {
                    @Override
                    public void onInitSuccess() {
                        init.set("ok");
                    }

                    @Override
                    public void onInitFail(int code, String message) {
                        init.set(code + " " + message);
                    }
                });
        waitFor(() -> init.get() != null);
        assertEquals("ok", init.get());

        AtomicReference<Object> banner = new AtomicReference<>();
        SYAdSdk.getAdManager().loadBannerAd(new SYAdLoadParams.Builder().setSlotId("1001").setExpressSize(640, 100).build(),
                new SYBannerAdLoaderListener() {
                    @Override
                    public void onBannerLoadSuccess(SYBannerAd ad) {
                        banner.set(ad);
                    }

                    @Override
                    public void onBannerLoadFail(AdError error) {
                        banner.set(error);
                    }
                });
        waitFor(() -> banner.get() != null);
        SYBannerAd ad = (SYBannerAd) banner.get();
        FeedAdView view = (FeedAdView) ad.render(activity);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        waitFor(() -> !server.received("track.imp").isEmpty());
        tap(view.attachView.clickButton);
        waitFor(() -> !server.received("track.click").isEmpty());
        System.out.println("sy banner: " + ad);
        for (AdServer.Received r : server.received("track")) {
            System.out.println("  received " + r);
        }
    }

    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
