/*
 * Shows a fixed-width tip dialog whose OK view dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class UpgradeTipDialog extends Dialog {
	private View contentView;
	/**
	 * This view is public, so a caller that sets its own listener replaces the dismiss handler set
	 * in setupViews.
	 */
	public TextView okButton;
	public UpgradeTipDialog(Context context, int resId) {
		super(context, resId);
		contentView = View.inflate(getContext(), R.layout.device_upgrade_tip_dialog, null);
		setupViews();
		setContentView(contentView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is 270 density units in pixels, e.g. 270 × 3.0 = 810 px. The height is left
		// unchanged.
		attributes.width = (int) (270 * CommonUtils.getDensity(getContext()));
		window.setAttributes(attributes);
	}
	private void setupViews() {
		okButton= (TextView) contentView.findViewById(R.id.ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
