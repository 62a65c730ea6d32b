/*
 * Binds the views of a cross-line detection screen to fields of CrossLineDetectionActivity. Clicks
 * on five views (the three crossing-direction rows, the back button and the save-area button) go
 * to its onViewClicked(View). The constructor resolves each view by id within source, casting
 * where the field has a concrete type, and wraps each click in a debouncing listener whose view it
 * keeps in a private field. unbind() clears all activity fields, detaches the five listeners and
 * throws IllegalStateException on a second call, so it pairs one-to-one with the constructor. The
 * radio group and its buttons are bound as fields only, with no listener attached here.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CrossLineDetectionView;
import com.ivyiot.IvySmart.R;

public class CrossLineDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
     */
    private CrossLineDetectionActivity target;
    /**
     * These five views are held only to remove their listeners in unbind(); two of them, back and
     * save area, have no activity field.
     */
    private View viewNavigateLeft;
    private View viewCrossingForward;
    private View viewCrossingReverse;
    private View viewSaveArea;
    private View viewCrossingTwoWay;

    @UiThread
    public CrossLineDetectionActivity_ViewBinding(final CrossLineDetectionActivity target, View source) {
        this.target = target;
        // A missing id or a view of the wrong class makes findRequiredViewAsType throw
        // IllegalStateException naming the quoted field description, so layout and field types
        // must stay in step.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.crossLineView = Utils.findRequiredViewAsType(source, R.id.crossLine_view, "field 'crossLineView'", CrossLineDetectionView.class);
        target.crossingFromAToB = Utils.findRequiredViewAsType(source, R.id.crossing_from_a_to_b, "field 'crossingFromAToB'", RadioButton.class);
        target.crossingFromBToA = Utils.findRequiredViewAsType(source, R.id.crossing_from_b_to_a, "field 'crossingFromBToA'", RadioButton.class);
        target.aboveBoth = Utils.findRequiredViewAsType(source, R.id.above_both, "field 'aboveBoth'", RadioButton.class);
        target.crossingFrom = Utils.findRequiredViewAsType(source, R.id.crossing_from, "field 'crossingFrom'", RadioGroup.class);
        // Looked up once as a plain View so the same instance is cast to LinearLayout for the
        // field and also receives the listener.
        View view = Utils.findRequiredView(source, R.id.ll_crossing_forward, "field 'll_crossing_forward' and method 'onViewClicked'");
        target.ll_crossing_forward = Utils.castView(view, R.id.ll_crossing_forward, "field 'll_crossing_forward'", LinearLayout.class);
        this.viewCrossingForward = view;
        // All five listeners call the same onViewClicked(v), so the activity can tell the sources
        // apart only from v itself; the debouncing base class filters rapid repeated taps first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_crossing_reverse, "field 'll_crossing_reverse' and method 'onViewClicked'");
        target.ll_crossing_reverse = Utils.castView(view2, R.id.ll_crossing_reverse, "field 'll_crossing_reverse'", LinearLayout.class);
        this.viewCrossingReverse = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_crossing_two_way, "field 'll_crossing_two_way' and method 'onViewClicked'");
        target.ll_crossing_two_way = Utils.castView(view3, R.id.ll_crossing_two_way, "field 'll_crossing_two_way'", LinearLayout.class);
        this.viewCrossingTwoWay = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image and text views of each crossing row are fields only; taps on a row arrive
        // through the LinearLayout listener above.
        target.iv_crossing_forward = Utils.findRequiredViewAsType(source, R.id.iv_crossing_forward, "field 'iv_crossing_forward'", ImageView.class);
        target.iv_crossing_reverse = Utils.findRequiredViewAsType(source, R.id.iv_crossing_reverse, "field 'iv_crossing_reverse'", ImageView.class);
        target.iv_crossing_two_way = Utils.findRequiredViewAsType(source, R.id.iv_crossing_two_way, "field 'iv_crossing_two_way'", ImageView.class);
        target.tv_crossing_forward = Utils.findRequiredViewAsType(source, R.id.tv_crossing_forward, "field 'tv_crossing_forward'", TextView.class);
        target.tv_crossing_reverse = Utils.findRequiredViewAsType(source, R.id.tv_crossing_reverse, "field 'tv_crossing_reverse'", TextView.class);
        target.tv_crossing_two_way = Utils.findRequiredViewAsType(source, R.id.tv_crossing_two_way, "field 'tv_crossing_two_way'", TextView.class);
        // Bound for its click alone; the listener field is the binding's only reference to this
        // view.
        View view4 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        this.viewNavigateLeft = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.save_area, "method 'onViewClicked'");
        this.viewSaveArea = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CrossLineDetectionActivity crossLineDetectionActivity = this.target;
        if (crossLineDetectionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here the binding counts as cleared, so a second unbind() throws at the check above.
        target = null;
        crossLineDetectionActivity.navigateTitle = null;
        crossLineDetectionActivity.crossLineView = null;
        crossLineDetectionActivity.crossingFromAToB = null;
        crossLineDetectionActivity.crossingFromBToA = null;
        crossLineDetectionActivity.aboveBoth = null;
        crossLineDetectionActivity.crossingFrom = null;
        crossLineDetectionActivity.ll_crossing_forward = null;
        crossLineDetectionActivity.ll_crossing_reverse = null;
        crossLineDetectionActivity.ll_crossing_two_way = null;
        crossLineDetectionActivity.iv_crossing_forward = null;
        crossLineDetectionActivity.iv_crossing_reverse = null;
        crossLineDetectionActivity.iv_crossing_two_way = null;
        crossLineDetectionActivity.tv_crossing_forward = null;
        crossLineDetectionActivity.tv_crossing_reverse = null;
        crossLineDetectionActivity.tv_crossing_two_way = null;
        // Setting each listener to null drops the anonymous listener and the activity reference it
        // captured, so the views no longer keep the activity reachable.
        this.viewCrossingForward.setOnClickListener(null);
        this.viewCrossingForward = null;
        this.viewCrossingReverse.setOnClickListener(null);
        this.viewCrossingReverse = null;
        this.viewCrossingTwoWay.setOnClickListener(null);
        this.viewCrossingTwoWay = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewSaveArea.setOnClickListener(null);
        this.viewSaveArea = null;
    }
}
