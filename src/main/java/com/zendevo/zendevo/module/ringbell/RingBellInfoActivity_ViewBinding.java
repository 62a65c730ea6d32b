/*
 * Wires RingBellInfoActivity to its layout. The constructor looks up the camera-name EditText and
 * stores it in the activity's field, then attaches click listeners to the left navigation button
 * and the right save area, both forwarding to the activity's onClick. unbind reverses this by
 * nulling the field and detaching both listeners.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RingBellInfoActivity_ViewBinding implements Unbinder {
    private RingBellInfoActivity target;
    private View viewNavigateLeft;
    private View viewNavigateRightSave;

    @UiThread
    public RingBellInfoActivity_ViewBinding(final RingBellInfoActivity target, View source) {
        this.target = target;
        target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view;
        // DebouncingOnClickListener ignores further taps until the main thread has run its
        // re-enable step, so rapid repeated taps do not all reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rightSaveView = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        this.viewNavigateRightSave = rightSaveView;
        rightSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RingBellInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above rather
        // than touch views that are already cleared.
        this.target = null;
        target.et_camera_name = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewNavigateRightSave.setOnClickListener(null);
        this.viewNavigateRightSave = null;
    }
}
