package views;

/**
 * The motion detection area screen as MotionDetectPresenter reports to it.
 */
public interface MotionDetectView {
    void showHisiDetectionArea(int left, int top, int width, int height);

    void showAmbaDetectionArea(int x, int y, int width, int height, int amba_current_area);

    void showLoadingDataView();

    void getDetectionConfigFail();

    void setDetectionAreaSucc();

    void setDetectionAreaFail();
}
