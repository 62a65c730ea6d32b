package view;

/**
 * The add-base-station screen as its presenter drives it: progress, failure, success.
 */
public interface AddBaseStationView {
    void showAddFailUI(int resIderror);

    void setAddingUI(int progress, int tipResId);

    void addToServerSuccess();

    void showAddSuccessUI();
}
