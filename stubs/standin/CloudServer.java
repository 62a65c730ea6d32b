// Stand-in for the vendor's cloud HTTP API (accounts, devices, sharing, and a keyed store for the
// other requests), which can't be had here. A small working server on the JDK's
// com.sun.net.httpserver, in memory, on a free local port: start() runs it once per JVM and sets
// the system property "zendevo.cloud.url" (read by net.UrlBuilder) to its address.
// It speaks the client's protocol (request/BaseRequest, network/RequestManager): form-encoded
// POST (or GET query) to a path, answer {"code": 0 or an error code, "msg": ..., "data": ...};
// the AI service paths ("/rekognition/...", volley multipart uploads) answer {"errorCode": "" or a
// code, "errorMsg": ..., "data": ...}. Alarm and system messages come only from addMessage and
// addSystemMessage (devices and the operator post them); cloud service grants only from addGrant
// (or a free offer the operator made, offerFreeService, taken once).
// Mails and SMS codes are not sent: lastMail(account) shows what would have gone out. Each zone
// ("COM", "CN") has its own accounts and its own port (the property "zendevo.cloud.url.cn" names
// the CN one); a phone step without a code passes once after the SMS-code stand-in (cn.jpush.sms)
// verified that number. A small MQTT broker (Moquette) runs beside it, its address in the property
// "zendevo.mqtt.url"; only the client ids the server issued may subscribe or publish.
// Nothing is canned: what it answers is what was registered, bound, shared or stored before. It
// grants no purchase, coupon, trial or cloud service.
package standin;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ivyio.sdk.DiscoveryNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import cn.jpush.sms.SMSSDK;

public final class CloudServer {

    /** System property the client reads its base URL from (net.UrlBuilder.SERVER_PROPERTY). */
    public static final String URL_PROPERTY = "zendevo.cloud.url";
    /** The CN zone's server (net.UrlBuilder reads URL_PROPERTY + "." + zone first). */
    public static final String CN_URL_PROPERTY = URL_PROPERTY + ".cn";
    /** System property the MQTT client reads the broker's address from (mqtt.MqttManager). */
    public static final String MQTT_PROPERTY = "zendevo.mqtt.url";

    // Error codes, as the app's screens read them.
    static final int OK = 0;
    static final int FAILED = 1244;             // bad params
    static final int NO_ROUTE = 1245;           // a request the server does not serve (HTTP 404)
    static final int NOT_LOGGED_IN = 30041;     // no or expired token
    static final int NO_ACCOUNT = 20010;
    static final int ACCOUNT_EXISTS = 20081;
    static final int NOT_ACTIVATED_YET = 20012; // registering again an account that waits for activation
    static final int LOGIN_NOT_ACTIVATED = 30080;
    static final int WRONG_PASSWORD = 30094;
    static final int WRONG_OLD_PASSWORD = 20030;
    static final int NICKNAME_TAKEN = 20013;
    static final int LOCKED = 30095;
    static final int BAD_PASSWORD = 30061;
    static final int WRONG_CODE = 66;
    static final int CODE_EXPIRED = 20062;
    static final int DEVICE_ADDED = 20042;      // already bound to this account
    static final int DEVICE_TAKEN = 20040;      // bound to another account
    static final int NO_DEVICE = 20045;
    static final int NOT_ONLINE_YET = 110002;   // a device asked for by its ivid has not come online
    static final int NO_PERMISSION = 20307;
    static final int NO_USER = 20301;
    static final int ALREADY_SHARED = 20311;
    static final int OWN_DEVICE = 20315;        // a share code of one's own device
    static final int SHARE_CODE_EXPIRED = 20316;
    static final int NO_SERVICE = 40100;        // the device has no (active) cloud service
    static final int NO_GRANT = 40101;
    static final int NO_FREE_SERVICE = 40102;
    static final int BAD_COUPON = 883401;       // no such coupon code
    static final int NO_LICENSE = 40104;
    static final int NO_ORDER = 40105;
    static final int NO_RECORD = 40106;
    static final int NO_FACE = 10005;           // AI service: no face in the picture
    static final int PAGE = 20;                 // offline messages per page

