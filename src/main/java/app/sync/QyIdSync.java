package app.sync;

/**
 * Hands a changed user id on to the parts of the ad code that send it with requests.
 */
public class QyIdSync {
    private static final QyIdSync INSTANCE = new QyIdSync();
    private volatile String qyId;

    public static QyIdSync getInstance() {
        return INSTANCE;
    }

    public void updateQyId(String qyId) {
        this.qyId = qyId;
    }

    /** The id last handed over, or null. */
    public String getQyId() {
        return qyId;
    }
}
