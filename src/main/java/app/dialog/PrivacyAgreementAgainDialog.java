/*
 * Shows a fixed-width, non-cancelable dialog asking the user again to accept the privacy
 * agreement. It wires no button behavior itself; callers reach the public agree, disagree,
 * protocol and service views to attach their own listeners, and only the tip text is filled here.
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

public class PrivacyAgreementAgainDialog extends Dialog {
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextView protocolView;
    public TextView serviceView;
    private View rootView;
    public TextView tipView;

    public PrivacyAgreementAgainDialog(Context context, int i) {
        super(context, i);
        this.rootView = View.inflate(getContext(), R.layout.privacy_agreement_again_dialog, null);
        initViews();
        // The back key cannot close the dialog; it closes only through handlers the caller puts on
        // the buttons.
        setCancelable(false);
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (CommonUtils.getDensity(getContext()) * 300.0f);
        window.setAttributes(attributes);
    }

    private void initViews() {
        this.protocolView = (TextView) this.rootView.findViewById(R.id.tv_protocol);
        this.serviceView = (TextView) this.rootView.findViewById(R.id.tv_Service);
        this.agreeButton = (TextView) this.rootView.findViewById(R.id.protocol_agree);
        this.disagreeButton = (TextView) this.rootView.findViewById(R.id.protocol_disagree);
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_tip);
        this.tipView = textView;
        // The tip string is parsed as HTML, so its markup shows as styled text rather than raw
        // tags.
        textView.setText(CommonUtils.fromHtml(getContext().getString(R.string.privacy_agreement_again_dialog_tip)));
    }
}
