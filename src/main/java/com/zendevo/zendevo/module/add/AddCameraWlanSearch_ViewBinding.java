/*
 * Connects an AddCameraWlanSearch to its title, its hidden right button, its result list and its
 * refresh button. Taps on list rows go to onItemClick, and taps on refresh and back go to onClick.
 * The binding also keeps the list and the two buttons so that unbind can detach their listeners.
 * unbind clears the activity's fields and may be called only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddCameraWlanSearch_ViewBinding implements Unbinder {
    private AddCameraWlanSearch target;

    private View cameraSearchListView;

    private View refreshView;

    private View navigateLeftView;

    @UiThread
    public AddCameraWlanSearch_ViewBinding(final AddCameraWlanSearch target, View source) {
        this.target = target;

        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Held as a plain View because the activity only changes its visibility.
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        View view = Utils.findRequiredView(source, R.id.lv_camerasearch, "field 'lv_camerasearch' and method 'onItemClick'");
        target.lv_camerasearch = Utils.castView(view, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
        this.cameraSearchListView = view;
        ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Item clicks are not debounced. Only the row view is passed on, so onItemClick finds
            // the camera from that view's tag rather than from position.
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(itemView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
        // Refresh is both a field, used to set its visibility, and a click target wired to
        // onClick.
        target.btn_navigate_refresh = view;
        this.refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Back has no field in the activity; only the binding holds it.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A repeat call throws because target is already null. The list's item listener is removed
     * through the same AdapterView cast the constructor uses.
     */
    @Override
    public void unbind() {
        AddCameraWlanSearch addCameraWlanSearch = this.target;
        if (addCameraWlanSearch != null) {
            this.target = null;
            addCameraWlanSearch.navigate_title = null;
            addCameraWlanSearch.btn_navigate_right = null;
            addCameraWlanSearch.lv_camerasearch = null;
            addCameraWlanSearch.btn_navigate_refresh = null;
            ((AdapterView)this.cameraSearchListView).setOnItemClickListener((AdapterView.OnItemClickListener)null);
            this.cameraSearchListView = null;
            this.refreshView.setOnClickListener((View.OnClickListener)null);
            this.refreshView = null;
            this.navigateLeftView.setOnClickListener((View.OnClickListener)null);
            this.navigateLeftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
