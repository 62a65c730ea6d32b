/*
 * Empty callbacks for the events of watched base stations, each naming the station by MAC, so a
 * subclass overrides only what it needs and ignores the rest.
 */
package event;

import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

/**
 * Events of the base stations being watched; each screen overrides what it needs.
 */
public abstract class BaseStationEventListener {
    public void onBaseStationEvent(int eventType, int param, String mac) {
    }

    /**
     * Carries both the parsed event and its raw bytes, so an override may use either.
     */
    public void onVideoStateChanged(EventVideoStateCHG event, byte[] data, String mac) {
    }

    public void onBpiStatusChanged(EventBpiStatusChg event, String mac) {
    }

    public void onBpiRemoved(int channel, String mac) {
    }

    public void onRecordFailed(byte[] data, String mac) {
    }

    public void onSdCardNotEnough(byte[] data, String mac) {
    }

    public void onVideoStreamChanged(byte[] data, String mac) {
    }

    public void onRecordInterrupted(byte[] data, String mac) {
    }

    public void onVideoStreamReset(byte[] data, String mac) {
    }
}
