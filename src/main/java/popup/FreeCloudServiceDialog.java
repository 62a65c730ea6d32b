package popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;

import java.util.HashMap;
import java.util.Map;

import util.ActivityNavigator;

/**
 * Offers the camera's free cloud service: its name and how many days it lasts, with a button that
 * opens the free service's page (where it is activated) and one to close.
 */
public class FreeCloudServiceDialog extends Dialog {

    public FreeCloudServiceDialog(final Context context, int themeResId, final CurrentCloudServcer service) {
        super(context, themeResId);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvName = new TextView(context);
        tvName.setGravity(Gravity.CENTER);
        if (service != null) {
            tvName.setText(service.getServiceName() + " (" + service.getValidity() + ")");
        }
        root.addView(tvName);
        Button btnOpen = new Button(context);
        btnOpen.setText(android.R.string.ok);
        btnOpen.setOnClickListener(v -> {
            dismiss();
            if (service != null) {
                Map<String, String> params = new HashMap<>();
                params.put(Constant.CAM_KEY, service.getMacAddr());
                ActivityNavigator.startActivity(context, FreeCloudServiceIntroduceActivity.class, false, params);
            }
        });
        root.addView(btnOpen);
        Button btnClose = new Button(context);
        btnClose.setText(android.R.string.cancel);
        btnClose.setOnClickListener(v -> dismiss());
        root.addView(btnClose);
        setContentView(root);
    }
}
