package app.util;

import java.util.Observable;

/**
 * App-wide change notices (account, device list, messages) to the screens that observe them.
 */
public class SharedObservable extends Observable {
    private static final SharedObservable INSTANCE = new SharedObservable();

    public static SharedObservable getInstance() {
        return INSTANCE;
    }

    /**
     * Tells every observer that something changed, with what changed.
     */
    public void notifyChanged(Object what) {
        setChanged();
        notifyObservers(what);
    }
}
