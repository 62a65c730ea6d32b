// Stand-in for a ring bell (chime) on the LAN, which can't be had here: its local HTTPS CGI
// (https://<its address>/cgi-bin/CGIProxy.fcgi?usr=..&pwd=..&cmd=..), on the JDK's
// com.sun.net.httpserver, on a free local port of this machine. start(mac, uid, deviceType) makes a
// bell: it answers discovery (the camera SDK stand-in's registry, FosSdkJNI, as a node of type 1005
// with its UID, whose address "127.0.0.1:<port>" carries its port, since port 443 can't be had
// here) and registers itself at the stand-in cloud with its kind, offline, and the system and app versions
// it runs as the run gives them (setVersions), under its properties ("version"). Its TLS certificate is
// self-signed, one for every bell of this run (the maker's), and written to a file the setting
// "zendevo.device.ca" names (read by network.SslSocketFactoryProvider). Its account is "admin" with
// the factory password (IvyCryptoJni.generatePassword of its MAC) until its owner changes it
// (changePassword); a wrong one answers result -2. cmd=setBellSystemTime keeps the clock it is given
// (utc, timeZone, isDst, dst) and answers result 0; with its clock set the bell reaches the cloud:
// it registers itself again, online. Another command answers -1. reset() stops every bell, for a
// test's fresh start.
package standin;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.JsonObject;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RingBellCgi {

    public static final String CA_PROPERTY = "zendevo.device.ca";
    private static final char[] KEY_PASSWORD = "bell".toCharArray();
    private static final List<RingBellCgi> RUNNING = new ArrayList<>();
    private static SSLContext tls;
    private static File caFile;

    private final HttpsServer server;
    private final String mac;
    private final JsonObject record = new JsonObject();
    private final Map<String, String> clock = new HashMap<>();
    private String password;

    /** A bell with this MAC (also its code and ivid), UID and kind, on the LAN and registered at the cloud. */
    public static synchronized RingBellCgi start(String mac, String uid, String deviceType) {
        try {
            RingBellCgi bell = new RingBellCgi(mac, uid, deviceType);
            RUNNING.add(bell);
            return bell;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("ring bell stand-in could not start", e);
        }
    }

    /** Stops every bell. */
    public static synchronized void reset() {
        for (RingBellCgi bell : RUNNING) {
            bell.server.stop(0);
        }
        RUNNING.clear();
    }

    private RingBellCgi(String mac, String uid, String deviceType) throws IOException, GeneralSecurityException {
        this.mac = mac;
        password = IvyCryptoJni.generatePassword(mac);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        System.setProperty(CA_PROPERTY, caFile.getPath());
        server.createContext("/cgi-bin/CGIProxy.fcgi", this::cgi);
        server.start();
        DiscoveryNode node = new DiscoveryNode();
        node.uid = uid;
        node.mac = mac;
        node.type = 1005;
        node.ip = "127.0.0.1:" + server.getAddress().getPort();
        node.port = server.getAddress().getPort();
        node.name = "Ringbell";
        FosSdkJNI.registerDevice(node);
        record.addProperty("uid", mac);
        record.addProperty("deviceType", deviceType);
        record.addProperty("online", false);
        CloudServer.start().registerDevice(mac, record);
    }

    /** The bell runs these versions, which it registers at the cloud under its properties ("version": sysVersion, appVersion). */
    public synchronized void setVersions(String sysVersion, String appVersion) {
        JsonObject version = new JsonObject();
        version.addProperty("sysVersion", sysVersion);
        version.addProperty("appVersion", appVersion);
        JsonObject properties = new JsonObject();
        properties.add("version", version);
        record.add("properties", properties);
        CloudServer.start().registerDevice(mac, record);
    }

    /** The owner set another password on the bell. */
    public synchronized void changePassword(String password) {
        this.password = password;
    }

    /** The clock the app set ("utc", "timeZone", "isDst", "dst"), empty while unset. */
    public synchronized Map<String, String> clock() {
        return new HashMap<>(clock);
    }

    private void cgi(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int result;
        String password;
        synchronized (this) {
            password = this.password;
        }
        if (!"admin".equals(p.get("usr")) || !password.equals(p.get("pwd"))) {
            result = -2;
        } else if ("setBellSystemTime".equals(p.get("cmd")) && p.get("utc") != null) {
            synchronized (this) {
                for (String key : new String[] {"utc", "timeZone", "isDst", "dst"}) {
                    clock.put(key, p.get(key));
                }
                record.remove("online");
            }
            CloudServer.start().registerDevice(mac, record);
            result = 0;
        } else {
            result = -1;
        }
        byte[] body = ("<CGI_Result>\n    <result>" + result + "</result>\n</CGI_Result>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The bells' TLS: one RSA key with a self-signed certificate, written where the app reads it. */
    private static synchronized SSLContext tls() throws IOException, GeneralSecurityException {
        if (tls == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair key = generator.generateKeyPair();
            Certificate cert = selfSigned(key, "127.0.0.1");
            caFile = File.createTempFile("ringbell-ca", ".crt");
            caFile.deleteOnExit();
            Files.write(caFile.toPath(), cert.getEncoded());
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("bell", key.getPrivate(), KEY_PASSWORD, new Certificate[] {cert});
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            tls = context;
        }
        return tls;
    }

    /** An X.509 v3 certificate (DER), subject and issuer CN=name, valid from a day ago for two days. */
    private static Certificate selfSigned(KeyPair key, String name) throws GeneralSecurityException {
        byte[] sha256WithRsa = der(0x30, der(0x06, new byte[] {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 1, 11}),
                new byte[] {0x05, 0x00});
        byte[] cn = der(0x30, der(0x31, der(0x30, der(0x06, new byte[] {0x55, 0x04, 0x03}),
                der(0x0C, name.getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utcTime = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utcTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utcTime.format(new Date(now - 86_400_000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utcTime.format(new Date(now + 86_400_000L)).getBytes(StandardCharsets.US_ASCII)));
        byte[] tbs = der(0x30, der(0xA0, der(0x02, new byte[] {2})), der(0x02, BigInteger.valueOf(now).toByteArray()),
                sha256WithRsa, cn, validity, cn, key.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(key.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] cert = der(0x30, tbs, sha256WithRsa, der(0x03, bits));
        return CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    /** A DER element: its tag, its length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        int n = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n >= 256) {
            out.write(0x82);
            out.write(n >> 8);
        } else if (n >= 128) {
            out.write(0x81);
        }
        out.write(n);
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }
}
