package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the ads the ad codes of one mediated load return, and is told once when the load is
 * over: the ads (best first) or, when there are none, the last error.
 */
public abstract class ResponseCallback {
    public final List<Object> results = Collections.synchronizedList(new ArrayList<>());

    public abstract void onFinish(List<Object> ads, AdError lastError);
}
