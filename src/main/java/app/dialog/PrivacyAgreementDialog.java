/*
 * Shows a 300 dp, non-cancelable privacy agreement dialog and exposes its title, tip, protocol,
 * service, agree and disagree views as public fields. No listeners or texts are set here, so the
 * caller fills the texts and decides what each button does.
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

public class PrivacyAgreementDialog extends Dialog {
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextView protocolView;
    public TextView serviceView;
    private View rootView;
    public TextView titleView;
    public TextView tipView;

    public PrivacyAgreementDialog(Context context, int i) {
        super(context, i);
        this.rootView = View.inflate(getContext(), R.layout.privacy_agreement_dialog, null);
        initViews();
        // The back key cannot close the dialog; it closes only through handlers the caller puts on
        // the buttons.
        setCancelable(false);
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 300 dp converted with the screen density.
        attributes.width = (int) (CommonUtils.getDensity(getContext()) * 300.0f);
        window.setAttributes(attributes);
    }

    private void initViews() {
        this.protocolView = (TextView) this.rootView.findViewById(R.id.tv_protocol);
        this.serviceView = (TextView) this.rootView.findViewById(R.id.tv_Service);
        this.agreeButton = (TextView) this.rootView.findViewById(R.id.protocol_agree);
        this.disagreeButton = (TextView) this.rootView.findViewById(R.id.protocol_disagree);
        this.titleView = (TextView) this.rootView.findViewById(butterknife.R.id.title);
        this.tipView = (TextView) this.rootView.findViewById(R.id.tv_tip);
    }
}
