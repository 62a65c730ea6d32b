/*
 * Connects an AddIotCameraActivity to the views of its inflated layout and routes button clicks
 * back to it. The constructor looks up each required view by id, stores it in a field of the
 * activity, and attaches debounced click listeners to six buttons. Each listener calls the same
 * target.onClick, so the activity must tell the buttons apart by the clicked view's id. The
 * activity reference and the clickable views are kept so that unbind can later clear the fields
 * and detach the listeners. unbind may run only once per instance.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.ivyiot.IvySmart.R;

public class AddIotCameraActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; it is null only after unbind has
     * run.
     */
    private AddIotCameraActivity activity;
    /**
     * The clickable views are kept in fields only so that unbind can remove their listeners; the
     * activity never sees these six.
     */
    private View btnNavigateLeft;
    private View btnTryAgain;
    private View btnCancel;
    private View btnWiredConnection;
    private View btnUnknownCancel;
    private View btnAddCameraNameCommit;

    /**
     * view must be a root that contains every id below; if any is absent, Butterknife's Utils
     * throws an IllegalStateException whose message includes the quoted field or method
     * description, and construction stops part way.
     */
    @UiThread
    public AddIotCameraActivity_ViewBinding(final AddIotCameraActivity target, View view) {
        activity = target;
        // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
        // element of the wrong type fails here rather than at first use.
        target.add_progress_describe = Utils.findRequiredViewAsType(view, R.id.add_progress_describe, "field 'add_progress_describe'", TextView.class);
        target.tv_add_camera_progress = Utils.findRequiredViewAsType(view, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
        target.pb_add_camera = Utils.findRequiredViewAsType(view, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
        target.ll_add_faild = Utils.findRequiredViewAsType(view, R.id.ll_add_faild, "field 'll_add_faild'", LinearLayout.class);
        target.add_faild_error = Utils.findRequiredViewAsType(view, R.id.add_faild_error, "field 'add_faild_error'", TextView.class);
        target.ll_add_loading = Utils.findRequiredViewAsType(view, R.id.ll_add_loading, "field 'll_add_loading'", LinearLayout.class);
        target.tv_add_success = Utils.findRequiredViewAsType(view, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
        target.ll_add_success = Utils.findRequiredViewAsType(view, R.id.ll_add_success, "field 'll_add_success'", LinearLayout.class);
        target.ipcamera_add_anim = Utils.findRequiredViewAsType(view, R.id.ipcamera_add_anim, "field 'ipcamera_add_anim'", ImageView.class);
        target.navigate_title = Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Bound as a plain View with no click listener, so the activity itself must handle any
        // clicks or visibility for this button.
        target.btn_navigate_right = Utils.findRequiredView(view, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.ll_add_unknown_fail = Utils.findRequiredViewAsType(view, R.id.ll_add_unknown_faild, "field 'll_add_unknown_fail'", LinearLayout.class);
        target.fl_doorbell_name = Utils.findRequiredViewAsType(view, R.id.fl_doorbell_name, "field 'fl_doorbell_name'", FlowLayout.class);
        target.et_camera_name = Utils.findRequiredViewAsType(view, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
        target.a_vv_add_camera_video = Utils.findRequiredViewAsType(view, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
        target.tv_how_add_a_camera = Utils.findRequiredViewAsType(view, R.id.tv_how_add_a_camera, "field 'tv_how_add_a_camera'", TextView.class);
        target.tv_set_device_name_tip = Utils.findRequiredViewAsType(view, R.id.tv_set_device_name_tip, "field 'tv_set_device_name_tip'", TextView.class);
        target.add_device_control_describe = Utils.findRequiredViewAsType(view, R.id.add_device_control_describe, "field 'add_device_control_describe'", TextView.class);
        // From here on, each button found is stored, then given a listener that forwards to
        // target.onClick with the clicked view.
        View view2 = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        btnNavigateLeft = view2;
        // DebouncingOnClickListener drops further clicks that arrive before its re-enable has been
        // posted to the main thread, so a quick double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_try_again, "method 'onClick'");
        btnTryAgain = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onClick'");
        btnCancel = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.btn_wired_connection, "method 'onClick'");
        btnWiredConnection = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.btn_unknown_cancel, "method 'onClick'");
        btnUnknownCancel = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.btn_add_camera_name_commit, "method 'onClick'");
        btnAddCameraNameCommit = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once; afterwards the activity's view fields are null and any access
     * to them will fail.
     */
    @Override
    public void unbind() {
        AddIotCameraActivity target = activity;
        // A second call finds activity already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the instance is marked unbound before its fields are reset.
        activity = null;

        target.add_progress_describe = null;
        target.tv_add_camera_progress = null;
        target.pb_add_camera = null;
        target.ll_add_faild = null;
        target.add_faild_error = null;
        target.ll_add_loading = null;
        target.tv_add_success = null;
        target.ll_add_success = null;
        target.ipcamera_add_anim = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.ll_add_unknown_fail = null;
        target.fl_doorbell_name = null;
        target.et_camera_name = null;
        target.a_vv_add_camera_video = null;
        target.tv_how_add_a_camera = null;
        target.tv_set_device_name_tip = null;
        target.add_device_control_describe = null;

        // Removing each listener drops the anonymous class's captured reference to target, so the
        // views no longer keep the activity reachable through their listeners.
        btnNavigateLeft.setOnClickListener(null);
        btnNavigateLeft = null;
        btnTryAgain.setOnClickListener(null);
        btnTryAgain = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnWiredConnection.setOnClickListener(null);
        btnWiredConnection = null;
        btnUnknownCancel.setOnClickListener(null);
        btnUnknownCancel = null;
        btnAddCameraNameCommit.setOnClickListener(null);
        btnAddCameraNameCommit = null;
    }
}
