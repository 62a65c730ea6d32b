/*
 * Reads a base station's cloud push setting and rewrites which channels use it. loadCloudService
 * shows the loading state, asks the SDK for the push info, and picks the no-service or
 * channel-bits screen from the two numbers in the reply. modifyChannelSvrEnableBits sends new bits
 * with the account's access token and the station's stream id, then reloads on success. Every SDK
 * failure or error ends in a fail callback on the view.
 */
package presenter;

import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;

import org.json.JSONObject;

import ui.CloudServiceView;

/**
 * Reads and changes which cameras of a base station record to the cloud: the station's push
 * setting holds how many channels the plan covers (channelSvrNum) and one bit per channel that
 * has it on (channelSvrEnableBits).
 */
public class CloudServicePresenter {
    private final CloudServiceView view;
    private final BaseStationSdkApi sdk = new FosNVRMethodImpl();

    public CloudServicePresenter(CloudServiceView view) {
        this.view = view;
    }

    public void loadCloudService(BaseStation station) {
        view.loadingUI();
        sdk.queryPushInfo(station, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                // A reply that is not a JSONObject, null included, is read as an empty object, so
                // both numbers come out 0 and the no-service screen is shown.
                JSONObject json = result instanceof JSONObject ? (JSONObject) result : new JSONObject();
                CloudServiceInfo info = new CloudServiceInfo();
                info.channelSvrNum = json.optInt("channelSvrNum", 0);
                info.channelSvrEnableBits = json.optInt("channelSvrEnableBits", 0);
                // The enable bits are not looked at when the channel count is 0 or below.
                if (info.channelSvrNum <= 0) {
                    view.haveNoCloudServiceUI();
                } else {
                    view.refreshChannelBitsUI(info);
                }
            }

            @Override
            public void onFailure(Object data, int code) {
                view.loadFailUI();
            }

            @Override
            public void onError(Object device, int code) {
                view.loadFailUI();
            }
        });
    }

    /** Sends the new channel bits; the list is read again once the station took them. */
    public void modifyChannelSvrEnableBits(final BaseStation station, int channelSvrNum, final int enableBits) {
        // Negative bits are refused before the loading state is shown or anything is sent.
        if (enableBits < 0) {
            view.modifyChnnelSvrEnableBitsFail();
            return;
        }
        view.loadingUI();
        ActiveGrant grant = station.getActiveGrant();
        // Without an active grant the stream id is sent as null.
        String streamId = grant == null ? null : grant.getStramId();
        sdk.addPushChannel(station, channelSvrNum, enableBits, Account.getInstance().getAccessToken(), streamId,
                new BaseStationCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The view gets the bits it asked for; the reload then shows the loading
                        // state again and redraws from what the station reports.
                        view.modifyChnnelSvrEnableBitsSuccess(enableBits);
                        loadCloudService(station);
                    }

                    @Override
                    public void onFailure(Object data, int code) {
                        view.modifyChnnelSvrEnableBitsFail();
                    }

                    @Override
                    public void onError(Object device, int code) {
                        view.modifyChnnelSvrEnableBitsFail();
                    }
                });
    }
}
