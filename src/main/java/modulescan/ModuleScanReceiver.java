/*
 * Finds a gateway's Wi-Fi module by UDP broadcast. startScan runs the search on
 * ActivityStack.backgroundExecutor, and stopScan ends it early by clearing the flag and closing
 * the shared socket. A generation counter keeps a finished older run from clearing the scanning
 * flag of a newer one. onModuleReceived is called on the executor's thread once per run, with null
 * when no module answered, the socket was closed, or sending failed.
 */
package modulescan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.module.add.iot.model.Module;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import log.Logger2;

/**
 * Finds the gateway's Wi-Fi module on the network it opened: broadcasts the module's search
 * keyword to that network on UDP port 48899 and reads the first answer "ip,mac,module id". The subclass gets the
 * module, or null when none answered in time.
 */
public abstract class ModuleScanReceiver {
    private static final String TAG = "ModuleScanReceiver";
    private static final int PORT = 48899;
    private static final int ATTEMPTS = 5;
    private static final int WAIT_MILLIS = 1000;

    /**
     * Only its application context is used, to reach the Wi-Fi service.
     */
    private final Context context;
    private volatile boolean scanning;
    private DatagramSocket socket;
    private int generation;

    public ModuleScanReceiver(Context context) {
        this.context = context;
    }

    public abstract void onModuleReceived(Module module);

    public synchronized void startScan(String keyword) {
        if (scanning) {
            return;
        }
        scanning = true;
        // Each run takes its own number, so a run that ends after stopScan and a new startScan
        // leaves the newer run's flag set. That older run still delivers its own result.
        int run = ++generation;
        ActivityStack.backgroundExecutor.execute(() -> {
            Module module = scan(keyword);
            synchronized (this) {
                if (run == generation) {
                    scanning = false;
                }
            }
            onModuleReceived(module);
        });
    }

    public synchronized void stopScan() {
        scanning = false;
        // Closing the socket makes a blocked receive throw a SocketException, which the
        // IOException catch in scan logs; the run then reports null.
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * The broadcast address of the Wi-Fi network the phone is on (from its DHCP lease).
     */
    @SuppressWarnings("deprecation")
    private InetAddress broadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null) {
            throw new IOException("no Wi-Fi network");
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            // k = 0 takes the lowest byte, which is the first octet, so the quads come out in
            // network order.
            quads[k] = (byte) ((broadcast >> (k * 8)) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }

    private Module scan(String keyword) {
        try (DatagramSocket s = new DatagramSocket()) {
            synchronized (this) {
                socket = s;
            }
            s.setBroadcast(true);
            s.setSoTimeout(WAIT_MILLIS);
            // Characters outside ASCII are sent as '?'.
            byte[] request = keyword.getBytes(StandardCharsets.US_ASCII);
            byte[] buffer = new byte[256];
            // This loop sends at most five broadcasts with a one-second wait each, about five
            // seconds in all. It also stops at the next attempt once stopScan clears the flag.
            for (int i = 0; i < ATTEMPTS && scanning; i++) {
                // The address is recomputed on each attempt; losing Wi-Fi throws an IOException
                // and ends the run.
                s.send(new DatagramPacket(request, request.length, broadcastAddress(), PORT));
                try {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    s.receive(reply);
                    // A reply longer than the 256-byte buffer is cut off. trim removes a trailing
                    // newline before the split.
                    String[] parts = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.US_ASCII).trim().split(",");
                    // A reply with fewer than three fields is skipped and the keyword is broadcast
                    // again; fields after the third are ignored.
                    if (parts.length >= 3) {
                        return new Module(parts[0], parts[1], parts[2]);
                    }
                } catch (SocketTimeoutException e) {
                    Logger2.debug(TAG, "no module answered, attempt " + (i + 1));
                }
            }
        } catch (IOException e) {
            Logger2.warn(TAG, "module scan failed: " + e.getMessage());
        }
        return null;
    }
}
