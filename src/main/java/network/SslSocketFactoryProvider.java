package network;

import android.content.Context;

import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory of the app's direct HTTPS connections: the platform's, which checks
 * certificates against the system's trusted authorities.
 */
public final class SslSocketFactoryProvider {

    private SslSocketFactoryProvider() {
    }

    public static SSLSocketFactory getSocketFactory(Context context) {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
