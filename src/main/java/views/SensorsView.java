package views;

import com.zendevo.zendevo.entity.SensorsModel;

/**
 * The sensors screen as RfSensorPresenter reports the sensors to it.
 */
public interface SensorsView {
    void getSensorDevList(SensorsModel sensorsModel);
}
