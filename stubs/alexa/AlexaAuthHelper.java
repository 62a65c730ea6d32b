// Stand-in for the Login with Amazon / Alexa account-linking calls (Amazon's OAuth endpoints),
// which can't be reached here: authorization opens the browser page, the token exchange and the
// accept-grant call answer nothing, so linking reports failure.
package alexa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class AlexaAuthHelper {
    private static final String AUTHORIZE_URL = "https://www.amazon.com/ap/oa";

    /** Opens Amazon's authorization page in the browser. */
    public static void startAuthorization(Activity activity) {
        Uri uri = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", "YOUR_ALEXA_CLIENT_ID")
                .appendQueryParameter("scope", "alexa::skills:account_linking")
                .appendQueryParameter("response_type", "code")
                .build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The token exchange for an authorization code: no answer here. */
    public static String getToken(String code) {
        return null;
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

    /** Enables the skill with the user's token: no answer here. */
    public static String acceptGrant(String accessToken, String tokenResponse, String linkResult) {
        return null;
    }
}
