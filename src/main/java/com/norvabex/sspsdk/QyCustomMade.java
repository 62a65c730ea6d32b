package com.norvabex.sspsdk;

/**
 * Device facts the host app supplies itself instead of letting the SDK read them: the location,
 * the advertising id (OAID) and the host's own user id. Each may be null.
 */
public class QyCustomMade {
    private final QyLocation qyLocation;
    private final String oaid;
    private final String qyid;

    public QyCustomMade(QyLocation qyLocation, String oaid, String qyid) {
        this.qyLocation = qyLocation;
        this.oaid = oaid;
        this.qyid = qyid;
    }

    public QyLocation getQyLocation() {
        return qyLocation;
    }

    public String getOaid() {
        return oaid;
    }

    public String getQyid() {
        return qyid;
    }

    /**
     * An ad's registration link (a reward popup's button of action 67) for the host to open in
     * its own sign-up flow. Hosts that take such links override this; the default leaves it.
     */
    public void registration(String url) {
    }
}
