package example;

import static com.zendevo.zendevo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.ssp.reward.RewardAdLoader;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.SYAdSdk;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ad.model.AdResponse;
import app.ads2.AdResponseCallback;
import app.ads2.SdkSettings;
import standin.AdServer;

/** The ad libraries' loads that the README example doesn't run, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class AdLibrariesTest {

    @Test
    public void syNativeAdsOfAKnownSlotLoadAndAnUnknownSlotHasNoFill() {
        AdServer server = AdServer.start();
        AdExampleTest.initSy(server);
        server.addSlot("5001", "1002", 7);

        AtomicReference<Object> known = new AtomicReference<>();
        AtomicReference<Object> unknown = new AtomicReference<>();
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1002").setExpressSize(320, 180).build(), listener(known));
        SYAdSdk.getAdManager().loadNativeAd(new SYAdLoadParams.Builder().setSlotId("1099").build(), listener(unknown));
        waitFor(() -> known.get() != null && unknown.get() != null);

        SYNativeAd ad = (SYNativeAd) ((List<?>) known.get()).get(0);
        assertTrue(ad.getTitle().startsWith("Ad sy-"));
        assertTrue(ad.getImageUrl().endsWith("/img/320x180.png"));
        assertTrue(unknown.get() instanceof AdError);
    }

    @Test
    public void aNorvabexRewardAdLoadsForItsSlot() {
        AdServer.start();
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
        assertTrue(ad.isValid());
        assertTrue(String.valueOf(ad.getAdExtra().get("coverUrl")).endsWith("/img/720x1280.png"));
    }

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
