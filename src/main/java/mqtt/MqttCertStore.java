package mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.MqttClientCert;

import prefs.AppSettings;

/**
 * The MQTT client certificate the cloud signed for this install, kept in the settings as
 * "&lt;install id&gt;:&lt;not after&gt;".
 */
public class MqttCertStore {

    public static void save(Context context, String certId, MqttClientCert cert) {
        new AppSettings(context).setMqttCertMetadata(certId + ":" + cert.getNotAfter());
    }

    /**
     * The stored certificate of this install id, or null.
     */
    public static MqttClientCert load(Context context, String certId) {
        String metadata = new AppSettings(context).getMqttCertMetadata();
        if (TextUtils.isEmpty(metadata) || !metadata.startsWith(certId + ":")) {
            return null;
        }
        try {
            MqttClientCert cert = new MqttClientCert();
            cert.setNotAfter(Integer.parseInt(metadata.substring(certId.length() + 1)));
            return cert;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
