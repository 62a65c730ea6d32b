package presenter;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.ArrayList;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.StationProductListRequest;
import ui.CloudProductView;

/**
 * Loads the cloud plans of the station being paid for (cached as "payment_station").
 */
public class CloudProductPresenter {
    private final CloudProductView view;
    private ArrayList<CloudProductGroup> groups = new ArrayList<>();

    public CloudProductPresenter(CloudProductView view) {
        this.view = view;
    }

    public void loadDefaultProductList() {
        loadProductList(null);
    }

    /** tradeOrderNo: the order whose upgrade plans are wanted, or null for the default list. */
    public void loadProductList(String tradeOrderNo) {
        view.showLoadingUI();
        BaseStation station = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station");
        String mac = station == null ? null : station.getMacAddr();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSucceed(ResponseInfo info, Object result) {
                groups = result == null ? new ArrayList<CloudProductGroup>() : (ArrayList<CloudProductGroup>) result;
                if (groups.isEmpty()) {
                    view.showLoadFailUI();
                } else {
                    view.showLoadSuccUI(groups);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String error) {
                view.showLoadFailUI();
            }
        }, new StationProductListRequest(mac, tradeOrderNo)).build());
    }

    /** The user picked a plan (group and position in it): it is the one picked, and the list is redrawn. */
    public void onChildSelected(int groupPosition, int childPosition) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSelected(i == groupPosition ? childPosition : -1);
        }
        view.onDataChange();
    }
}
