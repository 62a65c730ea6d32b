/*
 * Opens one connection per call and disconnects it in the finally block, whether the call returns
 * or throws.
 */
package xyz.calretra.amps.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's calls to its ad server: a GET, or a POST of a JSON body. Runs on the calling thread
 * (never the main one); an answer other than 2xx throws.
 */
public class AMPSHttp {

    /**
     * A null json means a GET with no body; timeoutMs applies to connecting and to each blocking
     * read on its own, so a whole call can take longer than timeoutMs.
     */
    public static byte[] request(String url, String json, int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            if (json != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status sends the request; the body is read only for a status from 200 to
            // 299.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the body in 4096-byte chunks until the end of the stream, so a body of
                // any length comes back whole, and an empty body gives an empty array.
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
