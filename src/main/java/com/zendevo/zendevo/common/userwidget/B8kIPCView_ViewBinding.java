/*
 * Connects the child views of an inflated B8kIPCView to its annotated fields. The constructor
 * resolves each view by resource id and type and writes it into the target, and unbind clears
 * those fields again. ButterKnife.bind(this) in B8kIPCView finds this class by its name, so the
 * binding runs right after the layout has been inflated.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class B8kIPCView_ViewBinding implements Unbinder {
  private B8kIPCView target;

  /**
   * Must run on the main thread. Each lookup throws if the id is not found under source or the
   * view is not of the named class, so the layout and the annotated fields must stay in step; the
   * quoted field name only appears in that error message.
   */
  @UiThread
  public B8kIPCView_ViewBinding(B8kIPCView target, View source) {
    this.target = target;

    target.tv_ipc_name = Utils.findRequiredViewAsType(source, R.id.tv_ipc_name, "field 'tv_ipc_name'", TextView.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.tv_ipc_battery_value = Utils.findRequiredViewAsType(source, R.id.tv_ipc_battery_value, "field 'tv_ipc_battery_value'", TextView.class);
    target.mImgvBpiframe = Utils.findRequiredViewAsType(source, R.id.imgv_cameraframe, "field 'mImgvBpiframe'", ImageView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_ipc_status, "field 'mTvOnline'", TextView.class);
    target.mIvBpiMoreSetting = Utils.findRequiredViewAsType(source, R.id.iv_ipc_more_setting, "field 'mIvBpiMoreSetting'", ImageView.class);
    target.rl_ipc_item = Utils.findRequiredViewAsType(source, R.id.rl_ipc_item, "field 'rl_ipc_item'", CardView.class);
    target.iv_list_multi_face = Utils.findRequiredViewAsType(source, R.id.iv_list_multi_face, "field 'iv_list_multi_face'", ImageView.class);
    target.ci_list_face_preview = Utils.findRequiredViewAsType(source, R.id.ci_list_face_preview, "field 'ci_list_face_preview'", CircleImageView.class);
    target.ly_livechat = Utils.findRequiredViewAsType(source, R.id.ly_livechat, "field 'ly_livechat'", RelativeLayout.class);
    target.img_livechat_reddot = Utils.findRequiredViewAsType(source, R.id.img_livechat_reddot, "field 'img_livechat_reddot'", ImageView.class);
    target.mIvCloudIcon = Utils.findRequiredViewAsType(source, R.id.iv_ipc_list_cloud_icon, "field 'mIvCloudIcon'", ImageView.class);
    target.iv_livechat = Utils.findRequiredViewAsType(source, R.id.iv_livechat, "field 'iv_livechat'", ImageView.class);
    target.tv_store_expire_tip = Utils.findRequiredViewAsType(source, R.id.tv_store_expire_tip, "field 'tv_store_expire_tip'", TextView.class);
  }

  /**
   * A second call throws because the target reference is cleared on the first. Afterwards every
   * bound field on the view is null, so later calls that touch those views would fail.
   */
  @Override
  public void unbind() {
    B8kIPCView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ipc_name = null;
    target.iv_battery = null;
    target.tv_ipc_battery_value = null;
    target.mImgvBpiframe = null;
    target.mTvOnline = null;
    target.mIvBpiMoreSetting = null;
    target.rl_ipc_item = null;
    target.iv_list_multi_face = null;
    target.ci_list_face_preview = null;
    target.ly_livechat = null;
    target.img_livechat_reddot = null;
    target.mIvCloudIcon = null;
    target.iv_livechat = null;
    target.tv_store_expire_tip = null;
  }
}
