/*
 * Prepares this install's MQTT client identity. getCertId creates or reads the install id, and
 * buildCsr makes a new RSA key, saves it under that id, and returns a signed PKCS#10 request. The
 * DER helpers build that request: tlv writes tag, length and value, sequence wraps parts in a
 * SEQUENCE, name builds the subject, and integer builds the version. hasCert and isCertValid later
 * check the saved key and the stored certificate's expiry.
 */
package mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mqtt.EMqttCertVerifyResult;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.MqttClientCert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.UUID;

import prefs.AppSettings;

/**
 * The key and certificate request of this install's MQTT client certificate: an install id, an
 * RSA key kept in the app's files, a PKCS#10 request (PEM) for the cloud to sign, and the check of
 * the signed certificate.
 */
public class MqttCertUtils {

    /**
     * This install's id (created once).
     */
    public static String getCertId(Context context) {
        AppSettings settings = new AppSettings(context);
        String id = settings.getMqttInstallId();
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its dashes, 32 hex characters; later calls return the stored
            // one.
            id = UUID.randomUUID().toString().replace("-", "");
            settings.setMqttInstallId(id);
        }
        return id;
    }

    /**
     * The key of this install id exists.
     */
    public static boolean hasCert(String certId) {
        // This only checks that the key file exists; the certificate itself is not examined.
        return keyFile(certId).exists();
    }

    /**
     * The stored certificate is for this key and not expired.
     */
    public static boolean isCertValid(Context context, MqttClientCert cert, String certId) {
        return hasCert(certId) && verifyCert(context, cert, certId).isPass();
    }

    public static EMqttCertVerifyResult verifyCert(Context context, MqttClientCert cert, String certId) {
        if (cert == null) {
            return EMqttCertVerifyResult.MISSING;
        }
        // notAfter is in seconds and is compared with the current time in seconds. A certificate
        // whose notAfter equals now already counts as expired.
        if (cert.getNotAfter() <= System.currentTimeMillis() / 1000) {
            return EMqttCertVerifyResult.EXPIRED;
        }
        return EMqttCertVerifyResult.PASS;
    }

    /**
     * A new RSA key for the install id and its certificate request (CN = install id), PEM.
     */
    public static String buildCsr(String certId) throws GeneralSecurityException, IOException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The key is written before signing, and FileOutputStream replaces any earlier key file
        // for the same id.
        saveKey(certId, pair.getPrivate());
        // CertificationRequestInfo holds version 0, the subject, the public key as X.509
        // SubjectPublicKeyInfo from getEncoded, and an empty [0] attributes set.
        byte[] info = sequence(
                integer(0),
                name(certId),
                pair.getPublic().getEncoded(),
                new byte[]{(byte) 0xA0, 0x00});
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(info);
        byte[] signature = signer.sign();
        // sha256WithRSAEncryption 1.2.840.113549.1.1.11
        byte[] algorithm = sequence(
                new byte[]{0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B},
                new byte[]{0x05, 0x00});
        // The BIT STRING begins with a zero byte that counts unused bits. A 2048-bit key gives a
        // 256-byte signature, so the content is 257 bytes.
        byte[] bitString = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bitString, 1, signature.length);
        byte[] csr = sequence(info, algorithm, tlv(0x03, bitString));
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the END line
        // starts on its own line.
        return "-----BEGIN CERTIFICATE REQUEST-----\n"
                + Base64.encodeToString(csr, Base64.DEFAULT)
                + "-----END CERTIFICATE REQUEST-----\n";
    }

    private static void saveKey(String certId, PrivateKey key) throws IOException {
        File file = keyFile(certId);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The PKCS#8 encoding of the key is written as one Base64 line without PEM headers.
            out.write(Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP).getBytes(StandardCharsets.US_ASCII));
        }
    }

    private static File keyFile(String certId) {
        return new File(new File(ZendevoApplication.getInstance().getFilesDir(), "mqtt"), certId + ".key");
    }

    // ---- DER encoding of the request

    private static byte[] name(String commonName) {
        // Name ::= SEQUENCE OF SET OF SEQUENCE { commonName 2.5.4.3, UTF8String }
        byte[] cn = sequence(new byte[]{0x06, 0x03, 0x55, 0x04, 0x03}, tlv(0x0C, commonName.getBytes(StandardCharsets.UTF_8)));
        return sequence(tlv(0x31, cn));
    }

    private static byte[] integer(int value) {
        // The value is written as a single content byte, so it reads as the intended INTEGER only
        // for 0 to 127.
        return new byte[]{0x02, 0x01, (byte) value};
    }

    private static byte[] sequence(byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        return tlv(0x30, content.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = value.length;
        // Lengths under 128 fit in one byte; 128 to 255 take 0x81 and one byte; larger lengths
        // take 0x82 and two bytes. For example, 257 is written as 0x82 0x01 0x01. The encoding
        // holds up to 65535.
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xff);
        }
        out.write(value, 0, value.length);
        return out.toByteArray();
    }
}
