package request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import net.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of the cloud API, sent by {@link network.RequestManager}: a name (what
 * {@code ResponseInfo.getRequestName()} reports), a path under the base URL and the params posted
 * there. The server answers {@code {"code": 0, "msg": "...", "data": ...}}; a request turns
 * {@code data} into the result its listeners cast to ({@link #parse}) and may act on it
 * ({@link #onSucceed}).
 *
 * A subclass names itself and its path in its constructor and puts its params:
 * <pre>
 *     public DeleteShareRequest(String userId, String mac) {
 *         super("DeleteShare", "/share/delete");
 *         put("userId", userId);
 *         put("mac", mac);
 *     }
 * </pre>
 * Paths under "/store/set/KEY" and "/store/get/KEY" keep a value per account (and per "mac" or
 * "ivid" param, when given) on the server: what a set posts, the matching get returns as data.
 */
public abstract class BaseRequest {

    protected static final Gson GSON = new Gson();

    private final String requestName;
    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected BaseRequest(String requestName, String path) {
        this.requestName = requestName;
        this.path = path;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getPath() {
        return path;
    }

    /** The request's own params (the app's common params are added when it is sent). */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Base URL this request goes to: that of the logged-in account's zone (UrlBuilder follows it),
     * else the current zone's, unless the request names another.
     */
    public String getBaseUrl() {
        EFosCloudZone zone = Account.getInstance().getZone();
        if (zone != null && !zone.toString().equalsIgnoreCase(UrlBuilder.currentZone)) {
            UrlBuilder.setZone(zone);
        }
        return UrlBuilder.baseUrl;
    }

    /** Adds a param; null values are left out, JSON values are sent as their text. */
    protected void put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * The reply's data as the result the listeners cast to. By default data as it came: a
     * JSONObject, JSONArray, String, Integer, Boolean, or null.
     */
    public Object parse(Object data) throws JSONException {
        return data;
    }

    /** True when this server error code is the request's result (parsed as data), not a failure. */
    public boolean takesCode(int code) {
        return false;
    }

    /** Runs on the main thread after a successful reply, before the listener hears of it. */
    public void onSucceed(Object result) {
    }

    // Helpers for parse().

    protected static JSONObject object(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String && ((String) data).trim().startsWith("{")) {
            return new JSONObject((String) data);
        }
        return new JSONObject();
    }

    protected static JSONArray array(Object data) throws JSONException {
        if (data instanceof JSONArray) {
            return (JSONArray) data;
        }
        if (data instanceof String && ((String) data).trim().startsWith("[")) {
            return new JSONArray((String) data);
        }
        return new JSONArray();
    }

    /** Data as text (a JSON value as its JSON text); "" when there is none. */
    protected static String text(Object data) {
        return data == null || data == JSONObject.NULL ? "" : data.toString();
    }

    protected static Integer integer(Object data) {
        if (data instanceof Number) {
            return ((Number) data).intValue();
        }
        if (data instanceof Boolean) {
            return (Boolean) data ? 1 : 0;
        }
        try {
            return Integer.parseInt(text(data).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected static Boolean bool(Object data) {
        if (data instanceof Boolean) {
            return (Boolean) data;
        }
        if (data instanceof Number) {
            return ((Number) data).intValue() != 0;
        }
        return "true".equalsIgnoreCase(text(data)) || "1".equals(text(data));
    }

    /** Data read into an entity by its field names; null when there is no data. */
    protected static <T> T entity(Object data, Class<T> type) {
        String json = text(data);
        return json.isEmpty() ? null : GSON.fromJson(json, type);
    }

    /** Data (a JSON array) read into a list of entities. */
    protected static <T> List<T> list(Object data, Class<T> type) throws JSONException {
        List<T> list = GSON.fromJson(array(data).toString(),
                TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
