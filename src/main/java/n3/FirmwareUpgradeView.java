package n3;

/**
 * The doorbell and ring bell firmware upgrade screens as their presenter reports to them.
 */
public interface FirmwareUpgradeView {

}
