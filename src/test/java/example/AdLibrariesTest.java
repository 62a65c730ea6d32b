/*
 * Exercises the public load, show, click and report calls of the bundled ad libraries against the
 * AdServer from AdServer.start(), covering loads that AdExampleTest doesn't run. The tests cover
 * com.sy.adsdk native loads, events, app downloads, ad codes and deep links, and norvabex reward,
 * full-screen and task rewards. They also cover the openadsdk HTTP client, a dalrito interstitial,
 * AMPS interstitials, UBiX bidding and a mediation waterfall. Each test sets up the slots it
 * needs, then waits with waitFor until a callback has stored its outcome in an AtomicReference.
 * The sy tests reuse AdExampleTest.initSy or initSyAnew, and banner, rewardPageOf, grant, listener
 * and callback hold the steps several tests share.
 */
package example;

import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import com.dalrito.sdk.DalritoSdk;
import com.dalrito.sdk.InterstitialDialogPresenter;
import com.dalrito.sdk.NativeUnifiedAd;
import com.dalrito.sdk.api.NativeAdData;
import com.dalrito.sdk.api.NativeAdLoadListener;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.net.NetworkRequestManager;
import com.zendevo.zendevo.AppTestSupport;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.AdSlotType;
import com.norvabex.sspsdk.ssp.fullscreen.FullScreenAdRequest;
import com.norvabex.sspsdk.ssp.fullscreen.QyFullActivity;
import com.norvabex.sspsdk.ssp.reward.ExtraTaskResponse;
import com.norvabex.sspsdk.ssp.reward.RewardAdLoader;
import com.norvabex.sspsdk.ssp.activity.QyRewardActivity;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.SYAdSdk;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.core.AppContextProvider;
import com.sy.adsdk.core.FeedAdView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import ad.model.AdItem;
import ad.model.AdResponse;
import ad.tracking.AdEventReporter;
import ad.tracking.TrackingSender;
import app.ads2.AdResponseCallback;
import app.ads2.SdkSettings;
import request.AdRequestBuilder;
import request.AdRequestCallback;
import standin.AdServer;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.norvabex.sspsdk.ad.SlotRequest;
import com.norvabex.unionsdk.QiNativeAd;
import com.sy.adsdk.adx.ui.activity.AdxPlgDpActivity;
import com.sy.adsdk.core.SlotAdCodeConfigs;
import com.sy.adsdk.core.BaseExpressAd;
import com.sy.adsdk.ui.activity.AdLPageActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import ad.mediation.AdConfigManager;
import ad.mediation.AdPreloader;
import ad.mediation.CachedAd;
import ad.mediation.WaterfallConfig;
import player.AdPlayerController;
import player.PlayerListener;
import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.adapter.ubix.UbixUnifiedNativeAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** The ad libraries' loads that the README example doesn't run, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class AdLibrariesTest {
    @Rule
    public final TestRule fresh = AppTestSupport.freshStart();

    @Test
    public void syNativeAdsOfAKnownSlotLoadAndAnUnknownSlotHasNoFill() {
        AdServer server = AdServer.start();
        AdExampleTest.initSy(server);
        // Only slot 1002 is added; 1099 is never registered, so its load must end in an AdError.
        server.addSlot("5001", "1002", 7);

        AtomicReference<Object> known = new AtomicReference<>();
        AtomicReference<Object> unknown = new AtomicReference<>();
        // Both loads run at once, and the wait ends when each has an outcome. The express size
        // 320x180 is what the first ad's image address must end with.
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1002").setExpressSize(320, 180).build(), listener(known));
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1099").build(), listener(unknown));
        waitFor(() -> known.get() != null && unknown.get() != null);

        // On success, listener stores the whole list, so the first ad is taken from it.
        SYNativeAd ad = (SYNativeAd) ((List<?>) known.get()).get(0);
        assertTrue(ad.getTitle().startsWith("Ad sy-"));
        assertTrue(ad.getImageUrl().endsWith("/img/320x180.png"));
        assertTrue(unknown.get() instanceof AdError);
    }

    /** The events of a sy load reach the event server under their names. */
    @Test
    public void theEventsOfASyLoadReachTheServerUnderTheirNames() {
        AdServer server = AdServer.start();
        AdExampleTest.initSyAnew(server); // its event loop uploads on this test's clock
        server.addSlot("5001", "1008", 7);
        AtomicReference<Object> loaded = new AtomicReference<>();
        // The load is awaited first, then the event upload, which can come later than the ad.
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1008").build(), listener(loaded));
        waitFor(() -> loaded.get() != null);

        // Only the slotId and eventid params are matched, so other events of the same load don't
        // end the wait.
        waitFor(() -> server.received("sy.event").stream().anyMatch(r -> "1008".equals(r.params.get("slotId"))
                && "sdk_ad_resp_suc".equals(r.params.get("eventid"))));
    }

    /** A com.sy.adsdk banner of that slot, drawn in the activity. */
    private static FeedAdView banner(Activity activity, String slot) {
        // Loads the slot's banner and sets its rendered view as the activity's whole content,
        // replacing what was there. An AdError from the load fails the cast to SYBannerAd.
        AtomicReference<Object> loaded = new AtomicReference<>();
        SYAdSdk.getAdManager().loadBannerAd(new SYAdLoadParams.Builder().setSlotId(slot).build(), new SYBannerAdLoaderListener() {
            @Override
            public void onBannerLoadSuccess(SYBannerAd ad) {
                loaded.set(ad);
            }

            @Override
            public void onBannerLoadFail(AdError error) {
                loaded.set(error);
            }
        });
        waitFor(() -> loaded.get() != null);
        FeedAdView view = (FeedAdView) ((SYBannerAd) loaded.get()).render(activity);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void aClickOnASyAdOfAnAppDownloadsTheAppFromTheServer() throws Exception {
        AdServer server = AdServer.start();
        AdExampleTest.initSyAnew(server); // its downloads notify in this test's app
        // The slot's ad advertises the app com.example.advertised, whose file the click must
        // download.
        server.addAppSlot("5001", "1003", 4, "com.example.advertised");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();
        FeedAdView view = banner(activity, "1003");

        AdExampleTest.tap(view.attachView.clickButton);
        // The SDK saves downloaded apps under the app's files dir in syad/apk. The wait needs the
        // server to have served the app and exactly one file there at 4096 bytes, so a file still
        // being written keeps it polling.
        File dir = new File(AppContextProvider.getContext().getFilesDir(), "syad/apk");
        waitFor(() -> !server.received("app").isEmpty() && dir.listFiles() != null && dir.listFiles().length == 1
                && dir.listFiles()[0].length() == 4096);
        // The file name starts with the advertised package followed by an underscore.
        assertTrue(dir.listFiles()[0].getName().startsWith("com.example.advertised_"));

        // the finished download's notification offers the install: its tap opens the installer with the app
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for a notification that carries a contentIntent, then sends the first
        // notification's intent as a tap would.
        waitFor(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        AtomicReference<Intent> installer = new AtomicReference<>();
        waitFor(() -> { // the activities started since, the install permission's setting among them
            // getNextStartedActivity takes one intent off the queue on each poll. Intents without
            // the package-archive MIME type, such as the install permission's setting, are
            // dropped, and the loop stops on the first intent that has it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) {
                installer.set(next);
            }
            return installer.get() != null;
        });
        // The installer's data must name the file that was downloaded.
        assertTrue(installer.get().getDataString().endsWith(dir.listFiles()[0].getName()));
    }

    /** Two apps downloaded, each finished notification installs its own app. */
    @Test
    public void twoFinishedDownloadsEachInstallTheirOwnApp() throws Exception {
        AdServer server = AdServer.start();
        AdExampleTest.initSyAnew(server);
        server.addAppSlot("5001", "1011", 4, "com.example.first");
        server.addAppSlot("5001", "1012", 4, "com.example.second");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();
        // Each banner replaces the previous one as the content view, but the first is tapped
        // before the second is loaded, so both downloads start.
        AdExampleTest.tap(banner(activity, "1011").attachView.clickButton);
        AdExampleTest.tap(banner(activity, "1012").attachView.clickButton);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> installs = new HashSet<>();
        // The set is rebuilt on each poll from the apk_path extra of every notification with a
        // contentIntent. Size two means two distinct paths, because one path held twice counts
        // once.
        waitFor(() -> {
            installs.clear();
            shadowOf(notifications).getAllNotifications().stream().filter(n -> n.contentIntent != null)
                    .forEach(n -> installs.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("apk_path")));
            return installs.size() == 2;
        });
        // Each path must carry its own package name, so neither notification points at the other's
        // file.
        assertTrue(installs.toString(), installs.stream().anyMatch(p -> p.contains("com.example.first_"))
                && installs.stream().anyMatch(p -> p.contains("com.example.second_")));
    }

    @Test
    public void aNorvabexRewardAdLoadsForItsSlot() {
        // Slot rw-1 is added to the server, and the load runs with the application as context,
        // with no activity.
        AdServer.start().addSspSlot("rw-1");
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<Object> result = new AtomicReference<>();
        RewardAdLoader.load(RuntimeEnvironment.getApplication(), new QyAdSlot.Builder().codeId("rw-1").build(), new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onSuccess(Object ad) {
                result.set(ad);
            }
        });
        waitFor(() -> result.get() != null);

        IQyRewardVideoAd ad = (IQyRewardVideoAd) result.get();
        // isValid must hold straight after the load, and the coverUrl extra must end with
        // /img/720x1280.png.
        assertTrue(ad.isValid());
        assertTrue(String.valueOf(ad.getAdExtra().get("coverUrl")).endsWith("/img/720x1280.png"));
    }

    /** The reward page of a norvabex video slot's ad, whose clip lasts 5 s by its MP4 header. */
    private static Activity rewardPage(String slot) {
        // array() hands the server the whole 132-byte backing array, and the bytes after those
        // written stay zero.
        ByteBuffer clip = ByteBuffer.allocate(16 + 8 + 108); // ftyp, then moov holding mvhd: timescale 1000, duration 5000
        clip.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII))
                .putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000);
        AdServer.start().addSspVideoSlot(slot, clip.array());
        // get() returns the page that setup has created, started and resumed.
        return rewardPageOf(slot).get();
    }

    /** The reward page of the norvabex slot's ad, as its showRewardVideoAd opens it. */
    private static ActivityController<QyRewardActivity> rewardPageOf(String slot) {
        // Initialises norvabex, loads the slot's reward ad for a bare host activity, shows it, and
        // builds QyRewardActivity from the intent the show started. The controller is returned
        // rather than the activity, so a caller can pause, stop, restart and resume the page. An
        // error string from the load fails the cast to IQyRewardVideoAd.
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        RewardAdLoader.load(activity, new QyAdSlot.Builder().codeId(slot).build(), new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onSuccess(Object ad) {
                result.set(ad);
            }
        });
        waitFor(() -> result.get() != null);
        ((IQyRewardVideoAd) result.get()).showRewardVideoAd(activity);
        return Robolectric.buildActivity(QyRewardActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    /** A picture reward (6 s) seen 2 s, left 3 s and come back to is granted after the 4 s it had left, 9 s after it showed. */
    @Test
    public void aNorvabexPictureRewardLeftAndResumedGrantsAfterTheTimeItHadLeft() {
        AdServer server = AdServer.start();
        // The slot's reward takes 6 s, as this test's numbers below rely on.
        server.addSspSlot("rw-p", 6);
        int earlier = server.received("ssp.report").size(); // other tests' ads report here too
        ActivityController<QyRewardActivity> page = rewardPageOf("rw-p");
        View window = page.get().getWindow().getDecorView();
        // Robolectric leaves the new window's visibility GONE; the host tells it when it shows and when it is left.
        window.dispatchWindowVisibilityChanged(View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        page.pause().stop();
        window.dispatchWindowVisibilityChanged(View.GONE);
        // Three seconds pass while the page is left; by the dur:9 check below, they don't count
        // toward the 6 s.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        page.restart().resume();
        window.dispatchWindowVisibilityChanged(View.VISIBLE);
        // With 6 s to show and 2 s seen, 4 s are left after the return. The reward report must
        // give dur:9, which is the 2 s before leaving, the 3 s away and the 4 s after.
        waitFor(() -> server.received("ssp.report").stream().skip(earlier).anyMatch(r -> "reward".equals(r.params.get("type"))));
        assertTrue(server.received("ssp.report").stream().skip(earlier).anyMatch(r -> "reward".equals(r.params.get("type"))
                && r.params.get("extCustom").startsWith("dur:9;")));
    }

    /** The reward of a norvabex video slot's ad is verified only once its clip (5 s by its MP4 header) has played its length. */
    @Test
    public void aNorvabexRewardIsVerifiedOnlyAfterTheLengthOfItsClip() {
        AdServer server = AdServer.start();
        Activity page = rewardPage("rw-v");

        // videoIn searches the page's whole view tree for the reward's player.
        VideoView video = videoIn(page.getWindow().getDecorView());
        shadowOf(video).setDuration(5000); // what a decoder reads of the clip
        // Fires the prepared listener the VideoView was given, with a null MediaPlayer, after the
        // 5000 ms duration is set.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // Each round moves the main looper clock one second and the position with it, from 1000 up
        // to 5000 ms. The reward report must say dur:5, so it comes when the position reaches the
        // clip's length.
        for (int second = 1; second <= 5; second++) { // it plays, a second at a time
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            video.seekTo(second * 1000);
        }
        waitFor(() -> server.received("ssp.report").stream().anyMatch(r -> "reward".equals(r.params.get("type"))));
        assertTrue(server.received("ssp.report").stream().anyMatch(r -> "reward".equals(r.params.get("type"))
                && r.params.get("extCustom").startsWith("dur:5;"))); // once, when 5 s had played
    }

    /** Closed before its reward, the ad asks whether to keep watching or leave; Leave closes it. */
    @Test
    public void aNorvabexRewardAdClosedEarlyOffersToLeave() {
        Activity page = rewardPage("rw-c");
        // Pressing the countdown's close before the reward is due opens a dialog instead of
        // closing the page.
        page.findViewById(com.norvabex.sspsdk.R.id.qy_count_down_close).performClick();
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(asked, "Keep watching") && AppTestSupport.showsText(asked, "Leave"));
        // The Leave button is found in the dialog by its text, and its click must finish the
        // reward page.
        AppTestSupport.withText(asked, "Leave").performClick();
        assertTrue(page.isFinishing());
    }

    /** The reward card's button shows one word: the sensor hint laid over it carries the button's word, and the button draws none of its own. */
    @Test
    public void aNorvabexRewardCardsButtonShowsOneWord() {
        Activity page = rewardPage("rw-w");
        // The hint laid over the card's download button must be on screen and end with the word
        // Open.
        android.widget.TextView hint = page.findViewById(com.norvabex.sspsdk.R.id.qy_card_sensor_action_desc);
        assertTrue(hint.isShown() && hint.getText().toString().endsWith("Open"));
        // A canvas over a 300x50 ARGB bitmap records what the button draws. A text history count
        // of zero means the button drew no text of its own.
        android.graphics.Canvas drawn = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 50, android.graphics.Bitmap.Config.ARGB_8888));
        page.findViewById(com.norvabex.sspsdk.R.id.qy_card_download_btn).draw(drawn);
        assertEquals(0, shadowOf(drawn).getTextHistoryCount());
    }

    /** The first video view under view, or null. */
    private static VideoView videoIn(View view) {
        // Searches depth first in child order, and each child's subtree is searched before the
        // next child. The loop runs only for ViewGroups, so a leaf falls straight to the final
        // check, which returns the view itself only if it is a VideoView. Example: decor > content
        // > frame > VideoView returns that VideoView, and a tree without one returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof VideoView ? (VideoView) view : null;
    }

    @Test
    public void aNorvabexTaskRewardIsGrantedOnlyOnceAndOnlyAfterTheTaskIsReportedDone() {
        AdServer server = AdServer.start();
        server.addSspSlot("rw-2");
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<AdResponse> response = new AtomicReference<>();
        // A raw REWARD request through AdRequestBuilder yields the AdItem itself. onFailure is
        // empty, so a failed load leaves the wait polling.
        AdRequestBuilder.create().adType(AdSlotType.REWARD).slot(new QyAdSlot.Builder().codeId("rw-2").build()).callback(new AdRequestCallback() {
            @Override
            public void onSuccess(AdResponse r) {
                response.set(r);
            }

            @Override
            public void onFailure(AdResponse r, int code, String message) {
            }
        }).build().load();
        waitFor(() -> response.get() != null);
        AdItem ad = (AdItem) response.get().getAds().get(0);

        // Codes in order: 1 before the task is reported, 0 once the incentiveTask report naming
        // this impression has reached the server, and 8 on the repeat. Only one ask gets 0.
        assertEquals(1, grant(ad));
        AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_INCENTIVETASK, null);
        // Waiting for the server's copy of the report keeps the second grant from going out before
        // the report arrives.
        waitFor(() -> server.received("ssp.report").stream().anyMatch(r -> "incentiveTask".equals(r.params.get("event"))
                && r.params.get("pingback").contains(ad.getImpressionId())));
        assertEquals(0, grant(ad));
        assertEquals(8, grant(ad));
    }

    @Test
    public void aNorvabexFullScreenAdThatLostTheBidIsReportedAsLost() {
        AdServer server = AdServer.start();
        server.addSspSlot("fs-2");
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<Object> result = new AtomicReference<>();
        FullScreenAdRequest.load(new QyAdSlot.Builder().codeId("fs-2").build(), RuntimeEnvironment.getApplication(), new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onSuccess(Object ad) {
                result.set(ad);
            }
        });
        waitFor(() -> result.get() != null);
        IQyFullScreenAd ad = (IQyFullScreenAd) result.get();
        // The impression id is what the loss report's pingback must quote.
        String impression = String.valueOf(ad.getAdExtra().get("impressionId"));

        // An empty map is passed with the loss. The report is matched by the impression id in
        // double quotes, so a longer id that merely contains it doesn't match.
        ad.loss(new java.util.HashMap<>());
        waitFor(() -> server.received("ssp.report").stream().anyMatch(r -> "loss".equals(r.params.get("event"))
                && r.params.get("pingback").contains("\"" + impression + "\"")));
    }

    /** The page of a norvabex full-screen ad of a video slot plays the slot's clip. */
    @Test
    public void aNorvabexFullScreenVideoAdPlaysItsClipOnItsPage() throws Exception {
        AdServer server = AdServer.start();
        // The clip is plain bytes: only their transfer is checked, not a decode.
        byte[] clip = "a full-screen ad clip".getBytes(StandardCharsets.UTF_8);
        server.addSspVideoSlot("fs-v2", clip);
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        FullScreenAdRequest.load(new QyAdSlot.Builder().codeId("fs-v2").build(), activity, new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onSuccess(Object ad) {
                result.set(ad);
            }
        });
        waitFor(() -> result.get() != null);
        ((IQyFullScreenAd) result.get()).showAd(activity);
        // The page is built from the intent showAd started on the host activity.
        Activity page = Robolectric.buildActivity(QyFullActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        View creative = page.findViewById(com.norvabex.sspsdk.R.id.qy_full_screen_main_creative);
        // The main creative's first child is taken as the player, and the cast fails if it is any
        // other kind of view.
        VideoView video = (VideoView) ((ViewGroup) creative).getChildAt(0);
        // Opening the player's URI and comparing the bytes shows that the page plays the clip the
        // server stored for the slot.
        try (java.io.InputStream in = new java.net.URL(shadowOf(video).getVideoURIString()).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
    }

    /** Asks for the ad's task reward through TrackingSender; the server's code. */
    private static int grant(AdItem ad) {
        // Sends the ad's task-reward ask through TrackingSender and waits for the response. The
        // returned code is the server's answer, and a response of another type fails the cast
        // inside the callback.
        AtomicReference<ExtraTaskResponse> result = new AtomicReference<>();
        TrackingSender.getInstance().send(ad, r -> result.set((ExtraTaskResponse) r));
        waitFor(() -> result.get() != null);
        return result.get().getCode();
    }

    @Test
    public void theOpenAdSdkHttpClientCallsBackWithTheServersAnswerOrItsStatus() throws Exception {
        AdServer server = AdServer.start();
        server.addSspSlot("n-1");
        FanTiAdSdk.init(RuntimeEnvironment.getApplication());
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<String> missing = new AtomicReference<>();
        // The POST goes to the address in the system property zendevo.ad.server.url, with a body
        // naming slot n-1 and adType 2. The GET goes to a path the server doesn't serve.
        NetworkRequestManager.getInstance().requestData("POST", System.getProperty("zendevo.ad.server.url"),
                "{\"slotId\":\"n-1\",\"adType\":2}", callback(answer));
        NetworkRequestManager.getInstance().requestData("GET", server.url() + "/no/such/path", null, callback(missing));
        waitFor(() -> answer.get() != null && missing.get() != null);

        // The answer body is parsed as JSON, and data.adGroups[0].adZoneId must be the slot asked
        // for.
        JSONObject group = new JSONObject(answer.get()).getJSONObject("data").getJSONArray("adGroups").getJSONObject(0);
        assertEquals("n-1", group.getString("adZoneId"));
        // callback turns a failure into failed and the status, so the unknown path reads failed
        // 404.
        assertEquals("failed 404", missing.get());
    }

    @Test
    public void aDalritoInterstitialDialogShowsTheAdAndItsClickOpensTheAdUrl() {
        AdServer server = AdServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DalritoSdk.getInstance().init(activity, "dal-app");
        DalritoSdk.getInstance().setServerUrl(server.dalritoUrl());
        AtomicReference<Object> loaded = new AtomicReference<>();
        NativeAdLoadListener listener = new NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<NativeAdData> ads) {
                // The listener stores the whole list, and the ad is read from unified.adInfo
                // instead.
                loaded.set(ads);
            }

            @Override
            public void onAdError(com.dalrito.sdk.api.AdError error) {
                loaded.set(error);
            }
        };
        NativeUnifiedAd unified = new NativeUnifiedAd(new com.dalrito.sdk.api.AdRequest("int-1"), listener);
        unified.load();
        waitFor(() -> loaded.get() != null);
        java.lang.ref.Reference.reachabilityFence(listener); // the SDK holds its load listener weakly, as the caller keeps it
        // This id must appear as the ad param of both the impression and the click report.
        String id = unified.adInfo.getId();

        InterstitialDialogPresenter presenter = new InterstitialDialogPresenter();
        // The presenter shows the loaded adInfo in its own dialog over the activity, which must be
        // showing right away.
        presenter.showDialog(activity, unified.adInfo, null);
        assertTrue(presenter.dialog.isShowing());
        waitFor(() -> server.received("track.imp").stream().anyMatch(r -> id.equals(r.params.get("ad"))));

        // The ad's view is the first child of the presenter's content view. Its click must report
        // and then start ACTION_VIEW on the server's /click/ address for the id.
        presenter.contentView.getChildAt(0).performClick();
        waitFor(() -> server.received("track.click").stream().anyMatch(r -> id.equals(r.params.get("ad"))));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "/click/" + id, opened.getDataString());
    }

    /** The AMPS interstitial of a space is asked of its server, shown over the screen, and its tap opens its page. */
    @Test
    public void anAmpsInterstitialLoadsFromItsServerShowsAndOpensItsPage() {
        AdServer server = AdServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("amps-app").build(), null);
        AtomicReference<String> event = new AtomicReference<>();
        AtomicReference<AMPSInterstitialAd> interstitial = new AtomicReference<>();
        // The listener needs the ad it belongs to, which exists only once this constructor
        // returns. The AtomicReference is filled right after, before loadAd can call back.
        interstitial.set(new AMPSInterstitialAd(activity, new AMPSRequestParameters.Builder().setSpaceId("int-9")
                .setWidth(600).setHeight(600).build(), new AMPSInterstitialLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                event.set("loaded");
                // Shows the ad as soon as it loads, so the dialog is up when the wait on event
                // ends.
                interstitial.get().show(activity);
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                event.set("failed " + error.getMessage());
            }

            @Override
            public void onAmpsAdShow() {
            }

            @Override
            public void onAmpsAdDismiss() {
                event.set("dismissed");
            }

            @Override
            public void onAmpsAdClicked() {
            }

            @Override
            public void onAmpsVideoPlayStart() {
            }

            @Override
            public void onAmpsVideoPlayEnd() {
            }

            @Override
            public void onAmpsSkippedAd() {
            }
        }));
        interstitial.get().loadAd();
        waitFor(() -> event.get() != null);
        assertEquals("loaded", event.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first child of the dialog's content is the ad's picture.
        View picture = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The picture's content description carries the ad id after its first three characters.
        String id = String.valueOf(picture.getContentDescription()).substring(3);
        waitFor(() -> server.received("track.imp").stream().anyMatch(r -> id.equals(r.params.get("ad"))));

        picture.performClick();
        // The click starts an activity whose data is the server's url followed by /click/ and the
        // ad id; it is read at once, with no wait.
        assertEquals(server.url() + "/click/" + id, shadowOf(activity).getNextStartedActivity().getDataString());
        // Dismissing the dialog by hand must reach the listener as onAmpsAdDismiss, which sets
        // event to dismissed.
        dialog.dismiss();
        waitFor(() -> "dismissed".equals(event.get()));
    }

    /** The UBiX channel bids the price of an ad its network loaded, hands it over and sends the win notice. */
    @Test
    public void theUbixChannelBidsWithALoadedAdAndReportsTheWin() {
        AdServer server = AdServer.start();
        AMPSSDK.init(RuntimeEnvironment.getApplication(), new AMPSInitConfig.Builder().setAppId("amps-app")
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                }).build(), null);
        // The server prices ad ubix-7 at 120, which the bid must report.
        server.setPrice("ubix-7", 120);
        UbixUnifiedNativeAdapter adapter = new UbixUnifiedNativeAdapter();
        AMPSAdapterModel model = new AMPSAdapterModel("ubix-7", 0, 1);
        AtomicReference<Object> bid = new AtomicReference<>();
        adapter.startBid(RuntimeEnvironment.getApplication(), model, new AMPSAdBiddingListener() {
            @Override
            public void onBidSuccess(Object bidder, int price) {
                bid.set(price);
            }

            @Override
            public void onBidFail(AMPSError error) {
                bid.set(error);
            }
        });
        waitFor(() -> bid.get() != null);
        // The int price was boxed into bid as an Integer, so it equals 120; an AMPSError stored
        // there fails the comparison.
        assertEquals(120, bid.get());
        AtomicReference<List<AMPSUnifiedNativeItem>> items = new AtomicReference<>();
        adapter.loadNetworkAd(RuntimeEnvironment.getApplication(), model, new AMPSUnifiedNativeAdAdapterListener() {
            @Override
            public void onAdLoad(List<AMPSUnifiedNativeItem> loaded) {
                items.set(loaded);
            }

            @Override
            public void onAdFailed(AMPSError error) {
            }

            @Override
            public void onAdShow(AMPSUnifiedNativeItem item) {
            }

            @Override
            public void onAdClicked(AMPSUnifiedNativeItem item) {
            }

            @Override
            public void onAdDismiss(AMPSUnifiedNativeItem item) {
            }
        });
        // items is read straight after loadNetworkAd, with no wait, so the adapter has called back
        // before the call returned.
        assertTrue(items.get().get(0).getMainImageUrl().endsWith("/img/640x360.png"));
        // The title's text after its first three characters is the ad id that the win notice must
        // name.
        String id = items.get().get(0).getTitle().substring(3);

        // sendWinNotice gets a bid result for ubix, and the server must then receive a net.win
        // report naming the same ad.
        adapter.sendWinNotice(new AMPSBidResult(0, "ubix", true));
        waitFor(() -> server.received("net.win").stream().anyMatch(r -> id.equals(r.params.get("ad"))));
    }

    /** A load of a slot uses the ad codes the remote config gives it, each asked for its ad, ranked by price. */
    @Test
    public void aSyLoadAsksEveryAdCodeTheConfigGivesTheSlot() {
        AdServer server = AdServer.start();
        server.addApp("5001", "example-secret");
        server.addSlot("5001", "1005", 7);
        // Slot 1005 gets a second ad code, own-1005, so its config can list two codes.
        server.addAdCode("1005", 0, "own-1005", 5.0, false);
        // The slot's own code is priced at 200 and own-1005 at 500, and these prices decide the
        // order of the loaded ads.
        server.setPrice("1005", 200);
        server.setPrice("own-1005", 500);
        // the SDK reads its config when it starts: it starts anew, as in a new process
        AdExampleTest.initSyAnew(server);
        waitFor(() -> { // its config has come (a config kept from an earlier start may be used first)
            // The list under key 3 must hold two codes before the load is made.
            List<?> own = new SlotAdCodeConfigs("1005", "5001").getConfigsByType().get(3);
            return own != null && own.size() == 2;
        });

        AtomicReference<Object> loaded = new AtomicReference<>();
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1005").build(), listener(loaded));
        waitFor(() -> loaded.get() != null);
        // each code's load asked for its own code, whose ad comes at the price set for it: the best first
        List<?> ads = (List<?>) loaded.get();
        // Example: own-1005 at 500 beats 1005 at 200, so its ad comes first with ecpm 500 and the
        // ad of the slot's own code second.
        assertEquals("Ad of slot 1005 code own-1005", ((SYNativeAd) ads.get(0)).getDescription());
        assertEquals(500, ((BaseExpressAd) ads.get(0)).getEcpm());
        assertEquals("Ad of slot 1005 code 1005", ((SYNativeAd) ads.get(1)).getDescription());
    }

    /**
     * a tap on a sy ad of a deep-link slot opens the ad's deep link through the SDK's
     * trampoline; one of a mini-program slot goes to the mini program opener (without WeChat: its page).
     */
    @Test
    public void aTapOnASyDeepLinkOrMiniProgramAdGoesToItsOpener() {
        AdServer server = AdServer.start();
        AdExampleTest.initSy(server);
        server.addDeeplinkSlot("5001", "1006", 4, "shop://item/42");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().windowFocusChanged(true).get();
        AtomicReference<Object> loaded = new AtomicReference<>();
        SYAdSdk.getAdManager().loadBannerAd(new SYAdLoadParams.Builder().setSlotId("1006").build(), new SYBannerAdLoaderListener() {
            @Override
            public void onBannerLoadSuccess(SYBannerAd ad) {
                loaded.set(ad);
            }

            @Override
            public void onBannerLoadFail(AdError error) {
                loaded.set(error);
            }
        });
        waitFor(() -> loaded.get() != null);
        FeedAdView view = (FeedAdView) ((SYBannerAd) loaded.get()).render(activity);
        activity.setContentView(view);

        AdExampleTest.tap(view.attachView.clickButton);
        // The tap doesn't open the link itself: it starts AdxPlgDpActivity with the link in the
        // dp_url extra. Building that activity then starts an ACTION_VIEW intent with the link as
        // its data.
        Intent trampoline = shadowOf(activity).getNextStartedActivity();
        assertEquals("shop://item/42", trampoline.getStringExtra("dp_url"));
        AdxPlgDpActivity dp = Robolectric.buildActivity(AdxPlgDpActivity.class, trampoline).setup().get();
        Intent opened = shadowOf(dp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("shop://item/42", opened.getDataString());

        // a mini-program ad's tap goes to the mini program opener; without WeChat here it opens the ad's page
        server.addMiniProgramSlot("5001", "1007", 4, "gh_shop", "pages/item?id=42");
        AtomicReference<Object> mini = new AtomicReference<>();
        SYAdSdk.getAdManager().loadBannerAd(new SYAdLoadParams.Builder().setSlotId("1007").build(), new SYBannerAdLoaderListener() {
            @Override
            public void onBannerLoadSuccess(SYBannerAd ad) {
                mini.set(ad);
            }

            @Override
            public void onBannerLoadFail(AdError error) {
                mini.set(error);
            }
        });
        waitFor(() -> mini.get() != null);
        FeedAdView miniView = (FeedAdView) ((SYBannerAd) mini.get()).render(activity);
        activity.setContentView(miniView);
        com.sy.adsdk.core.AdItem miniAd = ((BaseExpressAd) mini.get()).getAdItem();
        // The ad item carries the mini program's user name that the slot was given.
        assertEquals("gh_shop", miniAd.miniProgramInfo.userName);
        AdExampleTest.tap(miniView.attachView.clickButton);
        assertEquals(AdLPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A norvabex load with an empty code id gets no ad. */
    @Test
    public void aNorvabexLoadWithAnEmptyCodeIdGetsNoAd() {
        // The server runs but no slot is added, and the empty code id must end in onError.
        AdServer.start();
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<Object> result = new AtomicReference<>();
        RewardAdLoader.load(RuntimeEnvironment.getApplication(), new QyAdSlot.Builder().codeId("").build(), new AdResponseCallback() {
            @Override
            public void onError(AdResponse response, int code, String message) {
                // On error only the code is stored, as an Integer, so instanceof tells an error
                // from an ad.
                result.set(code);
            }

            @Override
            public void onSuccess(Object ad) {
                result.set(ad);
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof Integer);
    }

    /** The video of a norvabex video slot's ad is the stored clip, which the ad player prepares. */
    @Test
    public void theAdPlayerPreparesTheClipOfAVideoAd() throws Exception {
        AdServer server = AdServer.start();
        byte[] clip = "a stored ad clip".getBytes(StandardCharsets.UTF_8);
        server.addSspVideoSlot("fs-v", clip);
        SdkSettings.init(new QySdkConfig("ssp-app", "Example", false, new QyCustomMade(null, "", "")));
        AtomicReference<AdResponse> response = new AtomicReference<>();
        AdRequestBuilder.create().adType(AdSlotType.FULL_SCREEN).slot(new QyAdSlot.Builder().codeId("fs-v").build()).callback(new AdRequestCallback() {
            @Override
            public void onSuccess(AdResponse r) {
                response.set(r);
            }

            @Override
            public void onFailure(AdResponse r, int code, String message) {
            }
        }).build().load();
        waitFor(() -> response.get() != null);
        AdItem ad = (AdItem) response.get().getAds().get(0);
        // The slot's ad must be a video ad whose play URL serves the stored bytes.
        assertTrue(ad.isVideoAd());
        try (java.io.InputStream in = new java.net.URL(ad.getPlayUrl()).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
        // what a decoder reads of the clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getPlayUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        AtomicReference<String> state = new AtomicReference<>();
        AdPlayerController player = new AdPlayerController(ad);
        player.setPlayerListener(new PlayerListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onPrepared() {
                state.set("prepared");
            }

            @Override
            public void onProgress(int position, int duration) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onError() {
                state.set("error");
            }

            @Override
            public void onCompletion() {
            }
        });
        // prepare must end in onPrepared or onError. The wait ends on either, and the assertion
        // tells them apart.
        player.prepare();
        waitFor(() -> state.get() != null);
        assertEquals("prepared", state.get());
        assertEquals(1000, player.getDuration());
        player.release();
    }

    /** A waterfall configured as a caller does fills the cache from its network, whose bidding tokens are built. */
    @Test
    public void aConfiguredWaterfallFillsTheCacheFromItsNetwork() throws Exception {
        AdServer.start();
        // The waterfall puts a single code, wf-1, at priority 0 of the native slot, with price 30
        // and adnType 8.
        WaterfallConfig.getInstance().updateConfig("{\"native\":[{\"priority\":0,\"cids\":[{\"codeId\":\"wf-1\",\"price\":30,\"adnType\":8}]}]}");
        // AdConfigManager gets the same code for native with adnAdType 2. buildTokens for a native
        // SlotRequest must then give has_token as the pair's first value.
        AdConfigManager.getInstance().updateConfig("{\"native\":[{\"codeId\":\"wf-1\",\"adnType\":8,\"adnAdType\":2}]}");
        assertEquals("has_token", AdConfigManager.getInstance().buildTokens(
                java.util.Collections.singletonList(new SlotRequest("native", 3, null))).first);

        AtomicReference<Integer> finished = new AtomicReference<>();
        // loadWaterfall calls back with a code when it finishes. The code's value isn't checked;
        // the cache is.
        AdPreloader.getInstance().loadWaterfall("native", (code, message) -> finished.set(code));
        waitFor(() -> finished.get() != null);
        // pollAd takes the cached native ad, which must come from code wf-1 and be a QiNativeAd.
        CachedAd cached = AdPreloader.getInstance().pollAd("native");
        assertEquals("wf-1", cached.getCodeId());
        assertTrue(cached.getAd() instanceof QiNativeAd);
    }

    /**
     * Stores the body on success, or failed and the status on failure, dropping the error text.
     * Both outcomes share one reference, so one wait covers either.
     */
    private static NetworkRequestManager.INetCallback callback(AtomicReference<String> result) {
        return new NetworkRequestManager.INetCallback() {
            @Override
            public void onSuccess(String response) {
                result.set(response);
            }

            @Override
            public void onFailed(int code, String error) {
                result.set("failed " + code);
            }
        };
    }

    /**
     * Stores the list of loaded ads or the AdError in the same reference, and callers tell them
     * apart by cast or instanceof.
     */
    private static SYNativeAdLoaderListener listener(AtomicReference<Object> result) {
        return new SYNativeAdLoaderListener() {
            @Override
            public void onNativeLoadSuccess(List<? extends SYNativeAd> ads) {
                result.set(ads);
            }

            @Override
            public void onNativeLoadFail(AdError adError) {
                result.set(adError);
            }
        };
    }
}
