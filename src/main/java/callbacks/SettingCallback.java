package callbacks;

/**
 * The floodlight motion zone screen as its presenter reports the settings read and set.
 */
public interface SettingCallback {
    void failed_get_device_info();

    void set_fail();
}
