/*
 * Shows a 300 dp promotional dialog with a title, content text, an optional background image
 * loaded from a URL, and a "view now" button. Pressing the button closes the dialog and builds an
 * Intent from actionType: an in-app web page for "h5", an intent parsed from the URL for "nav", or
 * a plain VIEW intent for "store". Any other type only closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.meishu.sdk.R;

import app.util.CommonUtils;
import app.util.ImageLoadTask;

import callback.DeviceStatusCallback;

public class OperationalActivityDialog extends Dialog {
    public TextView contentView;
    private String actionType;
    private String actionUrl;
    private View backgroundView;
    private ImageView closeButton;
    private String content;
    /**
     * Kept for building and starting the action Intent after the dialog is dismissed.
     */
    private Context context;
    private String imageUrl;
    private View rootView;
    private String title;
    public TextView titleView;
    public TextView viewNowButton;

    public OperationalActivityDialog(Context context, int themeResId, String title, String content, String actionType, String actionUrl, String imageUrl) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.actionType = actionType;
        this.actionUrl = actionUrl;
        this.imageUrl = imageUrl;
        this.context = context;
        setupView();
    }

    private void initViews() {
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.close);
        this.backgroundView = this.rootView.findViewById(com.ivyiot.IvySmart.R.id.ly_bg);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OperationalActivityDialog.this.dismiss();
            }
        });
        if (!TextUtils.isEmpty(this.imageUrl)) {
            // The image loads off the UI thread; only a non-null result becomes the background,
            // and cancel or finish does nothing.
            new ImageLoadTask(new DeviceStatusCallback() {
                @Override
                public void onCancelled() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onResult(Object obj) {
                    if (OperationalActivityDialog.this.backgroundView == null || obj == null) {
                        return;
                    }
                    // Casts the result to Bitmap and wraps it as a drawable for the background
                    // view.
                    OperationalActivityDialog.this.backgroundView.setBackground(new BitmapDrawable((Bitmap) obj));
                }
            }).execute(this.imageUrl);
        }
        TextView textView = (TextView) this.rootView.findViewById(com.hy.andlib.R.id.tv_title);
        this.titleView = textView;
        textView.setText(this.title);
        TextView textView2 = (TextView) this.rootView.findViewById(com.ivyiot.IvySmart.R.id.tv_content);
        this.contentView = textView2;
        textView2.setText(this.content);
        TextView textView3 = (TextView) this.rootView.findViewById(com.ivyiot.IvySmart.R.id.tv_view_now);
        this.viewNowButton = textView3;
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog closes even when no activity is started below.
                OperationalActivityDialog.this.dismiss();
                Intent intent = new Intent();
                String str = OperationalActivityDialog.this.actionType;
                switch (str) {
                    case "h5":
                        if (!TextUtils.isEmpty(OperationalActivityDialog.this.actionUrl)) {
                            // The parameter is joined with "&" when the URL already has a query
                            // string, and with "?" otherwise. For example, "page?id=5" becomes
                            // "page?id=5&msgPosition=1".
                            OperationalActivityDialog.this.actionUrl = OperationalActivityDialog.this.actionUrl + (OperationalActivityDialog.this.actionUrl.contains("?") ? "&" : "?") + "msgPosition=1";
                        }
                        // With an empty actionUrl no parameter is added and the empty value is
                        // passed on as-is.
                        intent.putExtra("redirectUrl", OperationalActivityDialog.this.actionUrl);
                        intent.putExtra("extra_desktop_push", true);
                        intent.setClass(OperationalActivityDialog.this.context, ThirdWebActivity.class);
                        break;
                    case "nav":
                        // parseNavIntent fills the intent from the URL; when it returns false
                        // nothing is started.
                        if (!CommonUtils.parseNavIntent(OperationalActivityDialog.this.actionUrl, intent)) {
                            return;
                        }
                        break;
                    case "store":
                        // Leading and trailing spaces are trimmed before the URL becomes the
                        // Intent's data.
                        intent.setData(Uri.parse(OperationalActivityDialog.this.actionUrl.trim()));
                        intent.setAction("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    default:
                        // Unknown action types only close the dialog.
                        return;
                }
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OperationalActivityDialog.this.context.startActivity(intent);
            }
        });
    }

    private void setupView() {
        this.rootView = View.inflate(getContext(), com.ivyiot.IvySmart.R.layout.operational_activities_dialog, null);
        initViews();
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 300 dp in pixels; for example, density 2.0 gives 600 px.
        attributes.width = (int) (CommonUtils.getDensity(getContext()) * 300.0f);
        window.setAttributes(attributes);
        // Only the close button or the view-now button can close the dialog.
        setCanceledOnTouchOutside(false);
    }
}
