/*
 * The host reads the material through the getters, wraps its own views in an
 * AMPSUnifiedRootContainer, binds them with bindAdToRootContainer, and hears back through the
 * listeners it sets.
 */
package xyz.calretra.amps.ad.unified.inter;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;

/**
 * One self-rendered native ad: its material, and the binding of the host's views to it.
 */
public interface AMPSUnifiedNativeItem {
    boolean isExpressAd();

    boolean isValid();

    /**
     * In AMPSBaseTransformEntry this is the price given at construction.
     */
    int getEcpm();

    String getTitle();

    String getDesc();

    String getMainImageUrl();

    String getIconUrl();

    List<String> getImagesUrl();

    String getAdSource();

    int getImageHeight();

    int getImageWidth();

    String getActionButtonText();

    AMPSAppDetail getAppDetail();

    AMPSUnifiedOptimizeController getOptimizeController();

    AMPSUnifiedPattern getAdPattern();

    View getAdSourceLogo();

    Map<String, Object> getExtras();

    void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer rootContainer, List<View> clickViews, List<View> creativeViews);

    void setAdEventListener(AMPSUnifiedAdEventListener listener);

    void setDownloadListener(AMPSUnifiedDownloadListener downloadListener);

    /**
     * In AMPSBaseTransformEntry this only drops the listeners and the adapter.
     */
    void destroy();
}
