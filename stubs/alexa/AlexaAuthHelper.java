// Stand-in for the Login with Amazon / Alexa account-linking calls (Amazon's OAuth endpoints),
// which can't be reached here: authorization, the token exchange and the accept-grant call go to
// the app's cloud (net.UrlBuilder.baseUrl: the stand-in cloud, standin.CloudServer), which issues
// a code for the signed-in account, a token only for its own codes, and records the link.
package alexa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zendevo.zendevo.entity.Account;

import net.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AlexaAuthHelper {
    private static final String CLIENT_ID = "YOUR_ALEXA_CLIENT_ID";
    /** Where the authorization sends the user back: the app's link page (AlexaAccountLinkActivity). */
    private static final String REDIRECT_URL = "https://notice.vendor.example/AlexaLink/App";

    /** Authorizes the signed-in account at the cloud and opens the app's link page with its code. */
    public static void startAuthorization(Activity activity) {
        JSONObject data = post("/oauth/authorize", "accessToken", Account.getInstance().getAccessToken(),
                "client_id", CLIENT_ID, "scope", "alexa::skills:account_linking");
        if (data == null) {
            return;
        }
        Uri uri = Uri.parse(REDIRECT_URL).buildUpon()
                .appendQueryParameter("code", data.optString("code"))
                .appendQueryParameter("scope", "alexa::skills:account_linking")
                .appendQueryParameter("state", "app")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The token exchange for an authorization code: the token response, null when refused. */
    public static String getToken(String code) {
        JSONObject data = post("/oauth/token", "code", code, "client_id", CLIENT_ID);
        return data == null ? null : data.toString();
    }

    /** Reads "access_token" from a token response; null when it has none. */
    public static String parseAccessToken(String tokenResponse) {
        try {
            String token = new JSONObject(tokenResponse).optString("access_token");
            return token.isEmpty() ? null : token;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Enables the skill with the user's token and the account's link code: the answer, null when refused. */
    public static String acceptGrant(String accessToken, String tokenResponse, String linkResult) {
        JSONObject data = post("/oauth/grant", "access_token", accessToken, "linkCode", linkResult);
        return data == null ? null : data.toString();
    }

    /** Posts a form to the cloud; the answer's data, or null when it fails. */
    private static JSONObject post(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(UrlBuilder.baseUrl + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = http.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject answer = new JSONObject(body);
            return answer.optInt("code", -1) == 0 ? answer.optJSONObject("data") : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
