package view;

import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.zendevo.zendevo.entity.EInfraLedMode;

/**
 * The night vision schedule screen as NightVisionPresenter reports to it.
 */
public interface NightVisionView {
    void onGetNightVisionStatusFail();

    void onGetNightVisionStatusSucc(ScheduleInfraledConfig config);

    void onSetNightVisionSwitchFail();

    void onSetNightVisionSwitchSuccess(EInfraLedMode mode);

    void onSetNightVisionStatusFail();

    void onSetNightVisionStatusSucc();
}
