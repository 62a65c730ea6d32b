package ads;

import com.dalrito.sdk.AdInfo;
import com.dalrito.sdk.AdSlotInfo;
import com.dalrito.sdk.DefaultReporter;
import com.dalrito.sdk.NativeUnifiedAd;
import com.dalrito.sdk.api.NativeAdData;

import java.util.HashMap;

/**
 * A loaded native ad as the host app sees it: its texts and image to draw in a view of the given
 * size, and the calls to make when it is shown and clicked.
 */
public class NativeAdImpl implements NativeAdData {
    private AdInfo adInfo;
    private NativeUnifiedAd owner;
    public final int width;
    public final int height;
    public final AdSlotInfo slotInfo;

    public NativeAdImpl(AdInfo adInfo, NativeUnifiedAd owner, int width, int height, AdSlotInfo slotInfo) {
        this.adInfo = adInfo;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.slotInfo = slotInfo;
    }

    public String getTitle() {
        return adInfo != null ? adInfo.title : null;
    }

    public String getDescription() {
        return adInfo != null ? adInfo.description : null;
    }

    public String getImageUrl() {
        return adInfo != null ? adInfo.imageUrl : null;
    }

    public boolean isDownloadAd() {
        return adInfo != null && adInfo.isDownloadAd();
    }

    /** The host calls this when the ad is on screen. */
    public void onShow() {
        report("show");
    }

    /** The host calls this when the ad is tapped. */
    public void onClick() {
        report("click");
    }

    private void report(String event) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.reporter == null) {
            new DefaultReporter().attach(adInfo);
        }
        adInfo.reporter.report(adInfo, event, new HashMap());
        if ("show".equals(event)) {
            ShowRecorder.INSTANCE.record(adInfo.getId());
        }
    }

    @Override
    public void destroy() {
        adInfo = null;
        owner = null;
    }
}
