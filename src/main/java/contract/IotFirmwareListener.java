package contract;

/**
 * The IoT doorbell and IoT NVR firmware upgrade screens as IotFirmwarePresenter reports to them.
 */
public interface IotFirmwareListener {

}
