package view;

import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.zendevo.zendevo.entity.EWhiteLightMode;

/**
 * The white light schedule screen as WhiteLightPresenter reports to it.
 */
public interface WhiteLightView {
    void onGetNightVisionStatusFail();

    void onGetNightVisionStatusSucc(ScheduleInfraledConfig scheduleInfraledConfig);

    void onSetNightVisionSwitchFail();

    void onSetNightVisionSwitchSuccess(EWhiteLightMode mode);

    void onSetNightVisionStatusFail();

    void onSetNightVisionStatusSucc();
}
