/*
 * Listener with separate hooks for general errors, login errors and results.
 */
package com.zendevo.zendevo.common.sdk;

public interface SdkCallback {

	void onError(Object object, int resultCode);

	void onLoginError(Object object, int resultCode);

	void onResult(Object object);

}
