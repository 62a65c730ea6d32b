/*
 * Sends the new authentication value, then copies it into the local Account once the server
 * accepts it.
 */
package request;

import com.zendevo.zendevo.entity.Account;

/**
 * Sets the login authentication setting.
 */
public class SetAuthenticationRequest extends BaseRequest {

    public SetAuthenticationRequest(String authentication) {
        super("SetAuthentication", "/account/authentication/set");
        put("authentication", authentication);
    }

    @Override
    public void onSucceed(Object result) {
        // Reads back the String param from the constructor and turns it into an integer for
        // Account.
        Account.getInstance().setAuthentication(integer(getParams().get("authentication")));
    }
}
