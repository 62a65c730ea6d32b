package subscription;

/**
 * What the general-push list's adapter reports to its screen while a device's push subscription
 * is switched.
 */
public interface SubscriptionCallback {
    void subscriptionOpen();

    void subscriptionClose();

    void subscriptionOperateFail();

    void hideSubscriptionProgress();
}