    private static final int MAX_ATTEMPTS = 10;
    private static final long LOCK_MS = 30 * 60 * 1000L;
    private static final long CODE_MS = 10 * 60 * 1000L;
    private static final int REMIND_DAYS = 7;
    private static final String[] OFFER_TERMS = {"serialDesc", "channelCount", "capacity", "activityCode"};
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "os", "lang", "appVersion", "accessToken", "openId", "apiType"));

    private static CloudServer running;

    private final HttpServer http;
    private final HttpServer httpCn;                                     // the CN zone's port
    private final Server broker = new Server();
    private final int brokerPort;
    private final Set<String> clientIds = ConcurrentHashMap.newKeySet(); // MQTT client ids issued
    private final Set<String> connected = ConcurrentHashMap.newKeySet(); // MQTT clients connected now
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();       // by zone:lower-case user name
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, Code> codes = new HashMap<>();             // purpose:account -> code
    private final Map<String, String> mails = new HashMap<>();           // account -> last mail
    private final Map<String, Device> devices = new LinkedHashMap<>();   // by lower-case id
    private final Map<String, String> bindTokens = new HashMap<>();      // bind token -> user id
    private final Map<String, String> boundByToken = new HashMap<>();    // bind token -> device id
    private final Map<String, ShareCode> shareCodes = new HashMap<>();
    private final Map<String, JsonObject> store = new HashMap<>();
    private final Map<String, JsonArray> lists = new HashMap<>();        // user/KEY -> items
    private final Map<String, JsonArray> messages = new HashMap<>();     // user id -> alarm messages
    private final Map<String, JsonArray> systemMessages = new HashMap<>();
    private final Map<String, JsonObject> grants = new HashMap<>();      // lower-case mac -> grant lists
    private final Map<String, JsonObject> freeOffers = new HashMap<>();  // lower-case mac -> the operator's free offer
    private final Map<String, String> linkCodes = new HashMap<>();       // oauth code -> user id
    private final Map<String, String> authorizeCodes = new HashMap<>();  // voice assistant's code -> user id
    private final Map<String, String> assistantTokens = new HashMap<>(); // voice assistant's token -> user id
    private final Map<String, String> assistantLinks = new HashMap<>();  // user id -> the link code it accepted
    private final Map<String, JsonObject> registered = new HashMap<>();  // lower-case mac -> what the device registered
    private final Map<String, JsonObject> published = new HashMap<>();   // what -> the operator's entry for every account
    private final Map<String, JsonArray> publishedLists = new HashMap<>(); // what -> the operator's list for every account
    private final Map<String, JsonArray> firmware = new HashMap<>();     // hardware version -> published firmware
    private final Map<String, byte[]> media = new HashMap<>();           // media id or picture path -> bytes
    private final Set<String> subsigns = new HashSet<>();                // rich media signatures handed out
    private final Set<String> retainedTopics = new HashSet<>();          // MQTT topics holding a retained message
    private String portZone = "COM";                                     // zone of the port asked
    private long nextMessageId = 1;
    private int nextItemId = 1;
    private int nextUserId = 1000;
    private int nextTicket = 1;

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpCn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (HttpServer server : new HttpServer[] {http, httpCn}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "cloud-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            brokerPort = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "cloud-stand-in";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                // another id may connect but neither subscribe nor publish (canRead/canWrite below);
                // closing it would only set its client reconnecting in a loop
                if (clientIds.contains(msg.getClientID())) {
                    connected.add(msg.getClientID());
                }
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                connected.remove(msg.getClientID());
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage msg) {
                connected.remove(msg.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, null, new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return clientIds.contains(client);
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return clientIds.contains(client);
            }
        });
    }

    /** Runs the server on a free port (once per JVM) and points the client at it. */
    public static synchronized CloudServer start() {
        if (running == null) {
            try {
                running = new CloudServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cloud stand-in could not start", e);
            }
            System.setProperty(URL_PROPERTY, running.url());
            System.setProperty(CN_URL_PROPERTY, running.url("CN"));
            System.setProperty(MQTT_PROPERTY, "tcp://127.0.0.1:" + running.brokerPort);
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address of a zone's server, "COM" or "CN". */
    public String url(String zone) {
        return "CN".equalsIgnoreCase(zone) ? "http://127.0.0.1:" + httpCn.getAddress().getPort() : url();
    }

    /** The client ids connected to the MQTT broker now. */
    public List<String> mqttClients() {
        return new ArrayList<>(connected);
    }

    /** Sends a message to the MQTT clients subscribed to a topic, as a device's report. */
    public void mqttPublish(String topic, String payload) {
        mqttPublish(topic, payload, false);
    }

    /** A retained message stays for those who subscribe later (a device's presence). */
    private void mqttPublish(String topic, String payload, boolean retained) {
        if (retained) {
            retainedTopics.add(topic);
        }
        broker.internalPublish(io.netty.handler.codec.mqtt.MqttMessageBuilders.publish()
                .topicName(topic).qos(retained ? io.netty.handler.codec.mqtt.MqttQoS.AT_LEAST_ONCE : io.netty.handler.codec.mqtt.MqttQoS.AT_MOST_ONCE).retained(retained)
                .payload(io.netty.buffer.Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "cloud-stand-in");
    }

    /**
     * Forgets every record (accounts, devices, messages, stores, grants, media, the MQTT client ids
     * not connected now, retained messages), keeping the ports and the broker running: a fresh server
     * for the next run.
     */
    public synchronized void reset() {
        // the app's client stays connected (a reset is no new app process); other ids are forgotten
        clientIds.retainAll(connected);
        for (String topic : new ArrayList<>(retainedTopics)) {
            mqttPublish(topic, "", true);
        }
        retainedTopics.clear();
        for (Map<?, ?> records : Arrays.asList(users, tokens, codes, mails, devices, bindTokens, boundByToken,
                shareCodes, store, lists, messages, systemMessages, grants, freeOffers, linkCodes, authorizeCodes,
                assistantTokens, assistantLinks, registered, published, publishedLists, firmware, media, bindCounts)) {
            records.clear();
        }
        subsigns.clear();
        nextMessageId = 1;
        nextItemId = 1;
        nextUserId = 1000;
        nextTicket = 1;
    }

    public synchronized void stop() {
        for (HttpServer server : new HttpServer[] {http, httpCn}) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdown();
        }
        broker.stopServer();
        if (running == this) {
            running = null;
        }
    }

    /** The last mail or SMS text the server would have sent to an account (activation, codes). */
    public synchronized String lastMail(String account) {
        return mails.get(lower(account));
    }

    /** The last code of a purpose (activate, reset, login, auth, bind, delete) sent to an account. */
    public synchronized String lastCode(String purpose, String account) {
        Code code = codes.get(purpose + ":" + lower(account));
        return code == null ? null : code.value;
    }

    /** Marks an account as having no password of its own: it may set one without the old. */
    public synchronized void requirePasswordSet(String zone, String userName) {
        users.get(key(zone, userName)).passwordChanged = 1;
    }

    /** An MQTT client id handed to the app: the broker serves it. */
    private String issue(String clientId) {
        clientIds.add(clientId);
        return clientId;
    }

    public static void main(String[] args) throws Exception {
        CloudServer server = args.length > 0 ? new CloudServer(Integer.parseInt(args[0])) : new CloudServer(0);
        System.out.println("cloud stand-in at " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- records

    private static final class User {
        String id;
        String userName;
        String salt;
        String passwordHash;
        String zone;
        String countryCode;
        String nickName = "";
        String realName = "";
        int gender;
        String phoneNo = "";
        String email = "";
        boolean subscribeEdm;
        boolean activated;
        int authentication = 1;
        String openId;
        int failedAttempts;
        long lockedUntil;
        boolean resetChecked;
        int passwordChanged;    // 1: the account has no password of its own yet (set without the old one)
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private static final class Device {
        String id;
        String type;
        String mac;
        String ipcUid = "";
        String ivid = "";
        String name = "";
        String username = "";
        String password = "";
        int iotType;        // IoT kind as bound: 1 gateway, 2 ring bell
        int usage;
        String owner;
        long updated;
        int binds;
        int channelCount;   // a station's, as last listed (kept while it is away)
        final Map<String, Share> shares = new LinkedHashMap<>(); // by user id
    }

    private static final class Share {
        String userId;
        String name;
        boolean family;
        int days;
        long expires;       // 0: no end
        String permissions;
        boolean pending;    // invited, not yet accepted
        String notice;      // id of the invitation's system message
    }

    private static final class ShareCode {
        String deviceId;
        String owner;
        String permissions;
        int days;
        long expires;
    }

    /** A reply: code and message, or code 0 and data. */
    private static final class Reply extends Exception {
        final int code;

        Reply(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/richmedia") || path.startsWith("/picture/")) {
            sendBytes(exchange, path);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/rekognition/")) {
            handleAi(exchange, answer);
            return;
        }
        if (path.equals("/preset/upload")) {
            uploadPreset(exchange);
            return;
        }
        int status = 200;
        try {
            Map<String, String> p = params(exchange);
            Object data;
            synchronized (this) {
                portZone = exchange.getLocalAddress().getPort() == httpCn.getAddress().getPort() ? "CN" : "COM";
                data = route(exchange.getRequestURI().getPath(), p);
            }
            answer.addProperty("code", OK);
            answer.addProperty("msg", "");
            if (data instanceof JsonElement) {
                answer.add("data", (JsonElement) data);
            } else if (data instanceof Boolean) {
                answer.addProperty("data", (Boolean) data);
            } else if (data instanceof Number) {
                answer.addProperty("data", (Number) data);
            } else if (data != null) {
                answer.addProperty("data", data.toString());
            }
        } catch (Reply reply) {
            answer.addProperty("code", reply.code);
            answer.addProperty("msg", reply.getMessage());
            status = reply.code == NO_ROUTE ? 404 : 200;
        } catch (RuntimeException e) {
            answer.addProperty("code", FAILED);
            answer.addProperty("msg", String.valueOf(e));
        }
        send(exchange, answer, status);
    }

    /**
     * A preset point's picture (the body, PUT) with its slot ("name") and the name the user gave it
     * ("file"), of the device "mac": kept in the asker's presets of that device, which
     * "/store/get/presets" answers as {slot: {name, downloadUrl}}. 401 without a login, 400
     * without slot or name.
     */
    private void uploadPreset(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        byte[] picture;
        try (InputStream in = exchange.getRequestBody()) {
            picture = in.readAllBytes();
        }
        int status = 200;
        synchronized (this) {
            try {
                String key = storeKey(user(p), "presets", p);
                JsonObject preset = new JsonObject();
                preset.addProperty("name", need(p, "file"));
                preset.addProperty("downloadUrl", addPicture(picture));
                String slot = need(p, "name");
                need(p, "mac");
                store.computeIfAbsent(key, k -> new JsonObject()).add(slot, preset);
            } catch (Reply reply) {
                status = reply.code == NOT_LOGGED_IN ? 401 : 400;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** The AI service's envelope: errorCode "" and data, or the error's code and message. */
    private void handleAi(HttpExchange exchange, JsonObject answer) throws IOException {
        try {
            Map<String, String> p = params(exchange);
            Object data;
            synchronized (this) {
                data = route(exchange.getRequestURI().getPath(), p);
            }
            answer.addProperty("errorCode", "");
            answer.addProperty("errorMsg", "");
            if (data instanceof JsonElement) {
                answer.add("data", (JsonElement) data);
            }
        } catch (Reply reply) {
            answer.addProperty("errorCode", reply.code);
            answer.addProperty("errorMsg", reply.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("errorCode", FAILED);
            answer.addProperty("errorMsg", String.valueOf(e));
        }
        send(exchange, answer);
    }

    /** An alarm's picture or clip (asked with a subsign the server gave), or a stored picture. */
    private void sendBytes(HttpExchange exchange, String path) throws IOException {
        Map<String, String> p = params(exchange);
        byte[] body;
        synchronized (this) {
            body = path.startsWith("/picture/") ? media.get(path)
                    : subsigns.contains(p.get("subsign")) ? media.get(p.getOrDefault("id", "")) : null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/picture/") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, answer, 200);
    }

    /** The answer with an HTTP status (404 for a route the server does not serve). */
    private static void send(HttpExchange exchange, JsonObject answer, int status) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9), p);
            } else {
                decode(bytes.toString("UTF-8"), p);
            }
        }
        return p;
    }

    /** Text parts as params; a file part as its name and size (param "file", "fileSize"). */
    private static void multipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            if (part.substring(0, headEnd).contains("filename=")) {
                into.put(name, name);
                into.put(name + "Size", String.valueOf(value.length()));
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private Object route(String path, Map<String, String> p) throws Reply {
        if (path.startsWith("/store/set/")) {
            return storeSet(path.substring("/store/set/".length()), p);
        }
        if (path.startsWith("/store/get/")) {
            return storeGet(path.substring("/store/get/".length()), p);
        }
        if (path.startsWith("/store/merge/")) {
            return storeMerge(path.substring("/store/merge/".length()), p);
        }
        if (path.startsWith("/list/")) {
            String[] op = path.substring("/list/".length()).split("/", 2);
            if (op.length == 2) {
                return list(op[0], op[1], p);
            }
        }
        switch (path) {
            case "/account/register": return register(p);
            case "/account/activate": return activate(p);
            case "/account/activation/resend": return resendActivation(p);
            case "/account/zone": return zone(p);
            case "/account/login": return login(p);
            case "/account/login/code": return loginWithCode(p);
            case "/account/token/refresh": return refreshToken(p);
            case "/account/info": return info(user(p));
            case "/account/info/update": return updateInfo(p);
            case "/account/password/change": return changePassword(p);
            case "/account/password/reset": return resetPassword(p);
            case "/account/code/send": return sendCode(p);
            case "/account/code/check": return checkCode(p);
            case "/account/bind": return bindAccount(p);
            case "/account/authentication": return authentication(p);
            case "/account/authentication/set": return setAuthentication(p);
            case "/account/delete": return deleteAccount(p);
            case "/account/delete/confirm": return confirmDelete(p);
            case "/device/bind": return bindDevice(p);
            case "/device/bind/token": return bindToken(p);
            case "/device/bind/claim": return claimBindToken(p);
            case "/device/bind/query": return queryBind(p);
            case "/device/register": registerDevice(need(p, "mac"), JsonParser.parseString(need(p, "record")).getAsJsonObject()); return null;
            case "/device/event": deviceEvent(need(p, "device"), JsonParser.parseString(p.getOrDefault("event", "{}")).getAsJsonObject()); return null;
            case "/device/list": return deviceList(p);
            case "/device/rename": return renameDevice(p);
            case "/device/credentials": return deviceCredentials(p);
            case "/device/delete": return deleteDevice(p);
            case "/device/unbind": return unbindDevice(p);
            case "/device/info": return deviceJson(ownDeviceByIvid(user(p), p.get("ivid")), null);
            case "/device/status": return deviceStatus(p);
            case "/device/firstBind": return ownDevice(user(p), p.get("id")).binds == 1;
            case "/share/invite": return invite(p);
            case "/share/delete": return deleteShare(p);
            case "/share/accept": return answerInvitation(p, true);
            case "/share/reject": return answerInvitation(p, false);
            case "/share/cancel": return cancelShares(p);
            case "/share/leave": return leaveShare(p);
            case "/share/info": return shareInfo(p);
            case "/share/family": return members(user(p), true);
            case "/share/members": return members(user(p), false);
            case "/share/members/delete": return deleteMember(p);
            case "/share/permission": return permission(p);
            case "/share/code": return shareCode(p);
            case "/share/code/confirm": return confirmShareCode(p);
            case "/share/expire": return shareExpire(p);
            case "/push/front": return url() + "/push";
            case "/push/login":
            case "/push/retry":
                return storeSet("pushLogin", p);
            case "/mqtt/clientId": return issue("app-" + user(p).id);
            case "/app/init": return serverTime();
            case "/support/email": return supportMail(p);
            case "/message/system": return systemMessages(user(p));
            case "/message/offline": return offlineMessages(p);
            case "/message/face": return messageMember(p, "face");
            case "/message/media": return alarmVideo(p);
            case "/message/search": return searchMessages(p);
            case "/cloud/server": return cloudServer();
            case "/cloud/token": return cloudToken();
            case "/cloud/subsign": return subsign();
            case "/cloud/richmedia": return richMediaServer(p);
            case "/cloud/grant": return grantsOf(user(p), need(p, "mac"));
            case "/cloud/grant/user": return userGrants(user(p));
            case "/cloud/grant/activate": return activateGrant(p);
            case "/cloud/service": return services(user(p), need(p, "mac"));
            case "/cloud/service/user": return userServices(user(p));
            case "/cloud/service/expire": return serviceExpire(p);
            case "/cloud/purchase/check": return activeGrants(user(p), need(p, "mac"), null);
            case "/cloud/free/check": return freeOffer(p);
            case "/cloud/free/activate": return takeFreeOffer(p);
            case "/cloud/coupon/activate":
            case "/cloud/coupon/redeem":
                user(p);
                throw new Reply(BAD_COUPON, "coupon code does not exist");
            case "/cloud/license":
            case "/cloud/license/activate":
                user(p);
                throw new Reply(NO_LICENSE, "the device has no licence");
            case "/cloud/order/status":
            case "/cloud/order/product":
                user(p);
                throw new Reply(NO_ORDER, "no such order");
            case "/cloud/record/list":
            case "/cloud/record/dates":
            case "/cloud/record/delete":
                return recordings(path, p);
            case "/cloud/review": return reviews(p);
            case "/cloud/record/url":
            case "/cloud/record/download":
                return recording(p);
            case "/cloud/station/open": return activeGrants(user(p), need(p, "mac"), "cloudRecordServiceList") > 0 ? 1 : 0;
            case "/cloud/station/service": return stationService(p);
            case "/oauth/code": return linkCode(p);
            case "/oauth/authorize": return authorize(p);
            case "/oauth/token": return assistantToken(p);
            case "/oauth/grant": return acceptGrant(p);
            case "/rekognition/indexFaces/indexFaces": return indexFace(p);
            case "/rekognition/smart_service/optimize_custom_label_v2": return customLabel(p, false);
            case "/rekognition/smart_service/submit_custom_label_v2": return customLabel(p, true);
            default:
                throw new Reply(NO_ROUTE, "unknown request " + path);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String need(Map<String, String> p, String key) throws Reply {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply(FAILED, "missing " + key);
        }
        return value.trim();
    }

    private static int number(Map<String, String> p, String key, int otherwise) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = hash(u.salt, password);
        u.failedAttempts = 0;
        u.lockedUntil = 0;
    }

    private User user(Map<String, String> p) throws Reply {
        String id = tokens.get(p.get("accessToken"));
        if (id == null) {
            throw new Reply(NOT_LOGGED_IN, "login expired");
        }
        return userById(id);
    }

    private User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String key(String zone, String account) {
        return ("CN".equalsIgnoreCase(zone) ? "CN" : "COM") + ":" + lower(account);
    }

    /** The account of that name in the zone asked ("zone", else the port's; else its only one). */
    private User account(String account, Map<String, String> p) {
        String zone = p.get("zone");
        User u = users.get(key(zone != null && !zone.isEmpty() ? zone : portZone, account));
        if (u == null && (zone == null || zone.isEmpty())) {
            u = users.get(key("CN".equals(portZone) ? "COM" : "CN", account));
        }
        return u;
    }

    private User existing(String account, Map<String, String> p) throws Reply {
        User u = account(account, p);
        if (u == null) {
            throw new Reply(NO_ACCOUNT, "no such account");
        }
        return u;
    }

    /** Whether the SMS-code stand-in verified a code for this number since the last phone step. */
    private static boolean smsVerified(String... phones) {
        try {
            for (String phone : phones) {
                if (phone != null && !phone.isEmpty() && SMSSDK.takeVerified(phone)) {
                    return true;
                }
            }
        } catch (RuntimeException | LinkageError noAndroid) {
            return false;
        }
        return false;
    }

    private void mail(String account, String text) {
        mails.put(lower(account), text);
        System.err.println("[cloud stand-in] mail to " + account + ": " + text);
    }

    private String newCode(String purpose, String account) {
        String value = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + lower(account), new Code(value, System.currentTimeMillis() + CODE_MS));
        mail(account, purpose + " code " + value);
        return value;
    }

    private void useCode(String purpose, String account, String given) throws Reply {
        Code code = codes.get(purpose + ":" + lower(account));
        if (code == null || given == null || !code.value.equals(given.trim())) {
            throw new Reply(WRONG_CODE, "wrong code");
        }
        if (code.expires < System.currentTimeMillis()) {
            throw new Reply(CODE_EXPIRED, "code expired");
        }
        codes.remove(purpose + ":" + lower(account));
    }

    private JsonObject info(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.userName);
        o.addProperty("openId", u.openId);
        o.addProperty("userTag", u.id);
        o.addProperty("zone", u.zone);
        o.addProperty("countryCode", u.countryCode);
        o.addProperty("ipCountry", u.countryCode);
        o.addProperty("nickName", u.nickName);
        o.addProperty("realName", u.realName);
        o.addProperty("gender", u.gender);
        o.addProperty("phoneNo", u.phoneNo);
        o.addProperty("email", u.email);
        o.addProperty("authentication", u.authentication);
        o.addProperty("subscribeEdm", u.subscribeEdm);
        o.addProperty("passwordChanged", u.passwordChanged);
        JsonObject noPromotion = store.get(u.id + "/disablePromotionAd/");
        o.addProperty("disablePromotionAd", noPromotion == null || !noPromotion.has("disable") ? 0
                : Integer.parseInt(noPromotion.get("disable").getAsString().trim()));
        return o;
    }

    private JsonObject loggedIn(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        JsonObject o = info(u);
        o.addProperty("accessToken", token);
        return o;
    }

    private static JsonObject serverTime() {
        JsonObject o = new JsonObject();
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private Object register(Map<String, String> p) throws Reply {
        String name = need(p, "userName");
        String password = need(p, "password");
        String zone = "CN".equalsIgnoreCase(p.get("zone")) ? "CN" : "COM";
        User u = users.get(key(zone, name));
        if (u != null) {
            if (!u.activated) {
                newCode("activate", name);
                throw new Reply(NOT_ACTIVATED_YET, "registered, waiting for activation");
            }
            throw new Reply(ACCOUNT_EXISTS, "account exists");
        }
        u = new User();
        u.id = String.valueOf(nextUserId++);
        u.userName = name;
        u.openId = randomHex(12);
        u.zone = zone;
        u.countryCode = p.getOrDefault("countryCode", "");
        u.nickName = p.getOrDefault("nickName", "");
        u.realName = p.getOrDefault("realName", "");
        u.subscribeEdm = Boolean.parseBoolean(p.get("subscribeEdm"));
        u.activated = Boolean.parseBoolean(p.get("verified"));
        if (name.contains("@")) {
            u.email = name;
        } else {
            u.phoneNo = name;
        }
        setPassword(u, password);
        users.put(key(zone, name), u);
        if (!u.activated) {
            newCode("activate", name);
        }
        return info(u);
    }

    private Object activate(Map<String, String> p) throws Reply {
        User u = existing(need(p, "account"), p);
        useCode("activate", u.userName, p.get("code"));
        u.activated = true;
        return info(u);
    }

    private Object resendActivation(Map<String, String> p) throws Reply {
        User u = existing(need(p, "account"), p);
        if (u.activated) {
            throw new Reply(ACCOUNT_EXISTS, "account already active");
        }
        newCode("activate", u.userName);
        return null;
    }

    /** Whether the account lives in the zone asked; when it does, what the account chooser shows. */
    private Object zone(Map<String, String> p) throws Reply {
        User u = users.get(key(p.getOrDefault("zone", portZone), need(p, "account")));
        JsonObject o = new JsonObject();
        o.addProperty("exists", u != null);
        o.addProperty("activated", u != null && u.activated);
        if (u != null) {
            int owned = 0;
            for (Device d : devices.values()) {
                owned += d.owner.equals(u.id) ? 1 : 0;
            }
            o.addProperty("username", u.userName);
            o.addProperty("zone", u.zone);
            o.addProperty("country", u.countryCode);
            o.addProperty("deviceNum", String.valueOf(owned));
        }
        return o;
    }

    private Object login(Map<String, String> p) throws Reply {
        User u = existing(need(p, "userName"), p);
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) {
            throw new Reply(LOCKED, attempts(u, now));
        }
        if (!hash(u.salt, p.getOrDefault("password", "")).equals(u.passwordHash)) {
            u.failedAttempts++;
            if (u.failedAttempts >= MAX_ATTEMPTS) {
                u.lockedUntil = now + LOCK_MS;
                throw new Reply(LOCKED, attempts(u, now));
            }
            throw new Reply(WRONG_PASSWORD, attempts(u, now));
        }
        if (!u.activated) {
            throw new Reply(LOGIN_NOT_ACTIVATED, "account not activated");
        }
        u.failedAttempts = 0;
        return loggedIn(u);
    }

    /** The attempt counts, base64 JSON as the login screen reads them. */
    private static String attempts(User u, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("maxTime", MAX_ATTEMPTS);
        o.addProperty("failedAttempts", u.failedAttempts);
        o.addProperty("remainingAttempts", Math.max(0, MAX_ATTEMPTS - u.failedAttempts));
        o.addProperty("remainLockTimeMin", u.lockedUntil > now ? (u.lockedUntil - now + 59999) / 60000 : 0);
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object loginWithCode(Map<String, String> p) throws Reply {
        User u = existing(need(p, "account"), p);
        useCode("login", u.userName, p.get("code"));
        if (!u.activated) {
            throw new Reply(LOGIN_NOT_ACTIVATED, "account not activated");
        }
        return loggedIn(u);
    }

    private Object refreshToken(Map<String, String> p) throws Reply {
        // The old token stays valid: requests the app sent alongside the refresh still carry it.
        return loggedIn(user(p));
    }

    private Object updateInfo(Map<String, String> p) throws Reply {
        User u = user(p);
        if (p.containsKey("nickName")) {
            for (User other : users.values()) {
                if (other != u && !p.get("nickName").isEmpty() && other.nickName.equals(p.get("nickName"))) {
                    throw new Reply(NICKNAME_TAKEN, "nickname in use");
                }
            }
            u.nickName = p.get("nickName");
        }
        if (p.containsKey("realName")) {
            u.realName = p.get("realName");
        }
        if (p.containsKey("gender")) {
            u.gender = number(p, "gender", u.gender);
        }
        if (p.containsKey("phoneNo")) {
            u.phoneNo = p.get("phoneNo");
        }
        if (p.containsKey("subscribeEdm")) {
            u.subscribeEdm = Boolean.parseBoolean(p.get("subscribeEdm"));
        }
        return info(u);
    }

    private Object changePassword(Map<String, String> p) throws Reply {
        User u = user(p);
        String old = p.get("oldPwd");
        if (old == null ? u.passwordChanged != 1 : !hash(u.salt, old).equals(u.passwordHash)) {
            throw new Reply(WRONG_OLD_PASSWORD, "wrong password");
        }
        setPassword(u, need(p, "newPwd"));
        u.passwordChanged = 0;
        return null;
    }

    private Object resetPassword(Map<String, String> p) throws Reply {
        User u = existing(need(p, "account"), p);
        if (p.containsKey("code")) {
            useCode("reset", u.userName, p.get("code"));
        } else if (!u.resetChecked && !smsVerified(u.userName, u.phoneNo)) {
            throw new Reply(WRONG_CODE, "reset code not checked");
        }
        u.resetChecked = false;
        setPassword(u, need(p, "password"));
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(u.id)) {
                tokens.remove(e.getKey());
            }
        }
        return null;
    }

    private Object sendCode(Map<String, String> p) throws Reply {
        String purpose = need(p, "purpose");
        switch (purpose) {
            case "reset":
            case "login":
                newCode(purpose, existing(need(p, "account"), p).userName);
                return null;
            case "delete":
                User leaving = user(p);
                String link = randomHex(12);
                codes.put("delete:" + lower(leaving.userName), new Code(link, System.currentTimeMillis() + CODE_MS));
                mail(leaving.userName, "delete link " + url(leaving.zone) + "/account/delete/confirm?code=" + link);
                return null;
            case "auth":
                newCode(purpose, user(p).userName);
                return null;
            case "bind":
                User u = user(p);
                String target = need(p, "target");
                User other = users.get(key(u.zone, target));
                if (other != null && other != u) {
                    throw new Reply(ACCOUNT_EXISTS, "address in use");
                }
                newCode("bind", target);
                return null;
            default:
                throw new Reply(FAILED, "unknown code purpose");
        }
    }

    private Object checkCode(Map<String, String> p) throws Reply {
        User u = existing(need(p, "account"), p);
        String purpose = p.getOrDefault("purpose", "reset");
        Code kept = codes.get(purpose + ":" + lower(u.userName));
        useCode(purpose, u.userName, p.get("code"));
        if ("reset".equals(purpose)) {
            u.resetChecked = true;
            // the reset that follows may send the checked code again
            codes.put(purpose + ":" + lower(u.userName), kept);
        }
        return null;
    }

    private Object bindAccount(Map<String, String> p) throws Reply {
        User u = user(p);
        String target = null;
        for (String key : new String[] {"target", "email", "phone", "phoneNo", "account", "userName"}) {
            if (p.get(key) != null && !p.get(key).isEmpty()) {
                target = p.get(key);
                break;
            }
        }
        if (target == null) {
            throw new Reply(FAILED, "missing address");
        }
        String code = p.get("passCode") != null ? p.get("passCode") : p.get("code") != null ? p.get("code") : p.get("validCode");
        if (target.contains("@") || !smsVerified(target)) {
            useCode("bind", target, code);
        }
        if (target.contains("@")) {
            u.email = target;
        } else {
            u.phoneNo = target;
        }
        return info(u);
    }

    private Object authentication(Map<String, String> p) throws Reply {
        JsonObject o = new JsonObject();
        o.addProperty("authentication", user(p).authentication);
        return o;
    }

    private Object setAuthentication(Map<String, String> p) throws Reply {
        User u = user(p);
        if (p.containsKey("code") || !smsVerified(u.userName, u.phoneNo)) {
            useCode("auth", u.userName, p.get("code"));
        }
        u.authentication = number(p, "authentication", u.authentication);
        return authentication(p);
    }

    /**
     * Deletes the token's account after the SMS step for its phone; or, from the account chooser
     * (no token, "userName"), that name's account of the zone asked while the other zone has one too.
     */
    private Object deleteAccount(Map<String, String> p) throws Reply {
        User u;
        if (tokens.get(p.get("accessToken")) == null && p.get("userName") != null) {
            u = existing(p.get("userName"), p);
            if (users.get(key("CN".equals(u.zone) ? "COM" : "CN", u.userName)) == null) {
                throw new Reply(NOT_LOGGED_IN, "login expired");
            }
        } else {
            u = user(p);
            if (!smsVerified(u.userName, u.phoneNo)) {
                throw new Reply(WRONG_CODE, "phone not verified");
            }
        }
        return delete(u);
    }

    /** The delete mail's link: deletes the account the link was sent to. */
    private Object confirmDelete(Map<String, String> p) throws Reply {
        String given = need(p, "code");
        for (User u : users.values()) {
            Code code = codes.get("delete:" + lower(u.userName));
            if (code != null && code.value.equals(given) && u.zone.equals(portZone)) {
                useCode("delete", u.userName, given);
                return delete(u);
            }
        }
        throw new Reply(WRONG_CODE, "wrong code");
    }

    private Object delete(User u) {
        users.remove(key(u.zone, u.userName));
        tokens.values().removeIf(id -> id.equals(u.id));
        devices.values().removeIf(d -> d.owner.equals(u.id));
        for (Device d : devices.values()) {
            d.shares.remove(u.id);
        }
        store.keySet().removeIf(k -> k.startsWith(u.id + "/"));
        return null;
    }

    // ---------------------------------------------------------------- devices

    private Device ownDevice(User u, String id) throws Reply {
        Device d = devices.get(lower(id));
        if (d == null) {
            throw new Reply(NO_DEVICE, "no such device");
        }
        if (!d.owner.equals(u.id)) {
            throw new Reply(NO_PERMISSION, "not your device");
        }
        return d;
    }

    private Device ownDeviceByIvid(User u, String ivid) throws Reply {
        for (Device d : devices.values()) {
            if (!d.ivid.isEmpty() && d.ivid.equalsIgnoreCase(ivid)) {
                if (!d.owner.equals(u.id)) {
                    throw new Reply(NO_PERMISSION, "not your device");
                }
                return d;
            }
        }
        throw new Reply(NO_DEVICE, "no such device");
    }

    /** The device named by "id" (or "ivid") that the user owns. */
    private Device named(User u, Map<String, String> p) throws Reply {
        String id = p.get("id");
        return id != null && !id.isEmpty() ? ownDevice(u, id) : ownDeviceByIvid(u, need(p, "ivid"));
    }

    private JsonObject deviceJson(Device d, Share share) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("type", d.type);
        o.addProperty("mac", d.mac);
        o.addProperty("ipcUid", d.ipcUid);
        o.addProperty("ivid", d.ivid);
        o.addProperty("iotType", d.iotType);
        o.addProperty("name", d.name);
        o.addProperty("usage", d.usage);
        o.addProperty("username", d.username);
        o.addProperty("password", d.password);
        o.addProperty("shared", share != null);
        User owner = userById(d.owner);
        o.addProperty("owner", owner == null ? "" : owner.userName);
        if (share != null) {
            o.addProperty("permissions", share.permissions);
        }
        o.addProperty("hasCloudStorageService", activeGrants(null, d.mac, "cloudRecordServiceList") > 0);
        o.add("expiredInfo", expiry(d.mac));
        JsonObject record = registered.get(lower(d.mac));
        o.addProperty("iotPlatform", record != null && record.has("iotPlatform") && record.get("iotPlatform").getAsBoolean());
        o.addProperty("online", record != null && (!record.has("online") || record.get("online").getAsBoolean()));
        if (record != null) {
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (!o.has(e.getKey())) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        List<DiscoveryNode> channels = "station".equals(d.type) && !o.has("channelCount") ? FosNVRJNI.channelsOf(deviceNode(d.mac)) : null;
        if (channels != null && !channels.isEmpty()) {
            d.channelCount = channels.size(); // a station's: the channels of its cameras
        }
        if (d.channelCount > 0 && !o.has("channelCount")) {
            o.addProperty("channelCount", d.channelCount);
        }
        return o;
    }

    /**
     * The device side of the cloud: a device announces itself with what it is ("uid", "deviceType"
     * of a bell, "iotPlatform" or "doorbell" true, "productId", "tslModel", "sensors", "simCard"
     * {iccid...}, "hostStatus" of a gateway, "hardwareVer" and "firmwareVer" of an IoT device,
     * "online" false when it is away...). Its entry in the device list answers these;
     * registering again replaces them.
     */
    public synchronized void registerDevice(String mac, JsonObject record) {
        registered.put(lower(mac), record.deepCopy());
        Device d = devices.get(lower(mac));
        if (d != null) {
            announce(d);
        }
    }

    /** An IoT device's presence on its MQTT topic: "/device/PRODUCT/IVID/online" (or "offline"). */
    private void announce(Device d) {
        JsonObject record = registered.get(lower(d.mac));
        if (record != null && record.has("productId") && !d.ivid.isEmpty()) {
            boolean online = !record.has("online") || record.get("online").getAsBoolean();
            mqttPublish("/device/" + record.get("productId").getAsString() + "/" + d.ivid + "/" + (online ? "online" : "offline"),
                    record.toString(), true);
        }
    }

    /** The device's own registration, by mac, ivid, "uid" or "iccid" of its card (null when none). */
    private JsonObject registration(String id) {
        if (registered.containsKey(lower(id))) {
            return registered.get(lower(id));
        }
        for (Device d : devices.values()) {
            if (!d.ivid.isEmpty() && d.ivid.equalsIgnoreCase(id) && registered.containsKey(lower(d.mac))) {
                return registered.get(lower(d.mac));
            }
        }
        for (JsonObject record : registered.values()) {
            if (record.has("uid") && lower(record.get("uid").getAsString()).equals(lower(id))
                    || record.has("simCard") && record.getAsJsonObject("simCard").has("iccid")
                    && record.getAsJsonObject("simCard").get("iccid").getAsString().equalsIgnoreCase(id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Publishes an operator entry (the newest app version, banners, device functions...): the
     * answer of "/store/get/WHAT" to every account that stored no value of its own.
     */
    public synchronized void publish(String what, JsonObject value) {
        published.put(what, value.deepCopy());
    }

    /** Publishes an operator entry that is a list (the AI label catalogue...), answered as it is. */
    public synchronized void publishList(String what, JsonArray value) {
        publishedLists.put(what, value.deepCopy());
    }

    /**
     * Publishes a firmware for a hardware version: "version" (compared part by part with the
     * "firmwareVer" a device asks with, or of "type" 1 with its "hardwareVer") and what the app
     * reads of it (type, downloadUri, version1, version2...; "detailsId", its upgrade task;
     * "desEnglish" and "desChinese", or "desc" ({"en", "zh"}), its notes; "timeoutSeconds", how long an IoT device's upgrade
     * may go without telling its progress).
     */
    public synchronized void publishFirmware(String hardwareVer, JsonObject entry) {
        firmware.computeIfAbsent(lower(hardwareVer), k -> new JsonArray()).add(entry.deepCopy());
    }

    /** The firmware entry published at this download address, null for none. */
    public synchronized JsonObject firmwareAt(String downloadUri) {
        return entryWith("downloadUri", downloadUri);
    }

    /** The published firmware entry whose term is that value, null for none. */
    private JsonObject entryWith(String term, String value) {
        for (JsonArray entries : firmware.values()) {
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.has(term) && entry.get(term).getAsString().equals(value)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** {"firmwareList": [the entries newer than "firmwareVer", newest first]}, or null when there are none. */
    private Object newerFirmware(Map<String, String> p) {
        JsonArray newer = newer(p.getOrDefault("hardwareVer", ""), p.getOrDefault("firmwareVer", ""));
        if (newer.size() == 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("firmwareList", newer);
        return o;
    }

    /**
     * The entries published for this hardware version that are newer than firmwareVer (one of
     * "type" 1, which replaces the hardware part, newer than hardwareVer), newest first.
     */
    private JsonArray newer(String hardwareVer, String firmwareVer) {
        JsonArray newer = new JsonArray();
        for (JsonElement e : firmware.getOrDefault(lower(hardwareVer), new JsonArray())) {
            if (compareVersions(e.getAsJsonObject().get("version").getAsString(),
                    hardwarePart(e.getAsJsonObject()) ? hardwareVer : firmwareVer) > 0) {
                newer.add(e.deepCopy());
            }
        }
        newer.asList().sort((a, b) -> compareVersions(b.getAsJsonObject().get("version").getAsString(),
                a.getAsJsonObject().get("version").getAsString()));
        return newer;
    }

    /** The newest of the entries published for this hardware version, if newer than firmwareVer; else null. */
    private JsonObject newest(String hardwareVer, String firmwareVer) {
        JsonArray newer = newer(hardwareVer, firmwareVer);
        return newer.size() == 0 ? null : newer.get(0).getAsJsonObject();
    }

    /**
     * An NVR's ("version": its "hardware_firmware"): {"firmware": the newest published for its
     * hardware, newer than its firmware}; an IoT device's ("ivid"): that of the hardware and firmware
     * versions it registered with ("hardwareVer", "firmwareVer"), with its "deviceId",
     * "currentVersion", "productId" (its tslModel's), the entry's task ("taskId") and notes in the
     * asker's language ("firmwareDescription"). Null when there is none.
     */
    private JsonObject deviceFirmware(String what, Map<String, String> p) {
        if ("nvrFirmware".equals(what)) {
            String[] version = p.getOrDefault("version", "").split("_", 2);
            JsonObject entry = newest(version[0], version.length > 1 ? version[1] : "");
            JsonObject o = new JsonObject();
            o.add("firmware", entry);
            return entry == null ? null : o;
        }
        JsonObject record = registration(p.getOrDefault("ivid", ""));
        if (record == null || !record.has("hardwareVer") || !record.has("firmwareVer")) {
            return null;
        }
        String hardwareVer = record.get("hardwareVer").getAsString();
        String firmwareVer = record.get("firmwareVer").getAsString();
        JsonObject entry = newest(hardwareVer, firmwareVer);
        if (entry != null) {
            entry.addProperty("deviceId", p.get("ivid"));
            entry.addProperty("currentVersion", hardwareVer + "_" + firmwareVer);
            entry.addProperty("productId", productId(record));
            entry.add("taskId", entry.get("detailsId"));
            boolean zh = "zh".equals(p.get("lang"));
            // the notes published under their own name, else in "desc" ({"en": ..., "zh": ...}; zh falls back to en)
            JsonObject desc = entry.has("desc") ? JsonParser.parseString(entry.get("desc").getAsString()).getAsJsonObject() : new JsonObject();
            entry.add("firmwareDescription", entry.has(zh ? "desChinese" : "desEnglish") ? entry.get(zh ? "desChinese" : "desEnglish")
                    : desc.get(zh && desc.has("zh") ? "zh" : "en"));
        }
        return entry;
    }

    /** The product of an IoT device: that of its tslModel, else its "productId"; null for none. */
    private static String productId(JsonObject record) {
        JsonObject model = record.has("tslModel") ? record.getAsJsonObject("tslModel") : new JsonObject();
        return model.has("productId") ? model.get("productId").getAsString()
                : record.has("productId") ? record.get("productId").getAsString() : null;
    }

    /** Whether a firmware entry is of type 1, the hardware part of a version. */
    public static boolean hardwarePart(JsonObject entry) {
        return entry.has("type") && entry.get("type").getAsInt() == 1;
    }

    /** The device stand-in's own device of this MAC (com.fossdk's registry), null for none. */
    private static DiscoveryNode deviceNode(String mac) {
        for (DiscoveryNode node : FosSdkJNI.registeredDevices()) {
            if (mac.equalsIgnoreCase(node.mac)) {
                return node;
            }
        }
        return null;
    }

    /**
     * An upgrade's state as the app stored it ("/store/set/upgradeStatus": ivid, taskId,
     * upgradeStatu), done (3) once the device runs the version of its task (of type 1, as its
     * hardware part; a ring bell's in the versions under its properties); asked for another task ("detailsId"), none.
     */
    private JsonObject upgradeStatus(JsonObject stored, Map<String, String> p) {
        String task = stored.has("taskId") ? stored.get("taskId").getAsString() : "";
        if (!task.equals(p.getOrDefault("detailsId", task))) {
            return null;
        }
        JsonObject entry = entryWith("detailsId", task);
        Device d = deviceByIvid(p.getOrDefault("ivid", ""));
        DiscoveryNode node = d == null ? null : deviceNode(d.mac);
        JsonObject bell = bellVersion(registration(p.getOrDefault("ivid", "")));
        if (entry != null && (node != null && entry.get("version").getAsString().equals(
                hardwarePart(entry) ? FosSdkJNI.deviceState(node, "hardwareVer") : node.version)
                || bell != null && entry.get("version").equals(bell.get(hardwarePart(entry) ? "sysVersion" : "appVersion")))) {
            stored.addProperty("upgradeStatu", 3);
        }
        return stored;
    }

    /** A ring bell's versions as it registered them under its properties ("version": sysVersion, appVersion), null for none. */
    private static JsonObject bellVersion(JsonObject record) {
        JsonObject properties = record != null && record.has("properties") ? record.getAsJsonObject("properties") : new JsonObject();
        return properties.has("version") ? properties.getAsJsonObject("version") : null;
    }

    /** The device of this ivid (or MAC), null for none. */
    private Device deviceByIvid(String id) {
        for (Device d : devices.values()) {
            if (d.mac.equalsIgnoreCase(id) || !d.ivid.isEmpty() && d.ivid.equalsIgnoreCase(id)) {
                return d;
            }
        }
        return null;
    }

    /**
     * The IoT device's part once the app asked it to run an upgrade task ("/store/set/upgradeStatus"
     * with its "ivid" and "taskId"): a device registered with its versions and product takes the
     * task's published entry, tells its progress on "/device/PRODUCT/DEVICE/firmware/progress" to
     * the end, runs the new version (of type 1 its hardware part) and reports it (its registration
     * and its device stand-in), then tells that it is complete. A ring bell that registered its
     * versions under its properties runs it at once (of type 1 its system part, else its app part).
     */
    private void takeTask(Map<String, String> p) {
        String deviceId = p.getOrDefault("ivid", "");
        JsonObject record = registration(deviceId);
        JsonObject entry = entryWith("detailsId", p.getOrDefault("taskId", ""));
        String product = record == null ? null : productId(record);
        if (entry == null || product == null || !record.has("firmwareVer")) {
            JsonObject bell = entry == null ? null : bellVersion(record);
            if (bell != null) {
                bell.addProperty(hardwarePart(entry) ? "sysVersion" : "appVersion", entry.get("version").getAsString());
            }
            return;
        }
        String topic = "/device/" + product + "/" + deviceId + "/firmware/progress";
        Device d = deviceByIvid(deviceId);
        Thread device = new Thread(() -> {
            try {
                for (int progress = 0; progress <= 100; progress += 10) {
                    Thread.sleep(100); // its download
                    mqttPublish(topic, "{\"success\":true,\"progress\":" + progress + ",\"complete\":false}");
                }
            } catch (InterruptedException e) {
                return;
            }
            String version = entry.get("version").getAsString();
            DiscoveryNode node = d == null ? null : deviceNode(d.mac);
            synchronized (CloudServer.this) {
                record.addProperty(hardwarePart(entry) ? "hardwareVer" : "firmwareVer", version);
            }
            if (node != null && hardwarePart(entry)) {
                FosSdkJNI.setDeviceState(node, "hardwareVer", version);
            } else if (node != null) {
                node.version = version;
            }
            mqttPublish(topic, "{\"success\":true,\"progress\":100,\"complete\":true}");
        }, "iot-device-upgrade");
        device.setDaemon(true);
        device.start();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long n = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    /** The MQTT server of an own device that has an ivid: its ivid and the broker's address. */
    private Object mqttServer(User u, Map<String, String> p) {
        Device d = devices.get(lower(p.getOrDefault("mac", "")));
        if (d == null || !d.owner.equals(u.id) || d.ivid.isEmpty()) {
            return null;
        }
        JsonObject server = new JsonObject();
        server.addProperty("ipOrHost", "127.0.0.1");
        server.addProperty("port", brokerPort);
        JsonObject o = new JsonObject();
        o.addProperty("ivid", d.ivid);
        o.add("devServerInfo", server);
        return o;
    }

    private Device create(User u, Map<String, String> p, String mac) {
        Device d = new Device();
        d.id = mac;
        d.mac = mac;
        d.type = p.getOrDefault("type", "camera");
        d.owner = u.id;
        JsonObject record = registered.get(lower(mac));
        if ("iot".equals(d.type) || record != null && (record.has("iotPlatform") && record.get("iotPlatform").getAsBoolean()
                || record.has("doorbell") && record.get("doorbell").getAsBoolean())) {
            d.ivid = p.containsKey("ivid") ? p.get("ivid") : "iv" + randomHex(8);
        }
        apply(d, p);
        devices.put(lower(mac), d);
        announce(d);
        return d;
    }

    private static void apply(Device d, Map<String, String> p) {
        if (p.get("iotType") != null) {
            d.iotType = number(p, "iotType", d.iotType);
        }
        if (p.get("ipcUid") != null) {
            d.ipcUid = p.get("ipcUid");
        }
        if (p.get("name") != null) {
            d.name = p.get("name");
        }
        if (p.get("username") != null) {
            d.username = p.get("username");
        }
        if (p.get("password") != null) {
            d.password = p.get("password");
        }
        d.updated = System.currentTimeMillis();
    }

    private Object bindDevice(Map<String, String> p) throws Reply {
        User u = user(p);
        String mac = need(p, "mac");
        Device d = devices.get(lower(mac));
        if (d != null) {
            if (!d.owner.equals(u.id)) {
                throw new Reply(DEVICE_TAKEN, "bound to another account");
            }
            if (!Boolean.parseBoolean(p.get("keep"))) {
                throw new Reply(DEVICE_ADDED, "already added");
            }
            apply(d, p);
            return deviceJson(d, null);
        }
        d = create(u, p, mac);
        d.binds = binds(mac) + 1;
        bindCounts.put(lower(mac), d.binds);
        return deviceJson(d, null);
    }

    private final Map<String, Integer> bindCounts = new HashMap<>();

    private int binds(String mac) {
        Integer n = bindCounts.get(lower(mac));
        return n == null ? 0 : n;
    }

    private Object bindToken(Map<String, String> p) throws Reply {
        User u = user(p);
        String token = randomHex(8);
        bindTokens.put(token, u.id);
        return token;
    }

    /** The device side of QR/BLE pairing: a device binds itself to the token's account. */
    private Object claimBindToken(Map<String, String> p) throws Reply {
        String token = need(p, "bindToken");
        String owner = bindTokens.get(token);
        if (owner == null) {
            throw new Reply(FAILED, "unknown bind token");
        }
        String mac = need(p, "mac");
        Device d = devices.get(lower(mac));
        if (d != null && !d.owner.equals(owner)) {
            throw new Reply(DEVICE_TAKEN, "bound to another account");
        }
        if (d == null) {
            d = create(userById(owner), p, mac);
            d.binds = binds(mac) + 1;
            bindCounts.put(lower(mac), d.binds);
        }
        boundByToken.put(token, d.id);
        return deviceJson(d, null);
    }

    private Object queryBind(Map<String, String> p) throws Reply {
        User u = user(p);
        String token = p.get("token");
        if (token != null) {
            if (!u.id.equals(bindTokens.get(token))) {
                throw new Reply(FAILED, "unknown bind token");
            }
            return boundByToken.getOrDefault(token, "");
        }
        String ivid = need(p, "ivid");
        for (Device d : devices.values()) {
            if (!d.ivid.isEmpty() && d.ivid.equalsIgnoreCase(ivid)) {
                if (!d.owner.equals(u.id)) {
                    throw new Reply(DEVICE_ADDED, "bound to another account");
                }
                return d.id;
            }
        }
        // a ring bell that registered itself under its own ivid and is online binds to the caller
        for (Map.Entry<String, JsonObject> e : registered.entrySet()) {
            JsonObject record = e.getValue();
            if (record.has("uid") && record.get("uid").getAsString().equalsIgnoreCase(ivid)
                    && (!record.has("online") || record.get("online").getAsBoolean()) && !devices.containsKey(e.getKey())) {
                Map<String, String> bind = new HashMap<>();
                bind.put("type", "iot");
                bind.put("iotType", "2");
                bind.put("ivid", record.get("uid").getAsString());
                Device d = create(u, bind, e.getKey());
                d.binds = binds(d.mac) + 1;
                bindCounts.put(lower(d.mac), d.binds);
                return d.id;
            }
        }
        throw new Reply(NOT_ONLINE_YET, "the device is not online yet");
    }

    private Object deviceList(Map<String, String> p) throws Reply {
        User u = user(p);
        JsonObject lists = new JsonObject();
        for (String key : new String[] {"cameras", "nvrs", "stations", "iotDevices"}) {
            lists.add(key, new JsonArray());
        }
        long now = System.currentTimeMillis();
        for (Device d : devices.values()) {
            Share share = d.shares.get(u.id);
            if (share != null && (share.pending || share.expires != 0 && share.expires < now)) {
                share = null;
            }
            if (!d.owner.equals(u.id) && share == null) {
                continue;
            }
            String key = "nvr".equals(d.type) ? "nvrs" : "station".equals(d.type) ? "stations"
                    : "iot".equals(d.type) ? "iotDevices" : "cameras";
            lists.getAsJsonArray(key).add(deviceJson(d, share));
        }
        return lists;
    }

    private Object renameDevice(Map<String, String> p) throws Reply {
        Device d = named(user(p), p);
        d.name = need(p, "name");
        if (p.containsKey("usage")) {
            d.usage = number(p, "usage", d.usage);
        }
        d.updated = System.currentTimeMillis();
        return deviceJson(d, null);
    }

    private Object deviceCredentials(Map<String, String> p) throws Reply {
        Device d = named(user(p), p);
        d.username = p.getOrDefault("username", d.username);
        d.password = p.getOrDefault("password", d.password);
        d.updated = System.currentTimeMillis();
        return null;
    }

    private Object deleteDevice(Map<String, String> p) throws Reply {
        User u = user(p);
        String id = p.get("id");
        Device d = id != null && !id.isEmpty() ? devices.get(lower(id)) : null;
        if (d == null && p.get("ivid") != null) {
            d = ownDeviceByIvid(u, p.get("ivid"));
        }
        if (d == null) {
            throw new Reply(NO_DEVICE, "no such device");
        }
        if (!d.owner.equals(u.id)) {
            if (d.shares.remove(u.id) == null) {
                throw new Reply(NO_PERMISSION, "not your device");
            }
            return null;
        }
        devices.remove(lower(d.id));
        return null;
    }

    /** A device taken over: its bind to another account (its former owner) goes; the asker's stays. */
    private Object unbindDevice(Map<String, String> p) throws Reply {
        User u = user(p);
        Device d = devices.get(lower(need(p, "mac")));
        if (d != null && !d.owner.equals(u.id)) {
            devices.remove(lower(d.id));
        }
        return null;
    }

    private Object deviceStatus(Map<String, String> p) throws Reply {
        User u = user(p);
        JsonArray states = new JsonArray();
        for (String ivid : p.getOrDefault("ivids", "").split(",")) {
            for (Device d : devices.values()) {
                if (!ivid.trim().isEmpty() && d.ivid.equalsIgnoreCase(ivid.trim())
                        && (d.owner.equals(u.id) || d.shares.containsKey(u.id))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ivid", d.ivid);
                    o.addProperty("lastTime", d.updated);
                    states.add(o);
                }
            }
        }
        return states;
    }

    // ---------------------------------------------------------------- sharing

    private User userByIdOrName(String user, String zone) {
        User u = userById(user);
        return u != null ? u : users.get(key(zone, user));
    }

    private static long expiry(int days) {
        return days > 0 ? System.currentTimeMillis() + days * 24L * 3600 * 1000 : 0;
    }

    private Object invite(Map<String, String> p) throws Reply {
        User owner = user(p);
        Device d = ownDevice(owner, need(p, "mac"));
        User to = userByIdOrName(need(p, "user"), owner.zone);
        if (to == null || to == owner) {
            throw new Reply(NO_USER, "no such user");
        }
        Share share = d.shares.get(to.id);
        if (share != null && !Boolean.parseBoolean(p.get("update"))) {
            throw new Reply(ALREADY_SHARED, "already shared");
        }
        if (share == null) {
            share = new Share();
            share.userId = to.id;
            share.permissions = "{\"controlDev\":false,\"viewVideo\":true,\"pushMsg\":true}";
            share.pending = true;
            d.shares.put(to.id, share);
            JsonObject notice = new JsonObject();
            notice.addProperty("code", "PG-USER-INVITATION");
            notice.addProperty("read", false);
            notice.addProperty("title", owner.userName + " shares " + d.name);
            notice.addProperty("devName", d.name);
            notice.addProperty("mac", d.mac);
            notice.addProperty("ipcMac", d.mac);
            notice.addProperty("owner", owner.userName);
            addSystemMessage(to, notice);
            share.notice = notice.get("id").getAsString();
        }
        share.name = p.getOrDefault("name", to.nickName.isEmpty() ? to.userName : to.nickName);
        share.family = Boolean.parseBoolean(p.get("family"));
        share.days = number(p, "days", -1);
        share.expires = expiry(share.days);
        String permissions = p.get("permissions");
        if (permissions != null && permissions.trim().startsWith("{")) {
            share.permissions = permissions;
        }
        return null;
    }

    /** The invited user takes ("accept") or turns down an invitation to the device "mac". */
    private Object answerInvitation(Map<String, String> p, boolean accept) throws Reply {
        User u = user(p);
        Device d = devices.get(lower(need(p, "mac")));
        Share share = d == null ? null : d.shares.get(u.id);
        if (share == null || !share.pending) {
            throw new Reply(NO_DEVICE, "no invitation");
        }
        JsonArray notices = systemMessages.getOrDefault(u.id, new JsonArray());
        for (JsonElement e : notices.deepCopy()) {
            if (share.notice.equals(e.getAsJsonObject().get("id").getAsString())) {
                notices.remove(e);
            }
        }
        if (accept) {
            share.pending = false;
            share.expires = expiry(share.days);
        } else {
            d.shares.remove(u.id);
        }
        return null;
    }

    private Object deleteShare(Map<String, String> p) throws Reply {
        Device d = ownDevice(user(p), need(p, "mac"));
        if (d.shares.remove(need(p, "userId")) == null) {
            throw new Reply(NO_USER, "not shared with this user");
        }
        return null;
    }

    private Object cancelShares(Map<String, String> p) throws Reply {
        ownDevice(user(p), need(p, "mac")).shares.clear();
        return null;
    }

    private Object leaveShare(Map<String, String> p) throws Reply {
        User u = user(p);
        Device d = devices.get(lower(need(p, "mac")));
        if (d == null || d.shares.remove(u.id) == null) {
            throw new Reply(NO_DEVICE, "not shared with you");
        }
        return null;
    }

    /** A user the account shares with, as the app's Member reads it. */
    private JsonObject member(User u, Share share) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("email", u.userName);
        o.addProperty("name", share != null && share.name != null ? share.name
                : u.nickName.isEmpty() ? u.userName : u.nickName);
        // 1 invited, 2 in effect
        o.addProperty("status", share != null && share.pending ? 1 : 2);
        if (share != null) {
            o.addProperty("days", share.days);
            o.addProperty("familyMember", share.family);
            o.addProperty("expireTime", share.expires);
        }
        return o;
    }

    /** A user the account shares with, as the app's CommontMember reads it. */
    private static JsonObject commonMember(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("memberAccount", Integer.parseInt(u.id));
        o.addProperty("memberNickname", u.nickName.isEmpty() ? u.userName : u.nickName);
        return o;
    }

    private Object shareInfo(Map<String, String> p) throws Reply {
        Device d = ownDevice(user(p), need(p, "mac"));
        JsonArray members = new JsonArray();
        for (Share share : d.shares.values()) {
            User u = userById(share.userId);
            if (u != null) {
                members.add(member(u, share));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("mac", d.mac);
        o.add("members", members);
        return o;
    }

    private Object members(User owner, boolean familyOnly) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (Device d : devices.values()) {
            if (!d.owner.equals(owner.id)) {
                continue;
            }
            for (Share share : d.shares.values()) {
                User u = userById(share.userId);
                if (u != null && (!familyOnly || share.family) && !found.containsKey(u.id)) {
                    found.put(u.id, familyOnly ? member(u, share) : commonMember(u));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : found.values()) {
            list.add(o);
        }
        return list;
    }

    private Object deleteMember(Map<String, String> p) throws Reply {
        User owner = user(p);
        String userId = need(p, "userId");
        for (Device d : devices.values()) {
            if (d.owner.equals(owner.id)) {
                d.shares.remove(userId);
            }
        }
        return null;
    }

    private Object permission(Map<String, String> p) throws Reply {
        User u = user(p);
        Device d = devices.get(lower(need(p, "mac")));
        if (d == null) {
            throw new Reply(NO_DEVICE, "no such device");
        }
        String userId = p.getOrDefault("userId", "");
        if (userId.isEmpty()) {
            if (d.owner.equals(u.id)) {
                return "{\"controlDev\":true,\"viewVideo\":true,\"pushMsg\":true}";
            }
            userId = u.id;
        } else if (!d.owner.equals(u.id)) {
            throw new Reply(NO_PERMISSION, "not your device");
        }
        Share share = d.shares.get(userId);
        if (share == null || share.pending) {
            throw new Reply(NO_PERMISSION, "not shared");
        }
        return share.permissions;
    }

    private Object shareCode(Map<String, String> p) throws Reply {
        User owner = user(p);
        Device d = ownDevice(owner, need(p, "mac"));
        ShareCode code = new ShareCode();
        code.deviceId = d.id;
        code.owner = owner.id;
        code.permissions = p.get("permissions");
        code.days = number(p, "days", -1);
        code.expires = System.currentTimeMillis() + CODE_MS;
        String value = randomHex(6);
        shareCodes.put(value, code);
        JsonObject o = new JsonObject();
        o.addProperty("msg", value);
        o.addProperty("time", code.expires);
        return o.toString();
    }

    private Object confirmShareCode(Map<String, String> p) throws Reply {
        User u = user(p);
        ShareCode code = shareCodes.get(need(p, "code"));
        if (code == null) {
            throw new Reply(CODE_EXPIRED, "share code not valid");
        }
        if (code.expires < System.currentTimeMillis()) {
            throw new Reply(SHARE_CODE_EXPIRED, "share code expired");
        }
        Device d = devices.get(lower(code.deviceId));
        if (d == null || !d.owner.equals(code.owner)) {
            throw new Reply(NO_DEVICE, "device no longer shared");
        }
        if (d.owner.equals(u.id)) {
            throw new Reply(OWN_DEVICE, "your own device");
        }
        shareCodes.remove(p.get("code"));
        Share share = new Share();
        share.userId = u.id;
        share.name = u.nickName.isEmpty() ? u.userName : u.nickName;
        share.days = code.days;
        share.expires = expiry(code.days);
        share.permissions = code.permissions != null && code.permissions.trim().startsWith("{")
                ? code.permissions : "{\"controlDev\":false,\"viewVideo\":true,\"pushMsg\":true}";
        d.shares.put(u.id, share);
        return deviceJson(d, share);
    }

    private Object shareExpire(Map<String, String> p) throws Reply {
        Device d = ownDevice(user(p), need(p, "mac"));
        int[] periods = {1, 7, 30};
        int index = number(p, "index", -1);
        int days = index >= 0 && index < periods.length ? periods[index] : -1;
        for (Share share : d.shares.values()) {
            share.days = days;
            share.expires = expiry(days);
        }
        return null;
    }

    // ---------------------------------------------------------------- other

    /** Records the support mail (lastMail of "mailTo" shows it); "0" when it is taken. */
    private Object supportMail(Map<String, String> p) throws Reply {
        User u = user(p);
        String ticket = "T" + (nextTicket++);
        mail(need(p, "mailTo"), "ticket " + ticket + " from " + u.userName + ": " + p.getOrDefault("mailTopic", "")
                + "\n" + p.getOrDefault("mailContent", "") + "\ndevices: " + p.getOrDefault("mailMacs", ""));
        return "0";
    }

    /** Key of a stored value: account, what is stored, and the device it is about (if any). */
    private String storeKey(User u, String what, Map<String, String> p) {
        String device = p.get("mac") != null ? p.get("mac") : p.get("ivid") != null ? p.get("ivid")
                : p.get("iccid") != null ? p.get("iccid") : "";
        return u.id + "/" + what + "/" + lower(device);
    }

    private Object storeSet(String what, Map<String, String> p) throws Reply {
        User u = user(p);
        JsonObject value = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (COMMON.contains(e.getKey())) {
                continue;
            }
            String v = e.getValue();
            JsonElement json = null;
            if (v.startsWith("{") || v.startsWith("[")) {
                try {
                    json = JsonParser.parseString(v);
                } catch (RuntimeException notJson) {
                    json = null;
                }
            }
            if (json != null) {
                value.add(e.getKey(), json);
            } else {
                value.addProperty(e.getKey(), v);
            }
        }
        boolean properties = "properties".equals(what);
        if (properties) {
            value.remove("ivid"); // the device the properties are filed under, not one of them
        }
        store.put(storeKey(u, what, p), value);
        Device d = properties || "gatewayInfo".equals(what) ? deviceByIvid(p.get("ivid")) : null;
        if (d != null) {
            // a device's properties or gateway info are a change of it (its lastTime), and name it where they give "deviceName"
            d.name = p.getOrDefault("deviceName", d.name);
            d.updated = System.currentTimeMillis();
        }
        if ("upgradeStatus".equals(what)) {
            takeTask(p);
        }
        return null;
    }

    /**
     * What was stored; else what the server itself knows: firmware published for the hardware
     * version (of a camera, an NVR, an IoT device), a device's MQTT server, a bell's kind or a 4G device's SIM card from the device's own
     * registration, the voice-assistant skill's link, an operator entry.
     */
    private Object storeGet(String what, Map<String, String> p) throws Reply {
        User u = user(p);
        if ("firmware".equals(what)) {
            return newerFirmware(p);
        }
        if ("nvrFirmware".equals(what) || "iotFirmware".equals(what)) {
            return deviceFirmware(what, p);
        }
        if ("mqttServer".equals(what) && !store.containsKey(storeKey(u, what, p))) {
            return mqttServer(u, p);
        }
        if ("alexaSkill".equals(what) && !store.containsKey(storeKey(u, what, p))) {
            JsonObject o = new JsonObject();
            o.addProperty("linked", assistantLinks.containsKey(u.id)); // the skill's status: the link the assistant accepted
            return o;
        }
        JsonObject value = store.get(storeKey(u, what, p));
        if ("upgradeStatus".equals(what) && value != null) {
            return upgradeStatus(value.deepCopy(), p);
        }
        value = value != null ? value : known(what, p);
        if (value == null && publishedLists.containsKey(what)) {
            return publishedLists.get(what).deepCopy();
        }
        return value == null ? null : value.deepCopy();
    }

    /**
     * What the server knows of a value no account stored: a bell's kind, a device's properties,
     * a gateway's host status (with its presence) or a 4G device's SIM card from the device's own
     * registration; else an operator entry.
     */
    private JsonObject known(String what, Map<String, String> p) {
        JsonObject record = registration(p.getOrDefault("mac", p.getOrDefault("ivid", p.getOrDefault("iccid", ""))));
        if ("ringbell".equals(what) && record != null && record.has("deviceType")) {
            JsonObject o = new JsonObject();
            o.add("deviceType", record.get("deviceType"));
            return o;
        }
        if (("simCard".equals(what) || "properties".equals(what)) && record != null && record.has(what)) {
            return record.getAsJsonObject(what);
        }
        if ("hostStatus".equals(what) && record != null) {
            // a gateway's state as it registered it, online while it registered itself present
            JsonObject o = record.has(what) ? record.getAsJsonObject(what).deepCopy() : new JsonObject();
            o.addProperty("online", !record.has("online") || record.get("online").getAsBoolean() ? 1 : 0);
            return o;
        }
        return published.get(what);
    }

    /** Like storeSet, but keeps what was stored before under the names not given now. */
    private Object storeMerge(String what, Map<String, String> p) throws Reply {
        String key = storeKey(user(p), what, p);
        JsonObject before = store.containsKey(key) ? store.get(key) : known(what, p);
        storeSet(what, p);
        if (before != null) {
            JsonObject now = store.get(key);
            for (Map.Entry<String, JsonElement> e : before.entrySet()) {
                if (!now.has(e.getKey())) {
                    now.add(e.getKey(), e.getValue());
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- keyed lists

    /**
     * Lists of items per account and KEY (rules, faces, prompt words, labels...). Each item has an
     * id under the param "idKey" (default "id"); items put with a "mac" or "ivid" carry it and a get
     * with one returns only theirs. put: adds "item" (JSON), or replaces the item of the same id;
     * patch: sets the given params on the item "id"; remove: drops the items "id" (ids separated
     * by commas).
     */
    private Object list(String op, String what, Map<String, String> p) throws Reply {
        User u = user(p);
        JsonArray items = lists.computeIfAbsent(u.id + "/" + what, k -> new JsonArray());
        String idKey = p.getOrDefault("idKey", "id");
        String device = p.get("mac") != null ? "mac" : p.get("ivid") != null ? "ivid" : null;
        switch (op) {
            case "get": {
                JsonArray out = new JsonArray();
                for (JsonElement item : items) {
                    JsonObject o = item.getAsJsonObject();
                    if (device == null || !o.has(device) || lower(o.get(device).getAsString()).equals(lower(p.get(device)))) {
                        out.add(o.deepCopy());
                    }
                }
                return out;
            }
            case "put": {
                JsonElement given = JsonParser.parseString(need(p, "item"));
                if (!given.isJsonObject()) {
                    throw new Reply(FAILED, "item is not an object");
                }
                JsonObject item = given.getAsJsonObject();
                String id = p.get("id") != null ? p.get("id")
                        : item.has(idKey) && !item.get(idKey).isJsonNull() ? item.get(idKey).getAsString() : "";
                if (id.isEmpty()) {
                    id = String.valueOf(nextItemId++);
                }
                item.addProperty(idKey, id);
                if (device != null) {
                    item.addProperty(device, p.get(device));
                }
                JsonObject old = find(items, idKey, id);
                if (old != null) {
                    items.remove(old);
                }
                items.add(item);
                return item.deepCopy();
            }
            case "patch": {
                JsonObject item = find(items, idKey, need(p, "id"));
                if (item == null) {
                    throw new Reply(FAILED, "no such item");
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (COMMON.contains(e.getKey()) || "idKey".equals(e.getKey()) || "id".equals(e.getKey())) {
                        continue;
                    }
                    String v = e.getValue();
                    if (v.startsWith("{") || v.startsWith("[")) {
                        item.add(e.getKey(), JsonParser.parseString(v));
                    } else if ("true".equals(v) || "false".equals(v)) {
                        item.addProperty(e.getKey(), Boolean.parseBoolean(v));
                    } else {
                        item.addProperty(e.getKey(), v);
                    }
                }
                return item.deepCopy();
            }
            case "remove": {
                for (String id : need(p, "id").split(",")) {
                    JsonObject item = find(items, idKey, id.trim());
                    if (item != null) {
                        items.remove(item);
                    }
                }
                return null;
            }
            default:
                throw new Reply(FAILED, "unknown list request " + op);
        }
    }

    private static JsonObject find(JsonArray items, String idKey, String id) {
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (o.has(idKey) && !o.get(idKey).isJsonNull() && o.get(idKey).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- messages

    /**
     * Posts an alarm message for the owner of a device (and those it is shared with): a JSON object
     * with at least "mac"; the server gives it its "id" (rising), the device's "mac" (a station's
     * alarm, with "stationMac", keeps the camera it names and gets the "devType" of a station's
     * camera, 1) and "time" when missing. Optional
     * members read by requests: "mediaId", "face" {width, height, left, top}, "video" {startTime,
     * endTime}, "labels" [..], "faces" [{"baseId" of a face the owner stored, width, height, left,
     * top}]: each face the owner knows gets its "faceName" and "userid".
     */
    public synchronized long addMessage(String mac, JsonObject message) {
        return addMessage(mac, message, null);
    }

    /**
     * Posts an alarm message with its picture or clip: the bytes are served at "/richmedia" under
     * the message's "mediaId" (given one when missing) to those holding a subsign.
     */
    public synchronized long addMessage(String mac, JsonObject message, byte[] pictureOrClip) {
        long id = nextMessageId++;
        JsonObject m = message.deepCopy();
        if (pictureOrClip != null) {
            if (!m.has("mediaId")) {
                m.addProperty("mediaId", "M" + id);
            }
            media.put(m.get("mediaId").getAsString(), pictureOrClip.clone());
        }
        m.addProperty("id", id);
        if (!m.has("stationMac") || !m.has("mac")) {
            m.addProperty("mac", mac);
        }
        Device station = m.has("stationMac") ? devices.get(lower(m.get("stationMac").getAsString())) : null;
        if (station != null && "station".equals(station.type)) {
            m.addProperty("devType", 1);
        }
        if (!m.has("time")) {
            m.addProperty("time", System.currentTimeMillis() / 1000);
        }
        for (Device d : devices.values()) {
            if (d.mac.equalsIgnoreCase(mac) || d.id.equalsIgnoreCase(mac) || d.ivid.equalsIgnoreCase(mac)) {
                for (JsonElement face : m.has("faces") ? m.getAsJsonArray("faces") : new JsonArray()) {
                    JsonObject known = face.getAsJsonObject().has("baseId") ? find(lists.getOrDefault(d.owner + "/baseFace",
                            new JsonArray()), "baseId", face.getAsJsonObject().get("baseId").getAsString()) : null;
                    if (known != null) {
                        face.getAsJsonObject().add("faceName", known.get("faceName"));
                        face.getAsJsonObject().addProperty("userid", d.owner);
                    }
                }
                messages.computeIfAbsent(d.owner, k -> new JsonArray()).add(m);
                for (Share share : d.shares.values()) {
                    if (!share.pending) {
                        messages.computeIfAbsent(share.userId, k -> new JsonArray()).add(m);
                    }
                }
            }
        }
        return id;
    }

    /** Keeps a picture; its URL answers the bytes (image/png). */
    public synchronized String addPicture(byte[] png) {
        String path = "/picture/" + (nextItemId++);
        media.put(path, png.clone());
        return url() + path;
    }

    /** The operator's opening-screen ad for an account: its "/store/get/cloudAd" answers it. */
    public synchronized void setCloudAd(String userName, JsonObject ad) {
        User u = users.containsKey(key("COM", userName)) ? users.get(key("COM", userName)) : users.get(key("CN", userName));
        store.put(u.id + "/cloudAd/", ad.deepCopy());
    }

    /**
     * A device reports an event (its mac or ivid, and what happened): each started smart rule of an
     * account whose trigger names that device runs, and the run goes into that account's smart log
     * ("/store/get/smartLog": {"list": [{"day": "yyyyMMdd", "logs": [...]}]}, newest day first).
     */
    public synchronized void deviceEvent(String device, JsonObject event) {
        String day = new java.text.SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new java.util.Date());
        for (Map.Entry<String, JsonArray> rules : lists.entrySet()) {
            if (!rules.getKey().endsWith("/ruleEngine")) {
                continue;
            }
            String userId = rules.getKey().substring(0, rules.getKey().indexOf('/'));
            for (JsonElement e : rules.getValue()) {
                JsonObject rule = e.getAsJsonObject();
                if (!rule.has("state") || !"started".equals(rule.getAsJsonObject("state").get("value").getAsString())
                        || !triggeredBy(rule, device)) {
                    continue;
                }
                JsonObject log = store.computeIfAbsent(userId + "/smartLog/", k -> new JsonObject());
                if (!log.has("list")) {
                    log.add("list", new JsonArray());
                }
                JsonArray days = log.getAsJsonArray("list");
                if (days.size() == 0 || !day.equals(days.get(0).getAsJsonObject().get("day").getAsString())) {
                    JsonObject today = new JsonObject();
                    today.addProperty("day", day);
                    today.add("logs", new JsonArray());
                    JsonArray newer = new JsonArray();
                    newer.add(today);
                    newer.addAll(days);
                    log.add("list", newer);
                    days = newer;
                }
                JsonObject run = new JsonObject();
                run.addProperty("ruleId", rule.get("id").getAsString());
                run.addProperty("ruleName", rule.has("name") ? rule.get("name").getAsString() : "");
                run.addProperty("deviceId", device);
                run.addProperty("time", System.currentTimeMillis() / 1000);
                run.add("event", event.deepCopy());
                run.add("actions", rule.has("actions") ? rule.get("actions").deepCopy() : new JsonArray());
                days.get(0).getAsJsonObject().getAsJsonArray("logs").add(run);
            }
        }
    }

    private static boolean triggeredBy(JsonObject rule, String device) {
        for (JsonElement t : rule.has("triggers") ? rule.getAsJsonArray("triggers") : new JsonArray()) {
            JsonObject trigger = t.getAsJsonObject();
            if (trigger.has("device") && trigger.getAsJsonObject("device").has("deviceId")
                    && trigger.getAsJsonObject("device").get("deviceId").getAsString().equalsIgnoreCase(device)) {
                return true;
            }
        }
        return false;
    }

    /** Posts a system message (service notice) to an account, by user name (its global one first). */
    public synchronized void addSystemMessage(String userName, JsonObject message) {
        User u = users.containsKey(key("COM", userName)) ? users.get(key("COM", userName)) : users.get(key("CN", userName));
        if (u == null) {
            throw new IllegalArgumentException("no such account " + userName);
        }
        addSystemMessage(u, message.deepCopy());
    }

    private void addSystemMessage(User u, JsonObject m) {
        if (!m.has("id")) {
            m.addProperty("id", String.valueOf(nextMessageId++));
        }
        systemMessages.computeIfAbsent(u.id, k -> new JsonArray()).add(m);
    }

    private Object systemMessages(User u) {
        JsonArray list = systemMessages.get(u.id);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /** Newest first; a page holds the messages older than "msgId" (all when 0), PAGE at most. */
    private Object offlineMessages(Map<String, String> p) throws Reply {
        User u = user(p);
        long before = 0;
        try {
            before = Long.parseLong(p.getOrDefault("msgId", "0").trim());
        } catch (NumberFormatException e) {
            before = 0;
        }
        JsonArray all = messages.getOrDefault(u.id, new JsonArray());
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (before <= 0 || m.get("id").getAsLong() < before) {
                page.add(m.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("msgList", page);
        o.addProperty("minMsgNum", PAGE);
        return o;
    }

    private Object messageMember(Map<String, String> p, String member) throws Reply {
        String mediaId = need(p, "mediaId");
        for (JsonElement e : messages.getOrDefault(user(p).id, new JsonArray())) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("mediaId") && mediaId.equals(m.get("mediaId").getAsString())) {
                return m.has(member) ? m.get(member).deepCopy() : null;
            }
        }
        return null;
    }

    private Object searchMessages(Map<String, String> p) throws Reply {
        String name = lower(need(p, "name"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : messages.getOrDefault(user(p).id, new JsonArray())) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("labels") && m.has("mediaId") && lower(m.get("labels").toString()).contains(name)) {
                ids.add(m.get("mediaId").getAsString());
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- cloud service

    /** The record server, with a sign for it as /cloud/token gives one. */
    private Object cloudServer() {
        JsonObject o = cloudToken();
        o.addProperty("url", url() + "/cloudrecord");
        o.addProperty("storeUrl", url() + "/store");
        return o;
    }

    private JsonObject cloudToken() {
        JsonObject o = new JsonObject();
        o.addProperty("sign", randomHex(16));
        o.addProperty("expire", String.valueOf(System.currentTimeMillis() / 1000 + 24 * 3600));
        return o;
    }

    private Object subsign() {
        JsonObject o = new JsonObject();
        String subsign = randomHex(16);
        subsigns.add(subsign);
        o.addProperty("subsign", subsign);
        return o;
    }

    private Object richMediaServer(Map<String, String> p) throws Reply {
        user(p);
        JsonObject o = new JsonObject();
        o.addProperty("url", url() + "/richmedia");
        o.addProperty("status", subsigns.contains(p.get("subsign")) ? 0 : 40199);
        return o;
    }

    /**
     * Gives a device a grant, as a purchase would: list "cloudRecordServiceList" or
     * "richMediaServiceList", status "inactive" until the app activates it. Nothing in the server
     * calls this: it sells nothing.
     */
    public synchronized String addGrant(String mac, String list, String belongServer) {
        return addGrant(mac, list, belongServer, new JsonObject());
    }

    /**
     * The same, sold with terms: "intelligentRecognition", "_permissionCode", "_grantStatus"
     * for a grant the app had already activated, and "expireTime" (seconds) when it ends, copied
     * onto the grant.
     */
    public synchronized String addGrant(String mac, String list, String belongServer, JsonObject terms) {
        JsonObject g = grants.computeIfAbsent(lower(mac), k -> emptyGrant());
        JsonObject grant = new JsonObject();
        String id = "G" + (nextItemId++);
        grant.addProperty("_grantID", id);
        grant.addProperty("_grantStatus", "inactive");
        grant.addProperty("belongServer", belongServer);
        copyTerms(terms, grant, "intelligentRecognition", "_permissionCode", "_grantStatus", "expireTime");
        g.getAsJsonArray(list).add(grant);
        return id;
    }

    /**
     * The operator offers a device a free cloud recording service of grantValue days, once. Nothing
     * in the server calls this: it offers nothing by itself.
     */
    public synchronized void offerFreeService(String mac, String grantValue) {
        offerFreeService(mac, grantValue, new JsonObject());
    }

    /** The same, a plan with terms: "serialDesc", "channelCount", "capacity" (MB), its own "activityCode", copied onto the offer. */
    public synchronized void offerFreeService(String mac, String grantValue, JsonObject terms) {
        JsonObject offer = new JsonObject();
        offer.addProperty("grantValue", grantValue);
        offer.addProperty("activityCode", "FREE" + (nextItemId++));
        copyTerms(terms, offer, OFFER_TERMS);
        freeOffers.put(lower(mac), offer);
    }

    /** The free offer of a device, with its terms: serviceStatus 0 offered, 2 taken (granted), 3 its grant active. */
    private Object freeOffer(Map<String, String> p) throws Reply {
        User u = user(p);
        String mac = need(p, "mac");
        JsonObject offer = freeOffers.get(lower(mac));
        if (offer == null) {
            throw new Reply(NO_FREE_SERVICE, "no free service offered");
        }
        JsonObject o = new JsonObject();
        o.addProperty("grantValue", offer.get("grantValue").getAsString());
        o.addProperty("serviceStatus", !offer.has("grantId") ? 0 : activeGrants(u, mac, "cloudRecordServiceList") > 0 ? 3 : 2);
        copyTerms(offer, o, OFFER_TERMS);
        return o;
    }

    /**
     * Taking a free offer, with the activity code the cloud gave it (a station's wizard names none:
     * the station's own offer), gives its grant (inactive, as a purchase would), named as its plan
     * ("serialDesc") and ending grantValue days from now; an offer is taken once. Answers the
     * device's grants, the new one with them.
     */
    private Object takeFreeOffer(Map<String, String> p) throws Reply {
        User u = user(p);
        String mac = need(p, "mac");
        JsonObject offer = freeOffers.get(lower(mac));
        Device d = devices.get(lower(mac));
        String code = p.get("activityCode");
        if (offer == null || offer.has("grantId") || (code != null ? !code.equals(offer.get("activityCode").getAsString())
                : d == null || !"station".equals(d.type))) {
            throw new Reply(NO_FREE_SERVICE, "no free service offered");
        }
        String days = offer.get("grantValue").getAsString();
        JsonObject terms = new JsonObject();
        terms.addProperty("expireTime", System.currentTimeMillis() / 1000 + (days.matches("\\d{1,9}") ? Long.parseLong(days) : 0) * 24 * 3600);
        offer.addProperty("grantId", addGrant(mac, "cloudRecordServiceList",
                offer.has("serialDesc") ? offer.get("serialDesc").getAsString() : "", terms));
        return grantsOf(u, mac);
    }

    /** Copies the terms named that from holds onto to. */
    private static void copyTerms(JsonObject from, JsonObject to, String... terms) {
        for (String term : terms) {
            if (from.has(term)) {
                to.add(term, from.get(term).deepCopy());
            }
        }
    }

    private static JsonObject emptyGrant() {
        JsonObject g = new JsonObject();
        g.add("cloudRecordServiceList", new JsonArray());
        g.add("richMediaServiceList", new JsonArray());
        return g;
    }

    private Object grantsOf(User u, String mac) {
        JsonObject g = grants.get(lower(mac));
        return g == null ? emptyGrant() : listed(g, mac);
    }

    /**
     * A device's grant lists as answered, with the stream id its cloud recordings are kept under
     * ("stramId", as the app reads it: the device's MAC, which its clips are kept by): a grant past
     * its end reads "expired".
     */
    private static JsonObject listed(JsonObject g, String mac) {
        JsonObject o = g.deepCopy();
        o.addProperty("stramId", mac);
        for (String list : new String[] {"cloudRecordServiceList", "richMediaServiceList"}) {
            for (JsonElement e : o.getAsJsonArray(list)) {
                if (ended(e.getAsJsonObject())) {
                    e.getAsJsonObject().addProperty("_grantStatus", "expired");
                }
            }
        }
        return o;
    }

    private Object userGrants(User u) {
        JsonArray out = new JsonArray();
        for (Device d : devices.values()) {
            JsonObject g = grants.get(lower(d.mac));
            if (g != null && (d.owner.equals(u.id) || d.shares.containsKey(u.id))) {
                JsonObject o = listed(g, d.mac);
                o.addProperty("mac", d.mac);
                out.add(o);
            }
        }
        return out;
    }

    private Object activateGrant(Map<String, String> p) throws Reply {
        user(p);
        JsonObject g = grants.get(lower(need(p, "mac")));
        String id = need(p, "grantId");
        if (g != null) {
            for (String list : new String[] {"cloudRecordServiceList", "richMediaServiceList"}) {
                for (JsonElement e : g.getAsJsonArray(list)) {
                    JsonObject grant = e.getAsJsonObject();
                    if (id.equals(grant.get("_grantID").getAsString())) {
                        if (ended(grant)) {
                            throw new Reply(NO_GRANT, "the grant has ended");
                        }
                        grant.addProperty("_grantStatus", "active");
                        return null;
                    }
                }
            }
        }
        throw new Reply(NO_GRANT, "no such grant");
    }

    /** How many grants (of one list, or both when null) the device holds in status "active" and not past their end. */
    private int activeGrants(User u, String mac, String only) {
        return countGrants(mac, only, CloudServer::inForce);
    }

    /** How many grants (of one list, or both when null) of the device are counted. */
    private int countGrants(String mac, String only, java.util.function.Predicate<JsonObject> counted) {
        JsonObject g = grants.get(lower(mac));
        int count = 0;
        if (g == null) {
            return 0;
        }
        for (String list : new String[] {"cloudRecordServiceList", "richMediaServiceList"}) {
            if (only != null && !only.equals(list)) {
                continue;
            }
            for (JsonElement e : g.getAsJsonArray(list)) {
                if (counted.test(e.getAsJsonObject())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether a grant is active and not past its end. */
    private static boolean inForce(JsonObject grant) {
        return "active".equals(grant.get("_grantStatus").getAsString()) && !ended(grant);
    }

    /** Whether a grant is past its end ("expireTime", seconds): it counts as none. */
    private static boolean ended(JsonObject grant) {
        return grant.has("expireTime") && grant.get("expireTime").getAsLong() <= System.currentTimeMillis() / 1000;
    }

    /**
     * The device's services: one per grant not past its end (with its "endTime" in ms) and a
     * "FREE_SERVICE" for an offer not taken (its "activityCode" on it and in its
     * "multiFreeServiceList"), or one "NO_SERVER" when it holds neither.
     */
    private Object services(User u, String mac) {
        JsonArray out = new JsonArray();
        JsonObject g = grants.get(lower(mac));
        if (g != null) {
            for (String list : new String[] {"cloudRecordServiceList", "richMediaServiceList"}) {
                for (JsonElement e : g.getAsJsonArray(list)) {
                    JsonObject grant = e.getAsJsonObject();
                    if (ended(grant)) {
                        continue;
                    }
                    JsonObject s = new JsonObject();
                    s.addProperty("status", "active".equals(grant.get("_grantStatus").getAsString()) ? "ACTIVE_SUCCESS" : "NOT_ACTIVE");
                    s.addProperty("serviceName", grant.has("belongServer") ? grant.get("belongServer").getAsString() : "");
                    if (grant.has("expireTime")) {
                        s.addProperty("endTime", String.valueOf(grant.get("expireTime").getAsLong() * 1000));
                    }
                    s.addProperty("macAddr", mac);
                    s.addProperty("cloudRecordService", "cloudRecordServiceList".equals(list));
                    out.add(s);
                }
            }
        }
        JsonObject offer = freeOffers.get(lower(mac));
        if (offer != null && !offer.has("grantId")) {
            // the operator's offer not taken yet: a free service of grantValue days
            JsonObject free = new JsonObject();
            free.addProperty("status", "FREE_SERVICE");
            free.addProperty("serviceName", "");
            free.addProperty("macAddr", mac);
            String days = offer.get("grantValue").getAsString();
            free.addProperty("validity", days.matches("\\d{1,9}") ? Integer.parseInt(days) : 0);
            free.addProperty("cloudRecordService", true);
            free.add("activityCode", offer.get("activityCode")); // the offer's code, as the entry's own and in its list
            JsonObject item = new JsonObject();
            item.add("activityCode", offer.get("activityCode"));
            JsonArray items = new JsonArray();
            items.add(item);
            free.add("multiFreeServiceList", items);
            out.add(free);
        }
        if (out.size() == 0) {
            JsonObject none = new JsonObject();
            none.addProperty("status", "NO_SERVER");
            none.addProperty("macAddr", mac);
            out.add(none);
        }
        return out;
    }

    private Object userServices(User u) {
        JsonArray out = new JsonArray();
        for (Device d : devices.values()) {
            if (grants.containsKey(lower(d.mac)) && (d.owner.equals(u.id) || d.shares.containsKey(u.id))) {
                out.addAll((JsonArray) services(u, d.mac));
            }
        }
        return out;
    }

    private Object serviceExpire(Map<String, String> p) throws Reply {
        user(p);
        return expiry(need(p, "mac"));
    }

    /**
     * When the device's cloud service ends, once that is at most REMIND_DAYS away (the app's own
     * reminder window of a 4G plan) or past: the latest "expireTime" the operator gave its grants,
     * with the days left (negative once past) and "aiService" when that grant is a smart one; null
     * when it holds no grant, or one without an end.
     */
    private JsonObject expiry(String mac) {
        JsonObject g = grants.get(lower(mac));
        JsonObject last = null;
        for (String list : new String[] {"cloudRecordServiceList", "richMediaServiceList"}) {
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray(list)) {
                JsonObject grant = e.getAsJsonObject();
                if (!grant.has("expireTime")) {
                    return null;
                }
                if (last == null || grant.get("expireTime").getAsLong() > last.get("expireTime").getAsLong()) {
                    last = grant;
                }
            }
        }
        long left = last == null ? 0 : Math.floorDiv(last.get("expireTime").getAsLong() - System.currentTimeMillis() / 1000, 24 * 3600);
        if (last == null || left > REMIND_DAYS) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("expireTime", last.get("expireTime"));
        o.addProperty("leftDays", left);
        o.addProperty("aiService", last.has("intelligentRecognition") && last.get("intelligentRecognition").getAsBoolean());
        return o;
    }

    /**
     * The recordings (the alarm clips, see clips) of the asked devices with an active cloud record
     * grant: a station's ("mac") camera ("channelMac"), else the device. "/cloud/record/dates": the
     * days ("yyyyMMdd") that hold one; "/cloud/record/list": those begun on "date" ("yyyy-MM-dd"),
     * {startTime, endTime, mediaId, videoType (the alarm's type)}; "/cloud/record/delete": the clip
     * begun at "startTime" goes.
     */
    private Object recordings(String path, Map<String, String> p) throws Reply {
        User u = user(p);
        Set<String> asked = new HashSet<>();
        String macs = p.get("mac") != null ? p.get("mac") : p.getOrDefault("macs", "");
        for (String mac : macs.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!mac.trim().isEmpty() && activeGrants(u, mac.trim(), "cloudRecordServiceList") > 0) {
                asked.add(lower(p.getOrDefault("channelMac", mac.trim())));
            }
        }
        if (asked.isEmpty()) {
            throw new Reply(NO_SERVICE, "no cloud record service");
        }
        Set<String> days = new java.util.TreeSet<>();
        java.text.SimpleDateFormat dayOf = new java.text.SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject m : clips(u)) {
            if (!asked.contains(lower(m.get("mac").getAsString()))) {
                continue;
            }
            JsonObject video = m.getAsJsonObject("video");
            long start = video.get("startTime").getAsLong();
            String day = dayOf.format(new java.util.Date(start * 1000));
            if ("/cloud/record/delete".equals(path) && String.valueOf(start).equals(need(p, "startTime"))) {
                media.remove(m.get("mediaId").getAsString());
                return null;
            }
            days.add(day);
            if ("/cloud/record/list".equals(path) && day.equals(need(p, "date").replace("-", ""))) {
                JsonObject r = new JsonObject();
                r.addProperty("startTime", start);
                r.add("endTime", video.get("endTime"));
                r.add("mediaId", m.get("mediaId"));
                if (m.has("type")) {
                    r.add("videoType", m.get("type"));
                }
                list.add(r);
            }
        }
        if ("/cloud/record/delete".equals(path)) {
            throw new Reply(NO_RECORD, "no such recording");
        }
        JsonArray out = new JsonArray();
        days.forEach(out::add);
        return "/cloud/record/list".equals(path) ? list : out;
    }

    /** The clips of alarms (messages with "video" {startTime, endTime} and a clip) of the user's devices. */
    private List<JsonObject> clips(User u) {
        List<JsonObject> clips = new ArrayList<>();
        for (JsonElement e : messages.getOrDefault(u.id, new JsonArray())) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("video") && m.get("video").isJsonObject() && m.has("mediaId") && media.containsKey(m.get("mediaId").getAsString())) {
                clips.add(m);
            }
        }
        return clips;
    }

    /** An address of a clip, with a subsign of its own, naming the recording's start (seconds) as "startTime". */
    private String clipUrl(JsonObject message) {
        String subsign = randomHex(16);
        subsigns.add(subsign);
        return url() + "/richmedia?id=" + message.get("mediaId").getAsString() + "&subsign=" + subsign
                + "&startTime=" + message.getAsJsonObject("video").get("startTime").getAsLong();
    }

    /**
     * An alarm's recording, "video" as the camera posted it, with the "url" of its clip: only for a
     * device with an active cloud record grant.
     */
    private Object alarmVideo(Map<String, String> p) throws Reply {
        User u = user(p);
        if (activeGrants(u, need(p, "mac"), "cloudRecordServiceList") == 0) {
            throw new Reply(NO_SERVICE, "no cloud record service");
        }
        for (JsonObject m : clips(u)) {
            if (m.get("mediaId").getAsString().equals(need(p, "mediaId"))) {
                JsonObject video = m.getAsJsonObject("video").deepCopy();
                video.addProperty("mediaId", m.get("mediaId").getAsString());
                video.addProperty("url", clipUrl(m));
                return video;
            }
        }
        return messageMember(p, "video");
    }

    /**
     * The recording of the device (a station's camera: "channelMac") that began at "startTime" (an
     * alarm's clip): {url, cloudVideoUrl (the same, as the cloud tab reads it), playTime (the time
     * it began, which names the downloaded file)}, with an active cloud record grant.
     */
    private Object recording(Map<String, String> p) throws Reply {
        User u = user(p);
        if (activeGrants(u, need(p, "mac"), "cloudRecordServiceList") == 0 && !smartReview(need(p, "mac"))) {
            throw new Reply(NO_SERVICE, "no cloud record service");
        }
        for (JsonObject m : clips(u)) {
            JsonObject video = m.getAsJsonObject("video");
            if (m.get("mac").getAsString().equalsIgnoreCase(p.getOrDefault("channelMac", need(p, "mac")))
                    && video.get("startTime").getAsString().equals(need(p, "startTime"))) {
                JsonObject o = new JsonObject();
                o.addProperty("url", clipUrl(m));
                o.add("cloudVideoUrl", o.get("url"));
                o.addProperty("playTime", video.get("startTime").getAsLong());
                return o;
            }
        }
        throw new Reply(NO_RECORD, "no such recording");
    }

    /** Whether the device holds an active smart review grant (rich media with intelligent recognition). */
    private boolean smartReview(String mac) {
        JsonObject g = grants.get(lower(mac));
        for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("richMediaServiceList")) {
            JsonObject grant = e.getAsJsonObject();
            if (inForce(grant) && grant.has("intelligentRecognition")
                    && grant.get("intelligentRecognition").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The smart review: the clips of the devices "macs" that hold an active smart review grant,
     * begun between "startTime" and "endTime", by day ("MM-dd-yyyy") with deviceName, startTime,
     * recordType (the alarm's type) and mac.
     */
    private Object reviews(Map<String, String> p) throws Reply {
        User u = user(p);
        String macs = lower(p.getOrDefault("macs", ""));
        long from = Long.parseLong(need(p, "startTime"));
        long to = Long.parseLong(need(p, "endTime"));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject m : clips(u)) {
            String mac = m.get("mac").getAsString();
            long start = m.getAsJsonObject("video").get("startTime").getAsLong();
            Device d = devices.get(lower(mac));
            if (d == null || !macs.contains(lower(mac)) || !smartReview(mac) || start < from || start > to) {
                continue;
            }
            JsonObject clip = new JsonObject();
            clip.addProperty("deviceName", d.name);
            clip.addProperty("startTime", start);
            clip.addProperty("recordType", m.has("type") ? m.get("type").getAsString() : "");
            clip.addProperty("mac", d.mac);
            String day = new java.text.SimpleDateFormat("MM-dd-yyyy", Locale.ROOT).format(new java.util.Date(start * 1000));
            days.computeIfAbsent(day, k -> new JsonArray()).add(clip);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", day.getKey());
            o.add("smartReview", day.getValue());
            out.add(o);
        }
        return out;
    }

    private Object stationService(Map<String, String> p) throws Reply {
        User u = user(p);
        String mac = need(p, "mac");
        JsonObject o = new JsonObject();
        int active = activeGrants(u, mac, null);
        int held = countGrants(mac, null, grant -> !ended(grant)); // the grants not past their end
        // as the app reads it: 0 none, 2 bought and waiting for activation, 3 in use
        o.addProperty("serviceStatus", active > 0 ? 3 : held > 0 ? 2 : 0);
        return o;
    }

    private Object linkCode(Map<String, String> p) throws Reply {
        User u = user(p);
        need(p, "clientId");
        String code = randomHex(12);
        linkCodes.put(code, u.id);
        return code;
    }

    /** The voice assistant's authorization: a code for the signed-in account. */
    private Object authorize(Map<String, String> p) throws Reply {
        User u = user(p);
        need(p, "client_id");
        String code = randomHex(12);
        authorizeCodes.put(code, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    /** The assistant's token for one of the codes authorize gave (each taken once). */
    private Object assistantToken(Map<String, String> p) throws Reply {
        String userId = authorizeCodes.remove(need(p, "code"));
        if (userId == null) {
            throw new Reply(WRONG_CODE, "unknown authorization code");
        }
        String token = randomHex(16);
        assistantTokens.put(token, userId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        return o;
    }

    /** The assistant accepts the grant: records the link of the token's account and its link code. */
    private Object acceptGrant(Map<String, String> p) throws Reply {
        String userId = assistantTokens.get(need(p, "access_token"));
        String linkCode = need(p, "linkCode");
        if (userId == null || !userId.equals(linkCodes.get(linkCode))) {
            throw new Reply(NO_PERMISSION, "grant not accepted");
        }
        assistantLinks.put(userId, linkCode);
        JsonObject o = new JsonObject();
        o.addProperty("linked", true);
        return o;
    }

    /** Whether the voice assistant accepted a link of the account. */
    public synchronized boolean assistantLinked(String zone, String userName) {
        User u = users.get(key(zone, userName));
        return u != null && assistantLinks.containsKey(u.id);
    }

    // ---------------------------------------------------------------- AI service

    private Object indexFace(Map<String, String> p) throws Reply {
        user(p);
        if (p.get("file") == null || "0".equals(p.get("fileSize"))) {
            throw new Reply(NO_FACE, "no face in the picture");
        }
        Map<String, String> item = new LinkedHashMap<>(p);
        JsonObject face = new JsonObject();
        face.addProperty("faceName", p.getOrDefault("label", ""));
        face.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        item.put("idKey", "baseId");
        item.put("item", face.toString());
        item.remove("label");
        JsonObject stored = (JsonObject) list("put", "baseFace", item);
        JsonObject o = new JsonObject();
        o.addProperty("id", stored.get("baseId").getAsString());
        return o;
    }

    /** Adds (or, when "submit", submits again) a custom AI label of a device. */
    private Object customLabel(Map<String, String> p, boolean submit) throws Reply {
        user(p);
        Map<String, String> item = new LinkedHashMap<>();
        item.putAll(p);
        JsonObject tag = new JsonObject();
        tag.addProperty("customLabel", need(p, "customLabel"));
        tag.addProperty("uniqueCode", p.getOrDefault("uniqueCode", randomHex(8)));
        tag.addProperty("imgUrl", "");
        tag.addProperty("status", 1);
        tag.addProperty("autoSubmitted", submit);
        item.put("idKey", "id");
        item.put("item", tag.toString());
        return list("put", "customAITag", item);
    }

    /** Values stored for an account, for tests. */
    public synchronized List<String> storedKeys() {
        return new ArrayList<>(store.keySet());
    }
}
