package atcommand;

import com.zendevo.zendevo.module.add.iot.model.Module;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import log.Logger2;

/**
 * AT command session with a gateway's Wi-Fi module over UDP port 48899 (the module's assist
 * port). {@link #connect} opens the socket and starts a reader thread that hands every reply to
 * the listener; {@link #send} writes one command as given (the caller adds "\r" / "\r\n");
 * {@link #close} ends the session. The "+ok" handshake is left to the caller.
 */
public class ATCommandClient {
    private static final String TAG = "ATCommandClient";
    public static final int PORT = 48899;

    private ATCommandListener listener;
    private volatile DatagramSocket socket;
    private InetAddress address;
    private Thread reader;

    public void setListener(ATCommandListener listener) {
        this.listener = listener;
    }

    /** Opens the session to the module's IP; returns false when the address or socket fails. */
    public synchronized boolean connect(Module module) {
        close();
        if (module == null || module.getIp() == null) {
            return false;
        }
        try {
            address = InetAddress.getByName(module.getIp());
            final DatagramSocket s = new DatagramSocket();
            socket = s;
            reader = new Thread(() -> readLoop(s), "at-command-reader");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, "connect " + module.getIp(), e);
            close();
            return false;
        }
    }

    private void readLoop(DatagramSocket s) {
        byte[] buf = new byte[1024];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                Logger2.warn(TAG, "receive " + e);
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            ATCommandListener l = listener;
            if (l != null) {
                l.onResponse(text);
            }
        }
    }

    /** Sends one command; returns false when no session is open or the send fails. */
    public boolean send(String command) {
        DatagramSocket s = socket;
        InetAddress to = address;
        if (s == null || to == null || command == null) {
            return false;
        }
        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        try {
            s.send(new DatagramPacket(data, data.length, to, PORT));
            return true;
        } catch (IOException e) {
            Logger2.warn(TAG, "send " + e);
            return false;
        }
    }

    public boolean isConnected() {
        DatagramSocket s = socket;
        return s != null && !s.isClosed();
    }

    public synchronized void close() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
        reader = null;
    }
}
