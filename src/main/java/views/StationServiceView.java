package views;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

/**
 * The base station plan screen as StationServicePresenter reports the cloud plan and its free activation.
 */
public interface StationServiceView {
    void onActivateFreeFail();

    void onActivateFreeSucc();

    void showLoadingUI();

    void showOrderNeedActivateUI(Serialinfo serialinfo);

    void onQueryFreeFail();

    void showNoOrderUI();

    void showActiveFailUI();

    void showOrderNormal(Serialinfo serialinfo);

    void showLoadFailUI();
}
