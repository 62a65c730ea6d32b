package constant;

import com.zendevo.zendevo.constant.Constant;

/**
 * Grant state used by the purchase pages when they record a service bought on the web page.
 */
public class GrantConstants {
    /**
     * A grant bought but not activated on its device yet (the server's "inactive"): the pages set
     * it on a new grant, and the activation requests are sent for grants in this state.
     */
    public static final String STATUS_GRANTED = Constant.GRANT_STATUS_INACTIVE;

    /** Set while the cloud-recording purchase page has been opened. */
    public static boolean isPurchasePageOpen;
}
