/*
 * Shows a fixed-width confirmation dialog that the user cannot cancel. Its confirm view dismisses
 * it and then logs the user out through the shared utility.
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

public class DeletePhoneAccountDialog extends Dialog implements View.OnClickListener {
	public  Context context;
 
	private View contentView;
	float density;
	TextView confirmView;
	public DeletePhoneAccountDialog(Context context, int resId) {
		super(context, resId);
		this.context=context;
		density = getScreenDensity(getContext());
		contentView = View.inflate(getContext(), R.layout.delete_phone_account_dialog, null);
		setupViews();
		setContentView(contentView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is 270 density units converted to pixels, e.g. 270 × 2.0 = 540 px. The height
		// wraps the content.
		attributes.width = (int) (270 * density);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
		// The back key cannot close this dialog, so the confirm view is the only exit wired here.
		this.setCancelable(false);
	}
	
	
    private float getScreenDensity(Context context){
    	return context.getResources().getDisplayMetrics().density;
    }
    
    private void setupViews(){
    	confirmView=(TextView) contentView.findViewById(R.id.confirm);
    	confirmView.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.confirm){
			dismiss();
			CommonUtils.logout();
		}
	}

	
}
