package com.sy.adsdk.api.mediation;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.internal.AdCodeConfig;

/**
 * One ad network under mediation: its version and type, its init, and a loader per ad code.
 */
public interface AdnAdapter {
    String getSdkVersion();

    int getAdnType();

    void init(Application application, SYAdInitConfig config, SYAdSdkInitCallback callback);

    void unInit(Application application);

    AdnBaseAdLoader generateAdLoader(AdCodeConfig adCodeConfig);
}
