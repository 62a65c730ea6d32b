/*
 * Runs a command array as a process and returns its standard output lines. It reads until end of
 * stream, then waits for the process to exit. On an error it logs and returns the lines read so
 * far, possibly none. A started process is destroyed in the finally block.
 */
package app.ads;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class ShellUtil {
    public static List<String> exec(String[] cmdarray) {
        List<String> out = new ArrayList<>();
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmdarray);
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = r.readLine()) != null) out.add(line);
            r.close();
            // Waiting only after draining the output avoids blocking on a full output pipe.
            p.waitFor();
        } catch (Throwable t) {
            AdLog.error("RuntimeUtil", "exec error: ", t);
        } finally {
            try {
                if (p != null) p.destroy();
            } catch (Throwable ignored) {}
        }
        return out;
    }
}
