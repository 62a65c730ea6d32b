package example;

import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrito.sdk.DalritoSdk;
import com.dalrito.sdk.NativeUnifiedAd;
import com.dalrito.sdk.api.NativeAdData;
import com.dalrito.sdk.api.NativeAdLoadListener;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.ssp.fullscreen.FullScreenAdRequest;
import com.norvabex.sspsdk.ssp.fullscreen.QyFullActivity;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.SYAdSdk;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.core.FeedAdView;

import com.zendevo.zendevo.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ad.model.AdResponse;
import app.ads2.AdResponseCallback;
import app.ads2.SdkSettings;
import ads.NativeAdImpl;
import standin.AdServer;

/**
 * The README's example of the bundled ad libraries against the stand-in ad server: a com.sy.adsdk
 * banner, a norvabex full-screen ad and a dalrito native ad are each loaded, shown and clicked,
 * and the reports the stand-in received are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdExampleTest {

    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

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
        System.out.println("  opened " + shadowOf(activity).getNextStartedActivity());
        for (AdServer.Received r : server.received("track")) {
            System.out.println("  received " + r);
        }

        // com.norvabex.sspsdk: init with the app's id, load a full-screen ad of slot "fs-1", show, click.
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<Object> full = new AtomicReference<>();
        FullScreenAdRequest.load(new QyAdSlot.Builder().codeId("fs-1").build(), activity, new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                full.set(code + " " + message);
            }

            @Override
            public void onSuccess(Object result) {
                full.set(result);
            }
        });
        waitFor(() -> full.get() != null);
        IQyFullScreenAd fullScreenAd = (IQyFullScreenAd) full.get();
        fullScreenAd.showAd(activity);
        Activity page = Robolectric.buildActivity(QyFullActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().visible().windowFocusChanged(true).get();
        // Robolectric leaves the new window's visibility GONE; the host would now tell it that it shows.
        page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        waitFor(() -> reported(server, "impression"));
        page.findViewById(com.norvabex.sspsdk.R.id.qy_full_screen_action).performClick();
        waitFor(() -> reported(server, "click"));
        System.out.println("norvabex full-screen ad: " + fullScreenAd.getAdExtra());
        for (AdServer.Received r : server.received("ssp.report")) {
            System.out.println("  received " + r);
        }

        // com.dalrito.sdk: init, point it at the stand-in, load a native ad of slot "nat-1" (640x360),
        // show its title and report the show, then the click.
        DalritoSdk.getInstance().init(activity, "dal-app");
        DalritoSdk.getInstance().setServerUrl(server.dalritoUrl());
        AtomicReference<Object> loaded = new AtomicReference<>();
        new NativeUnifiedAd(new com.dalrito.sdk.api.AdRequest("nat-1").setSize(640, 360), new NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<NativeAdData> ads) {
                loaded.set(ads.get(0));
            }

            @Override
            public void onAdError(com.dalrito.sdk.api.AdError error) {
                loaded.set(error);
            }
        }).load();
        waitFor(() -> loaded.get() != null);
        NativeAdImpl nativeAd = (NativeAdImpl) loaded.get();
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        title.setOnClickListener(v -> nativeAd.onClick());
        container.addView(title);
        nativeAd.onShow();
        title.performClick();
        waitFor(() -> server.received("track").size() == 4);
        System.out.println("dalrito native ad: " + nativeAd.getTitle() + ", image " + nativeAd.getImageUrl());
        for (AdServer.Received r : server.received("track").subList(2, 4)) {
            System.out.println("  received " + r);
        }
    }

    private static boolean reported(AdServer server, String type) {
        return server.received("ssp.report").stream().anyMatch(r -> type.equals(r.params.get("type")));
    }

    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
