/*
 * Asks for the password of a given Wi-Fi network and passes the typed text to a registered
 * listener. The constructor fills the network name label from the detail's ssid, wires the
 * confirm, cancel and visibility-toggle views to the shared onClick, and sizes the window. Confirm
 * reports the password and then dismisses, cancel only dismisses, and the toggle switches the
 * field between masked and plain text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyiot.IvySmart.R;

/**
 * 
 * Description:Wifi密码输入弹窗
 * 
 *
 */

public class WifiPasswordDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private Button cancelButton, confirmButton;
	private View rootView;
	private EditText passwordEdit;
	private TextView wifiNameView;
	public OnConfirmListener listener;
	private ImageView passwordToggle;
	/**
	 * When true, the next toggle tap masks the text. The flag flips on each tap, so the first tap
	 * always applies masking, whatever the layout started with.
	 */
	boolean showPassword=true;
	
	public WifiPasswordDialog(Context context, int resId, WifiDetail wifiDetail) {
		super(context, resId);
		
		this.context = context;
		rootView = View.inflate(getContext(), R.layout.wifi_dialog, null);
		passwordEdit = (EditText) rootView.findViewById(R.id.et_wifi_dialog);
		passwordEdit.setHint(context.getString(R.string.wifi_password) + ":");
		cancelButton = (Button) rootView.findViewById(R.id.bn_wifi_cancle);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) rootView.findViewById(R.id.bn_wifi_add);
		confirmButton.setText(R.string.s_confirm);
		wifiNameView = (TextView) rootView.findViewById(R.id.tv_wifi_dialog);
		// The Wi-Fi detail must be non-null, because its ssid is read here.
		wifiNameView.setText(context.getString(R.string.wifi_name)+":"+wifiDetail.ssid);
		confirmButton.setOnClickListener(this);
		
		passwordToggle = (ImageView) rootView.findViewById(R.id.iv_view_password);
		passwordToggle.setOnClickListener(this);
		
		setContentView(rootView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is 320 density units in pixels, e.g. 320 × 2.0 = 640 px. The height wraps the
		// content.
		attributes.width = (int)(320 * getScreenDensity(getContext()));
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		window.setAttributes(attributes);
	}
    private float getScreenDensity(Context context){
    	return context.getResources().getDisplayMetrics().density;
    }
	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	public interface OnConfirmListener {
		public void onConfirm(String password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_wifi_add:
			Log.i("WifiDialog", "bn_wifi_add");
			if (listener != null) {
				// The text is sent exactly as typed, even when it is empty. With no listener set,
				// the dialog just closes.
				listener.onConfirm(passwordEdit.getText().toString());
			}
			dismiss();
			break;
		case R.id.bn_wifi_cancle:
			Log.i("WifiDialog", "wifi cancle");
			dismiss();
			break;
		case R.id.iv_view_password:
			if (showPassword) {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			showPassword = !showPassword;
			// Moves the cursor to the end of the text after the display mode changes.
			passwordEdit.setSelection(passwordEdit.getText().length());
			break;
		default:
			break;
		}
	}

	
}
