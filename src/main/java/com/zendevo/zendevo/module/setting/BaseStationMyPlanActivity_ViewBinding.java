/*
 * Connects the base station plan screen's layout to its activity. The constructor looks up each
 * required view in the source hierarchy by id, casts it to the type of the activity field, and
 * stores it on the target. For seven clickable views it also installs a DebouncingOnClickListener
 * that forwards to the target's single onClick. Those seven views are held in this object's own
 * fields so that unbind can later detach their listeners. unbind clears every field it set on the
 * target and every view it holds, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null to mark them as cleared.
 */
public class BaseStationMyPlanActivity_ViewBinding implements Unbinder {
   private BaseStationMyPlanActivity target;
   /**
    * These fields keep the views that have click listeners, only so unbind can remove the
    * listeners. The last two have no matching field on the activity.
    */
   private View viewNavigateLeft;
   private View viewSubscribe;
   private View viewNeedUpgrade;
   private View viewManageCamera;
   private View viewFreeServiceActive;
   private View viewLoadFail;
   private View viewGetHelp;

   /**
    * If an id is missing from source, or a view is not of the requested class, the Utils lookup
    * throws IllegalStateException with the quoted description. The layout and the activity's field
    * types must therefore stay in step.
    */
   @UiThread
   public BaseStationMyPlanActivity_ViewBinding(final BaseStationMyPlanActivity target, View source) {
      this.target = target;
      View view;
      // This uses findRequiredView and then castView, instead of findRequiredViewAsType, because
      // the untyped view is also needed for the listener and for the held field.
      view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
      target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
      this.viewNavigateLeft = view;
      // The debouncing listener drops a click that arrives while an earlier click through this
      // listener class is still pending, so a double tap reaches onClick once. All seven views
      // share target.onClick, which has to tell them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // This view is typed-only, with no click handler, so the single typed lookup is enough.
      target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      view = Utils.findRequiredView(source, R.id.bt_my_plan_subscribe, "field 'mBtMyPlanSubscribe' and method 'onClick'");
      target.mBtMyPlanSubscribe = Utils.castView(view, R.id.bt_my_plan_subscribe, "field 'mBtMyPlanSubscribe'", Button.class);
      this.viewSubscribe = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mRlNoCloudSubscription = Utils.findRequiredViewAsType(source, R.id.rl_no_cloud_subscription, "field 'mRlNoCloudSubscription'", LinearLayout.class);
      target.mTvMyPlanDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_desc, "field 'mTvMyPlanDesc'", TextView.class);
      target.mTvMyPlanDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_detail_1, "field 'mTvMyPlanDetail1'", TextView.class);
      target.mTvMyPlanDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_detail_2, "field 'mTvMyPlanDetail2'", TextView.class);
      target.mTvMyPlanDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_detail_3, "field 'mTvMyPlanDetail3'", TextView.class);
      // The description string names the field exactly as the activity declares it. It is used
      // only in the exception text.
      view = Utils.findRequiredView(source, R.id.bt_my_plan_need_upgrade, "field 'mBtMyPlanNeddUpgrade' and method 'onClick'");
      target.mBtMyPlanNeddUpgrade = Utils.castView(view, R.id.bt_my_plan_need_upgrade, "field 'mBtMyPlanNeddUpgrade'", Button.class);
      this.viewNeedUpgrade = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mLlMyPlanDetail = Utils.findRequiredViewAsType(source, R.id.ll_my_plan_detail, "field 'mLlMyPlanDetail'", LinearLayout.class);
      target.mTvMyPlanSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_support_num, "field 'mTvMyPlanSupportNum'", TextView.class);
      target.mTvMyPlanConnectedNum = Utils.findRequiredViewAsType(source, R.id.tv_my_plan_connected_num, "field 'mTvMyPlanConnectedNum'", TextView.class);
      view = Utils.findRequiredView(source, R.id.rl_my_plan_manage_camera, "field 'mRlMyPlanManageCamera' and method 'onClick'");
      target.mRlMyPlanManageCamera = Utils.castView(view, R.id.rl_my_plan_manage_camera, "field 'mRlMyPlanManageCamera'", RelativeLayout.class);
      this.viewManageCamera = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mRlMyPlanOrderList = Utils.findRequiredViewAsType(source, R.id.rl_my_plan_order_list, "field 'mRlMyPlanOrderList'", RelativeLayout.class);
      target.mTvFreeServiceDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail1, "field 'mTvFreeServiceDetail1'", TextView.class);
      target.mTvFreeServiceDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail2, "field 'mTvFreeServiceDetail2'", TextView.class);
      target.mTvFreeServiceDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail3, "field 'mTvFreeServiceDetail3'", TextView.class);
      target.mTvFreeServiceTittle = Utils.findRequiredViewAsType(source, R.id.tv_free_service_tittle, "field 'mTvFreeServiceTittle'", TextView.class);
      view = Utils.findRequiredView(source, R.id.bt_free_service_active, "field 'mBtFreeServiceActive' and method 'onClick'");
      target.mBtFreeServiceActive = Utils.castView(view, R.id.bt_free_service_active, "field 'mBtFreeServiceActive'", Button.class);
      this.viewFreeServiceActive = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mRlOrderNeedActive = Utils.findRequiredViewAsType(source, R.id.rl_order_need_active, "field 'mRlOrderNeedActive'", LinearLayout.class);
      target.mOrderActiveFail = Utils.findRequiredViewAsType(source, R.id.ll_order_active_fail, "field 'mOrderActiveFail'", LinearLayout.class);
      target.mRlLoadFail = Utils.findRequiredViewAsType(source, R.id.rl_my_plan_load_fail, "field 'mRlLoadFail'", RelativeLayout.class);
      // This view and the get-help button are bound only for clicks. No field on the target
      // receives them, so the description mentions just the method.
      view = Utils.findRequiredView(source, R.id.iv_my_plan_load_fail, "method 'onClick'");
      this.viewLoadFail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.bt_my_plan_get_help, "method 'onClick'");
      this.viewGetHelp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   /**
    * target is copied to a local before the field is cleared, so the rest of the method can still
    * reach the activity. Setting this.target to null first sends any repeated call into the
    * throwing branch.
    */
   @Override
   public void unbind() {
      BaseStationMyPlanActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.mBtnNavigateLeft = null;
         target.mNavigateTitle = null;
         target.mBtMyPlanSubscribe = null;
         target.mRlNoCloudSubscription = null;
         target.mTvMyPlanDesc = null;
         target.mTvMyPlanDetail1 = null;
         target.mTvMyPlanDetail2 = null;
         target.mTvMyPlanDetail3 = null;
         target.mBtMyPlanNeddUpgrade = null;
         target.mLlMyPlanDetail = null;
         target.mTvMyPlanSupportNum = null;
         target.mTvMyPlanConnectedNum = null;
         target.mRlMyPlanManageCamera = null;
         target.mRlMyPlanOrderList = null;
         target.mTvFreeServiceDetail1 = null;
         target.mTvFreeServiceDetail2 = null;
         target.mTvFreeServiceDetail3 = null;
         target.mTvFreeServiceTittle = null;
         target.mBtFreeServiceActive = null;
         target.mRlOrderNeedActive = null;
         target.mOrderActiveFail = null;
         target.mRlLoadFail = null;
         // Listeners are removed before the references are dropped, so the views stop holding the
         // anonymous listeners, which capture the activity.
         this.viewNavigateLeft.setOnClickListener(null);
         this.viewNavigateLeft = null;
         this.viewSubscribe.setOnClickListener(null);
         this.viewSubscribe = null;
         this.viewNeedUpgrade.setOnClickListener(null);
         this.viewNeedUpgrade = null;
         this.viewManageCamera.setOnClickListener(null);
         this.viewManageCamera = null;
         this.viewFreeServiceActive.setOnClickListener(null);
         this.viewFreeServiceActive = null;
         this.viewLoadFail.setOnClickListener(null);
         this.viewLoadFail = null;
         this.viewGetHelp.setOnClickListener(null);
         this.viewGetHelp = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
