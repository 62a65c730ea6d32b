/*
 * Loads, shows and clicks one ad from each of three bundled ad libraries, com.sy.adsdk, norvabex
 * and dalrito, against the AdServer that AdServer.start() returns. For each ad it asserts the
 * reports it sends and where its click leads, then prints what the server received. Every load
 * parks its outcome, ad or error, in an AtomicReference, and waitFor polls until it is set, so
 * each step runs only after the previous callback. initSy, initSyAnew and tap are shared with
 * AdLibrariesTest. initSy must run before any com.sy.adsdk load, and about narrows the server's
 * reports to one ad.
 */
package example;

import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import com.zendevo.zendevo.AppTestSupport;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.SYAdSdk;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.core.AdSdkInitState;
import com.sy.adsdk.core.AppContextProvider;
import com.sy.adsdk.core.BaseExpressAd;
import com.sy.adsdk.core.DownloadProcessor;
import com.sy.adsdk.core.FeedAdView;
import com.sy.adsdk.ui.activity.AdLPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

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
        // A bare Activity, made visible and given window focus, hosts the ads. Container becomes
        // its whole content view so that the banner and the native title can be added to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // com.sy.adsdk: init with the app's id and secret, load a banner of slot 1001, show, click.
        initSy(server);
        server.addSlot("5001", "1001", 4);
        // Holds the ad on success or the AdError on failure, so the wait ends either way; a
        // failure then surfaces as a ClassCastException at the SYBannerAd cast.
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
        // render builds the banner's view, and the cast to FeedAdView reaches
        // attachView.clickButton for the tap.
        FeedAdView view = (FeedAdView) ad.render(activity);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This id ties the server's reports to this banner: about keeps reports whose ad field
        // starts with it or whose pingback quotes it.
        String syId = ((BaseExpressAd) ad).getAdItem().adId;
        // Waits for the impression report of the banner that was just attached.
        waitFor(() -> !about(server, "track.imp", syId).isEmpty());
        tap(view.attachView.clickButton);
        waitFor(() -> !about(server, "track.click", syId).isEmpty());
        // The click starts AdLPageActivity. Building it from that intent lets the assertion read
        // the address its web view loaded, which must be the server's url followed by /click/ and
        // the ad id.
        AdLPageActivity landing = Robolectric.buildActivity(AdLPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(server.url() + "/click/" + syId, shadowOf(landing.webView).getLastLoadedUrl());
        System.out.println("sy banner " + syId + ", its click opened the landing page " + shadowOf(landing.webView).getLastLoadedUrl());
        about(server, "track", syId).forEach(r -> System.out.println("  received " + r));

        // com.norvabex.sspsdk: init with the app's id, load a full-screen ad of slot "fs-1", show, click.
        server.addSspSlot("fs-1");
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<Object> full = new AtomicReference<>();
        // On error the callback stores the code and message as one String, so a failed load still
        // ends the wait and then fails at the IQyFullScreenAd cast.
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
        // showAd starts QyFullActivity from the host activity. The page is built from that intent,
        // visible and focused, before its window is told that it shows.
        Activity page = Robolectric.buildActivity(QyFullActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().visible().windowFocusChanged(true).get();
        // Robolectric leaves the new window's visibility GONE; the host would now tell it that it shows.
        page.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // String.valueOf turns a missing impressionId into the text null, which matches no report,
        // so the wait below keeps polling.
        String impression = String.valueOf(fullScreenAd.getAdExtra().get("impressionId"));
        // Both waits look for an ssp.report about this impression: first one whose type param is
        // impression, then, after the action view is pressed, one whose type is click.
        waitFor(() -> about(server, "ssp.report", impression).stream().anyMatch(r -> "impression".equals(r.params.get("type"))));
        page.findViewById(com.norvabex.sspsdk.R.id.qy_full_screen_action).performClick();
        waitFor(() -> about(server, "ssp.report", impression).stream().anyMatch(r -> "click".equals(r.params.get("type"))));
        System.out.println("norvabex full-screen ad: " + fullScreenAd.getAdExtra());
        about(server, "ssp.report", impression).forEach(r -> System.out.println("  received " + r));

        // com.dalrito.sdk: init, point it at the stand-in, load a native ad of slot "nat-1" (640x360),
        // show its title and report the show, then the click.
        DalritoSdk.getInstance().init(activity, "dal-app");
        // The server address is set after init, and the load below goes to the server's dalrito
        // address.
        DalritoSdk.getInstance().setServerUrl(server.dalritoUrl());
        AtomicReference<Object> loaded = new AtomicReference<>();
        NativeAdLoadListener listener = new NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<NativeAdData> ads) {
                // Only the first ad of the list is kept; the cast to NativeAdImpl below expects
                // that class.
                loaded.set(ads.get(0));
            }

            @Override
            public void onAdError(com.dalrito.sdk.api.AdError error) {
                loaded.set(error);
            }
        };
        new NativeUnifiedAd(new com.dalrito.sdk.api.AdRequest("nat-1").setSize(640, 360), listener).load();
        waitFor(() -> loaded.get() != null);
        java.lang.ref.Reference.reachabilityFence(listener); // the SDK holds its load listener weakly, as the caller keeps it
        NativeAdImpl nativeAd = (NativeAdImpl) loaded.get();
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        // The title's click listener forwards to the ad's onClick. onShow is called by hand once
        // the title is in the container, so the show is reported before the click.
        title.setOnClickListener(v -> nativeAd.onClick());
        container.addView(title);
        nativeAd.onShow();
        title.performClick();
        // The dalrito ad id is never read. about matches any ad whose id starts with dal-, so any
        // click report from this library ends the wait.
        waitFor(() -> !about(server, "track.click", "dal-").isEmpty());
        System.out.println("dalrito native ad: " + nativeAd.getTitle() + ", image " + nativeAd.getImageUrl());
        about(server, "track", "dal-").forEach(r -> System.out.println("  received " + r));
    }

    @Test
    public void loadShowAndClickASyInterstitial() {
        AdServer server = AdServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();

        // com.sy.adsdk: load an interstitial of slot 1004, show it over the activity, tap the ad.
        initSy(server);
        server.addSlot("5001", "1004", 3);
        AtomicReference<Object> interstitial = new AtomicReference<>();
        SYAdSdk.getAdManager().loadInterstitialAd(new SYAdLoadParams.Builder().setSlotId("1004").build(),
                new SYInterstitialAdLoaderListener() {
                    @Override
                    public void onInterstitialLoadSuccess(SYInterstitialAd ad) {
                        interstitial.set(ad);
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError error) {
                        interstitial.set(error);
                    }
                });
        waitFor(() -> interstitial.get() != null);
        SYInterstitialAd ad = (SYInterstitialAd) interstitial.get();
        String syId = ((BaseExpressAd) ad).getAdItem().adId;
        // show puts the interstitial in a dialog over the activity, and the dialog is fetched as
        // the latest one Robolectric recorded.
        ad.show(activity);
        // The shown dialog's window gets the focus, as the window manager gives it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the pending main looper tasks before the dialog's ViewRootImpl is told it has
        // focus.
        ShadowLooper.idleMainLooper();
        ((ShadowViewRootImpl) Shadow.extract(dialog.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        waitFor(() -> !about(server, "track.imp", syId).isEmpty());
        // The tap goes to the dialog's syad_action_view, and the click report and the landing page
        // are then checked as for the banner.
        tap(dialog.findViewById(com.sy.adsdk.R.id.syad_action_view));
        waitFor(() -> !about(server, "track.click", syId).isEmpty());
        AdLPageActivity landing = Robolectric.buildActivity(AdLPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(server.url() + "/click/" + syId, shadowOf(landing.webView).getLastLoadedUrl());
        System.out.println("sy interstitial " + syId + ", its click opened the landing page " + shadowOf(landing.webView).getLastLoadedUrl());
        about(server, "track", syId).forEach(r -> System.out.println("  received " + r));
    }

    /** Inits com.sy.adsdk for app 5001 against the stand-in; the SDK inits once per process. */
    static void initSy(AdServer server) {
        // The app is registered on the server given here even when init is skipped, so that server
        // knows app 5001 either way.
        server.addApp("5001", "example-secret");
        if (AdSdkInitState.initialized) {
            return;
        }
        AtomicReference<String> init = new AtomicReference<>();
        // Init reports through its callback, and a failure stores its code and message; the
        // assertion then shows that text as the mismatch with ok.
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
    }

    /**
     * Starts com.sy.adsdk anew for app 5001, as in a new process: it reads its config, and its event
     * loop, download processor and notifications run on this test's app and clock.
     */
    static void initSyAnew(AdServer server) {
        // Clearing the flag makes initSy init again. AppContextProvider is pointed at the current
        // application before that init, and the download processor's own flag is cleared too.
        AdSdkInitState.initialized = false;
        AppContextProvider.init((Application) RuntimeEnvironment.getApplication());
        DownloadProcessor.lazyInstance.getValue().initialized = false;
        initSy(server);
    }

    /** What the stand-in received of a kind about an ad (its id, or id prefix, in the ad or pingback field). */
    private static List<AdServer.Received> about(AdServer server, String kind, String adId) {
        // received(kind) gives the reports of that kind. removeIf keeps a report when its ad param
        // starts with adId or its pingback holds adId in double quotes, and String.valueOf makes a
        // missing field the text null instead of throwing. Example: adId dal- keeps ad dal-3, and
        // adId 42 keeps a pingback containing "42" but not one containing "420".
        List<AdServer.Received> list = server.received(kind);
        list.removeIf(r -> !String.valueOf(r.params.get("ad")).startsWith(adId)
                && !String.valueOf(r.params.get("pingback")).contains("\"" + adId + "\""));
        return list;
    }

    /**
     * Sends a down and then an up at (5,5) in the view, the up stamped 50 ms after the down,
     * through dispatchTouchEvent. Unlike performClick, this runs the view's touch handling with
     * coordinates and event times.
     */
    static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
