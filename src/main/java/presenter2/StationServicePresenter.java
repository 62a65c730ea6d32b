/*
 * Drives the service-order flow for a base station: it queries the order state from the server
 * and, for states that allow it, grants and activates a free service. queryFreeService and
 * queryValidService record the server's status in serviceStatus, and handleServiceStatus then
 * reads it. Status 0 goes through grantFreeService, status 2 goes straight to queryStationGrant,
 * and both end in activateFreeService through StationPaymentHelper. Each enqueued request is
 * registered under a tag with the hosting activity, so the view must be a BaseActivity.
 */
package presenter2;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;

import request.CheckFreeServiceRequest;
import request.ValidServiceRequest;
import request.FreeServiceGrantRequest;
import request.StationBindRequest;
import net.ActivateResultCallback;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.StationPaymentHelper;
import views.StationServiceView;

public class StationServicePresenter {

    StationServiceView view;
    /**
     * Stays -1 until a query reply sets it, so handleServiceStatus does nothing before then.
     */
    private int serviceStatus = -1;

    public StationServicePresenter(StationServiceView view) {
        this.view = view;
    }

    /**
     * The result callback is attached before activate is called, so that its outcome reaches the
     * view.
     */
    private void activateFreeService(final BaseStation station) {
        StationPaymentHelper activateHelper = new StationPaymentHelper();
        activateHelper.setResultCallback(station,
                new ActivateResultCallback() {

                    @Override
                    public void onFailure() {
                        if (view != null) {
                            view.onActivateFreeFail();
                        }

                    }

                    @Override
                    public void onSuccess() {
                        if (view != null) {
                            view.onActivateFreeSucc();
                        }
                    }
                });
        activateHelper.activate(station, false, null);
    }

    private void grantFreeService(final BaseStation station) {
        // The grant request is sent only while a view is attached. Its failure is ignored, and
        // only success moves on to queryStationGrant.
        if (station == null) return;
        if (view != null) {
            view.showLoadingUI();
            FreeServiceGrantRequest freeServiceRequest = new FreeServiceGrantRequest(station.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseSucceed(ResponseInfo request, Object result) {
                    queryStationGrant(station);
                }

                @Override
                public void onResponseFailed(ResponseInfo request, int errorCode, String error) {
                }
            }, freeServiceRequest).build(), "grant_bpi_free");
            ((BaseActivity) view).registRequest("grant_bpi_free");
        }
    }


    /**
     * Values other than 0 and 2, including the initial -1, start nothing.
     */
    public void handleServiceStatus(BaseStation station) {
        if (serviceStatus == 0) {
            grantFreeService(station);
        } else if (serviceStatus == 2) {
            queryStationGrant(station);
        }
    }

    public void queryFreeService(final BaseStation station) {
        if (station == null) return;
        view.showLoadingUI();
        CheckFreeServiceRequest freeServiceRequest = new CheckFreeServiceRequest(station.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                if (result != null && view != null) {
                    Serialinfo serialinfo = (Serialinfo) result;
                    // Stores whatever status arrives, whereas queryValidService stores only status
                    // 2.
                    serviceStatus = serialinfo.getServiceStatus();
                    view.showOrderNeedActivateUI(serialinfo);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int errorCode, String error) {
                if (view != null) {
                    view.onQueryFreeFail();
                }

            }
        }, freeServiceRequest).build(), "check_free_service");
        ((BaseActivity) view).registRequest("check_free_service");
    }

    /**
     * A failed bind query is ignored, so activation follows only a successful reply.
     */
    public void queryStationGrant(final BaseStation station) {
        if (station != null) {
            StationBindRequest stationBindRequest = new StationBindRequest(station);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseSucceed(ResponseInfo request, Object result) {
                    activateFreeService(station);
                }

                @Override
                public void onResponseFailed(ResponseInfo request, int errorCode, String error) {

                }
            }, stationBindRequest).build(), "querry_station_grant");
        }
        ((BaseActivity) view).registRequest("querry_station_grant");
    }

    public void queryValidService(final BaseStation station) {
        if (station == null) return;
        view.showLoadingUI();
        ValidServiceRequest validServiceRequest = new ValidServiceRequest(station.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                if (result != null && view != null) {
                    Serialinfo serialinfo = (Serialinfo) result;
                    // This local shadows the field, which is why case 2 writes the field through
                    // StationServicePresenter.this.
                    int serviceStatus = serialinfo.getServiceStatus();
                    // Statuses outside 0 to 3 leave the UI unchanged.
                    switch (serviceStatus) {
                        case 0:
                            // 没有
                            view.showNoOrderUI();
                            break;
                        case 1:
                            view.showActiveFailUI();
                            break;
                        case 2:
                            // 有订单，待激活
                            StationServicePresenter.this.serviceStatus = serialinfo.getServiceStatus();
                            view.showOrderNeedActivateUI(serialinfo);
                            break;
                        case 3:
                            // 已激活且在服务期内
                            view.showOrderNormal(serialinfo);
                            station.set_open_cloud(0);
                            break;
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int errorCode, String error) {
                if (view != null)
                    view.showLoadFailUI();
            }
        }, validServiceRequest).build(), "query_valid_service");
        ((BaseActivity) view).registRequest("query_valid_service");
    }
}
