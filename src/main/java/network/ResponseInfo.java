package network;

import java.util.Collections;
import java.util.Map;

/**
 * What a listener learns about the request it answers: the request's name (e.g. "LoginFosCloud"),
 * the params that were sent and the tag it was submitted with.
 */
public class ResponseInfo {

    private final String requestName;
    private final Map<String, Object> params;
    private final String tag;

    public ResponseInfo(String requestName, Map<String, Object> params, String tag) {
        this.requestName = requestName;
        this.params = params == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(params);
        this.tag = tag;
    }

    public String getRequestName() {
        return requestName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "ResponseInfo{" + requestName + ", tag=" + tag + "}";
    }
}
