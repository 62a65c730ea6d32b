package ui;

/**
 * The NVR settings screen as its presenter reports to it.
 */
public interface NVRSettingView {

}
