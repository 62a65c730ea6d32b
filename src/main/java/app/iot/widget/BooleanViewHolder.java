/*
 * Toggles a boolean device property from a ToggleButton click, either only in memory or by sending
 * it to the device. A caller assigns toggleButton, calls bind with the property, listener and
 * mode, and registers this object as the click listener. In remote mode onClick brackets the
 * request with startIOTSetting and endIOTSetting on the listener, storing the value on success and
 * flipping the toggle back on failure.
 */
package app.iot.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.ivyiot.IvySmart.R;

import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class BooleanViewHolder implements View.OnClickListener{

    private String viewTag = "IOTBooleanViewHolder";

    private Context context;
    private float density;

    protected float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private PropertyEditor.SettingListener listener;
    private PropertyValue property;
    private boolean localOnly = false;

    public TextView valueText;

    public ToggleButton toggleButton;


    public BooleanViewHolder(Context context) {
        this.context = context;
        density = getDisplayDensity(context);
    }

    /**
     * Must run before any click: with no listener bound, a non-local click returns before any
     * request is sent.
     */
    public void bind(PropertyValue property, PropertyEditor.SettingListener listener,boolean localOnly) {
        this.property = property;
        this.listener = listener;
        this.localOnly = localOnly;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tb_common_property_value){
            String boolValue = "false";
            // The ToggleButton has already flipped when onClick runs, so its checked state is the
            // value being requested.
            if (toggleButton.isChecked()) {
                boolValue = "true";
            }
            // Local mode only updates the in-memory property; nothing is sent and the listener is
            // not called.
            if(localOnly){
                if(property!=null){
                    property.setValue(boolValue);
                }
            }else{
                if(null == listener){
                    return;
                }
                listener.startIOTSetting(property);
                SetPropertyRequest request = new SetPropertyRequest(property.getDeviceId(), property.getProperty(), boolValue);
                // A copy is needed because boolValue is reassigned above, so the anonymous
                // listener cannot capture it directly.
                String requestedValue = boolValue;
                RequestManager.getInstance().enqueue(RequestManager.createRequest(2, new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String msg) {
                        ToastUtil.showCenterToast(R.string.set_fail);
                        if(null!=property&&toggleButton!=null){
                            if(null != listener){
                                listener.endIOTSetting(property);
                            }
                            // Inverting the current state undoes the user's flip, so the toggle
                            // again shows the state from before the click.
                            toggleButton.setChecked(!toggleButton.isChecked());
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                        if(null!=property&&toggleButton!=null){
                            // The property changes only after the request succeeds, so a failed
                            // request leaves it untouched.
                            property.setValue(requestedValue);
                            if(null != listener){
                                listener.endIOTSetting(property);
                            }
                        }
                    }
                }, request).build());
            }
        }
    }

}
