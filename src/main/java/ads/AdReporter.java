package ads;

import com.dalrito.sdk.AdInfo;

import java.util.Map;

/**
 * Reports what happens to a shown ad ("show", "click", "close", ...) with extra values.
 */
public interface AdReporter {
    void report(AdInfo adInfo, String event, Map extra);
}
