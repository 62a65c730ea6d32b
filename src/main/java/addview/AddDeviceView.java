package addview;

/**
 * The add-NVR screen as its presenter drives it: progress, failure, success.
 */
public interface AddDeviceView {
    void showAddFailUI(int errStringId);

    void setAddingUI(int prog, int id);

    void addToServerSuccess();
}
