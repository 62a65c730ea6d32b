/*
 * Receives the result of switching the buzzer on. Success closes the switch dialog, selects
 * okButton and opens the buzzer-on dialog. Failure and error do nothing, so the switch dialog
 * stays open.
 */
package app.home.list;

import com.zendevo.zendevo.common.sdk.BaseStationCallback;

class BuzzerCallback implements BaseStationCallback  {
    final BuzzerOnClickListener listener;

    BuzzerCallback(BuzzerOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        listener.dialog.dismiss();
        listener.holder.okButton.setSelected(true);
        listener.holder.showBuzzerOn(listener.station);
    }

    @Override
    public void onFailure(Object result, int errCode) {
    }

    @Override
    public void onError(Object o, int n) {
    }
}
