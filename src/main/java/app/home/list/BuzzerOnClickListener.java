/*
 * Sends 1 through the holder's nvrMethods for the station's SDK handle when clicked. It passes
 * itself to BuzzerCallback, which reads its holder, station and dialog fields after the call
 * returns.
 */
package app.home.list;

import app.dialog.CustomDialog;

import android.view.View;

import com.zendevo.zendevo.entity.basestation.BaseStation;

class BuzzerOnClickListener implements View.OnClickListener {
    final BaseStationHolder holder;
    final BaseStation station;
    final CustomDialog dialog;

    BuzzerOnClickListener(BaseStationHolder holder, BaseStation station, CustomDialog dialog) {
        this.holder = holder;
        this.station = station;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.nvrMethods.setSwitch(station.getSDKHandler(), 1, new BuzzerCallback(
            this));
    }
}
