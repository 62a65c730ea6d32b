package gateway;

import android.net.Uri;
import android.text.TextUtils;

import com.zendevo.zendevo.module.add.iot.model.Module;

import net.UrlBuilder;

import atcommand.ATCommandClient;
import log.Logger2;

/**
 * Points a gateway's Wi-Fi module at the cloud before it joins the router: an AT session that
 * sends "+ok" then {@code AT+NETP=TCP,CLIENT,<port>,<host>}. The host is the cloud's (from
 * {@link UrlBuilder#baseUrl}) unless {@link #setServer} gave another; the port has to be set with
 * setServer, the app code does not name it. Without a port configure() does nothing and returns
 * false, leaving the module's own setting.
 */
public class CloudIpConfigurer {
    private static final String TAG = "CloudIpConfigurer";
    private static final long REPLY_WAIT_MS = 300L;

    private static String serverHost;
    private static int serverPort;

    private final Module module;
    private final ATCommandClient client = new ATCommandClient();

    public CloudIpConfigurer(Module module) {
        this.module = module;
    }

    public static synchronized void setServer(String host, int port) {
        serverHost = host;
        serverPort = port;
    }

    private static String host() {
        if (!TextUtils.isEmpty(serverHost)) {
            return serverHost;
        }
        return UrlBuilder.baseUrl == null ? null : Uri.parse(UrlBuilder.baseUrl).getHost();
    }

    /** Runs on a background thread (it sleeps between commands). */
    public boolean configure() {
        String host = host();
        int port = serverPort;
        if (module == null || TextUtils.isEmpty(host) || port <= 0) {
            Logger2.debug(TAG, "no gateway server set, module keeps its own");
            return false;
        }
        if (!client.connect(module)) {
            return false;
        }
        boolean ok = client.send("+ok");
        pause();
        ok &= client.send("AT+NETP=TCP,CLIENT," + port + "," + host + "\r\n");
        pause();
        return ok;
    }

    private static void pause() {
        try {
            Thread.sleep(REPLY_WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void release() {
        client.close();
    }
}
