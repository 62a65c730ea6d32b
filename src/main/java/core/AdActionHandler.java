package core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.component.webview.WebViewUtils;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.ssp.activity.QyDetailPageActivityNew;

import ad.model.AdItem;
import ad.util.AppContext;

/**
 * What a click on an ad does, by its click-through type: a deep link opens its app (falling back
 * to the landing page when no app takes it), a direct-download ad hands its APK link to the
 * system, and any other ad opens its landing page in the ad detail page.
 * Results: -1 nothing to open, 1 landing page, 2 download, 4 deep link.
 */
public class AdActionHandler {
    public static final int RESULT_NONE = -1;
    public static final int RESULT_LANDING_PAGE = 1;
    public static final int RESULT_DOWNLOAD = 2;
    public static final int RESULT_DEEPLINK = 4;

    public static int handle(Activity activity, AdItem ad, AdEvent event) {
        String url = ad.getClickThroughUrl();
        if (TextUtils.isEmpty(url)) {
            return RESULT_NONE;
        }
        Context context = activity != null ? activity : AppContext.getContext();
        if (ad.getClickThroughType() == DownloadType.DEEPLINK) {
            if (WebViewUtils.handleDeepLink(url)) {
                return RESULT_DEEPLINK;
            }
            url = ad.getAutoOpenUrl();
            if (WebViewUtils.isInvalidUrl(url)) {
                return RESULT_NONE;
            }
        } else if (ad.getClickThroughType() == DownloadType.DIRECT_DOWNLOAD) {
            return context != null && WebViewUtils.openUrl(false, context, url, ad.getTitle())
                    ? RESULT_DOWNLOAD : RESULT_NONE;
        }
        if (context == null || WebViewUtils.isInvalidUrl(url)) {
            return RESULT_NONE;
        }
        Intent intent = new Intent(context, QyDetailPageActivityNew.class);
        intent.putExtra("dataBean", QyWebViewDataBean.create(url, ad));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return RESULT_LANDING_PAGE;
    }
}
