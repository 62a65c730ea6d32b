package view;

/**
 * The detection area screen as its presenter reports to it.
 */
public interface DetectionView {
    void showHisiDetectionArea(int x, int y, int width, int height);

    void showRedBlueLightsArea(int x, int y, int width, int height);

    void showAmbaDetectionArea(int x, int y, int width, int height, int isUsed);

    void showLoadingDataView();

    void getDetectionConfigFail();

    void setDetectionAreaFail();

    void setDetectionAreaSucc();
}
