package timing;

/**
 * When the user last tapped play on a station channel row (System.currentTimeMillis()), kept for
 * the play-click log lines of the station holders.
 */
public class LastClickTime {
    public static long time;
}
