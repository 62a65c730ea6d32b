// Stand-in for the outside ad networks' SDKs behind com.norvabex.unionsdk's waterfall (one
// client for every adn type), which can't be had here: a load asks the network's ad server
// (NetworkAd) for one ad of the slot's code and kind, native or template (full screen). The
// bidding token is built from what the slot asks for, as the networks' SDKs build theirs on the
// device; the buyer id is one id of this install.
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiExpressAd;
import com.norvabex.unionsdk.QiNativeAd;
import com.norvabex.unionsdk.QiSlot;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class NetworkQiClient implements QiClient {
    private static final String BUYER_ID = UUID.randomUUID().toString();

    private final int adnType;
    private final Context context;

    public NetworkQiClient(int adnType, Context context) {
        this.adnType = adnType;
        this.context = context;
    }

    /** The token of a bid for the slot: the network, the code and the ad type asked for. */
    public static String getToken(int adnType, QiSlot slot) {
        String token = "adn=" + adnType + "&code=" + slot.getCodeId() + "&type=" + slot.getAdType();
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBuyerId() {
        return BUYER_ID;
    }

    @Override
    public void loadAd(QiSlot slot, final NativeAdListener listener) {
        NetworkAd.load("adn" + adnType, slot.getCodeId(), "native", 0, 0, new NetworkAd.Callback() {
            @Override
            public void onLoaded(NetworkAd ad) {
                listener.onNativeAdLoad(Collections.singletonList(new NativeAd(ad)));
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadTemplateAd(QiSlot slot, final AdListener listener) {
        NetworkAd.load("adn" + adnType, slot.getCodeId(), "fullscreen", 720, 1280, new NetworkAd.Callback() {
            @Override
            public void onLoaded(NetworkAd ad) {
                listener.onLoadSuccess(Collections.<QiExpressAd>singletonList(new ExpressAd(ad)));
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onLoadError(code, message);
            }
        });
    }

    /** A native ad: the host draws it; its container reports the showing, its click views the taps. */
    private final class NativeAd implements QiNativeAd {
        private final NetworkAd ad;

        NativeAd(NetworkAd ad) {
            this.ad = ad;
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                               final AdEventListener listener) {
            ad.whenShown(container, listener::onAdShow);
            for (View view : clickViews == null ? Collections.<View>emptyList() : clickViews) {
                view.setOnClickListener(v -> {
                    ad.click(context);
                    listener.onAdClicked(v);
                });
            }
        }

        @Override
        public void destroy() {
        }
    }

    /** A template ad: shown as its picture in a full-screen dialog. */
    private static final class ExpressAd implements QiExpressAd {
        private final NetworkAd ad;
        private Dialog dialog;

        ExpressAd(NetworkAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean isValid() {
            return dialog == null;
        }

        @Override
        public void show(Activity activity) {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(ad.view(activity, null, null));
            dialog.show();
        }

        @Override
        public void destroy() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
