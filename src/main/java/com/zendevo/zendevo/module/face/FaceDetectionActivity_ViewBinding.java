/*
 * Connects FaceDetectionActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's fields, and gives six views a click listener that forwards to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;


public class FaceDetectionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind call is detected.
   */
  private FaceDetectionActivity target;

  /**
   * The six click views are kept so that unbind can remove their listeners.
   */
  private android.view.View ibFaceTakePhotoView;

  private android.view.View btnFaceTakeReshootView;

  private android.view.View btnNavigateLeftView;

  private android.view.View btnFaceTakeConfirmView;

  private android.view.View btnFaceTakeCancelView;

  private android.view.View btnFaceTakeNameCommitView;

  @UiThread
  public FaceDetectionActivity_ViewBinding(final FaceDetectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, and it also checks the view's type.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.faceDetectView = Utils.findRequiredViewAsType(source, R.id.faceDetectView, "field 'faceDetectView'", FaceDetectView.class);
    target.iv_face_take_photo = Utils.findRequiredViewAsType(source, R.id.iv_face_take_photo, "field 'iv_face_take_photo'", ImageView.class);
    // The cover is looked up as optional, so a layout without it leaves the field null.
    target.iv_face_take_photo_cover = Utils.findOptionalViewAsType(source, R.id.iv_face_take_photo_cover, "field 'iv_face_take_photo_cover'", View.class);
    target.iv_face_take_photo_status = Utils.findRequiredViewAsType(source, R.id.iv_face_take_photo_status, "field 'iv_face_take_photo_status'", ImageView.class);
    target.tv_face_take_note = Utils.findRequiredViewAsType(source, R.id.tv_face_take_note, "field 'tv_face_take_note'", TextView.class);
    View view;
    // Lookup and cast are separate steps because one view serves both a field and a click handler.
    // castView then checks that it is an ImageView.
    view = Utils.findOptionalViewAsType(source, R.id.ib_face_take_photo, "field 'ib_face_take_photo' and method 'onClick'", View.class);
    target.ib_face_take_photo = Utils.castView(view, R.id.ib_face_take_photo, "field 'ib_face_take_photo'", ImageView.class);
    ibFaceTakePhotoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view to the
    // activity's single onClick switch, which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_face_take_photo_confirm = Utils.findRequiredViewAsType(source, R.id.ll_face_take_photo_confirm, "field 'll_face_take_photo_confirm'", LinearLayout.class);
    View view1;
    view1 = Utils.findOptionalViewAsType(source, R.id.btn_face_take_reshoot, "field 'btn_face_take_reshoot' and method 'onClick'", View.class);
    target.btn_face_take_reshoot = Utils.castView(view1, R.id.btn_face_take_reshoot, "field 'btn_face_take_reshoot'", Button.class);
    btnFaceTakeReshootView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_family_member_name = Utils.findRequiredViewAsType(source, R.id.fl_family_member_name, "field 'fl_family_member_name'", FlowLayout.class);
    target.et_family_name = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'et_family_name'", EditText.class);
    target.ll_face_take_confirm = Utils.findRequiredViewAsType(source, R.id.ll_face_take_confirm, "field 'll_face_take_confirm'", ScrollView.class);
    target.fl_face_take_photo = Utils.findRequiredViewAsType(source, R.id.fl_face_take_photo, "field 'fl_face_take_photo'", FrameLayout.class);
    // The navigation button has no field; only its listener is wired. The local view variable is
    // reused for the remaining click-only views.
    view = Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "method 'onClick'", View.class);
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.btn_face_take_confirm, "method 'onClick'", View.class);
    btnFaceTakeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.btn_face_take_cancel, "method 'onClick'", View.class);
    btnFaceTakeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.btn_face_take_name_commit, "method 'onClick'", View.class);
    btnFaceTakeNameCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectionActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so later code that touches
    // them sees null.
    target.navigate_title = null;
    target.faceDetectView = null;
    target.iv_face_take_photo = null;
    target.iv_face_take_photo_cover = null;
    target.iv_face_take_photo_status = null;
    target.tv_face_take_note = null;
    target.ib_face_take_photo = null;
    target.ll_face_take_photo_confirm = null;
    target.btn_face_take_reshoot = null;
    target.fl_family_member_name = null;
    target.et_family_name = null;
    target.ll_face_take_confirm = null;
    target.fl_face_take_photo = null;

    // Each stored click view loses its listener, which would otherwise still hold a reference to
    // the activity.
    ibFaceTakePhotoView.setOnClickListener(null);
    ibFaceTakePhotoView = null;
    btnFaceTakeReshootView.setOnClickListener(null);
    btnFaceTakeReshootView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnFaceTakeConfirmView.setOnClickListener(null);
    btnFaceTakeConfirmView = null;
    btnFaceTakeCancelView.setOnClickListener(null);
    btnFaceTakeCancelView = null;
    btnFaceTakeNameCommitView.setOnClickListener(null);
    btnFaceTakeNameCommitView = null;
  }
}
