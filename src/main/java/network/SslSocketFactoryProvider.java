package network;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The TLS socket factory of the app's direct HTTPS connections to devices on the LAN (a bell's
 * CGI). It trusts the devices' certificate authority: the certificate file (PEM or DER) named by
 * the setting "zendevo.device.ca" (system property, or the environment variable
 * ZENDEVO_DEVICE_CA); with none, the platform's trusted authorities.
 */
public final class SslSocketFactoryProvider {

    private SslSocketFactoryProvider() {
    }

    public static SSLSocketFactory getSocketFactory(Context context) {
        String ca = System.getProperty("zendevo.device.ca", System.getenv("ZENDEVO_DEVICE_CA"));
        if (ca == null || ca.isEmpty()) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        try (InputStream in = new FileInputStream(ca)) {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("device-ca", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            return tls.getSocketFactory();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("the devices' certificate " + ca + " cannot be read", e);
        }
    }
}
