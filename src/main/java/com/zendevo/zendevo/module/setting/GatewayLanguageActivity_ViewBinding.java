/*
 * Binds the language screen's title and seven checkmark images to fields of
 * GatewayLanguageActivity. It also sends clicks from the back button and the seven language rows
 * to that activity's onClick. The clickable rows and the checkmark images are different views:
 * rows are bound only for clicks, and images only as fields. unbind clears the target, nulls the
 * fields and removes the listeners, and it throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, and that null is what marks the bindings as cleared.
   */
  private GatewayLanguageActivity target;
  
  /**
   * Held only so unbind can detach the back button's listener; the seven row fields below serve
   * their rows the same way.
   */
  private View viewNavigateLeft;
  
  private View viewHostLanCn;
  
  private View viewHostLanEn;
  
  private View viewHostLanRu;
  
  private View viewHostLanEs;
  
  private View viewHostLanDe;
  
  private View viewHostLanFr;
  
  private View viewHostLanIt;
  
  @UiThread
  public GatewayLanguageActivity_ViewBinding(GatewayLanguageActivity target, View source) {
    this.target = target;
    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.ivHostLanCn = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_cn, "field 'ivHostLanCn'", ImageView.class);
    target.ivHostLanEn = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_en, "field 'ivHostLanEn'", ImageView.class);
    target.ivHostLanRu = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_ru, "field 'ivHostLanRu'", ImageView.class);
    target.ivHostLanEs = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_es, "field 'ivHostLanEs'", ImageView.class);
    target.ivHostLanDe = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_de, "field 'ivHostLanDe'", ImageView.class);
    target.ivHostLanFr = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_fr, "field 'ivHostLanFr'", ImageView.class);
    target.ivHostLanIt = Utils.findRequiredViewAsType(source, R.id.iv_host_lan_it, "field 'ivHostLanIt'", ImageView.class);
    // From here on, only click listeners are bound; the activity keeps no fields for the back
    // button or the rl_host_lan_* rows.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    this.viewNavigateLeft = view;
    // The debouncing listener drops repeat taps until its reset runs, so a quick double tap on a
    // row starts one set request.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // onClick switches on the view's id to choose the language code.
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_cn, "method 'onClick'");
    this.viewHostLanCn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_en, "method 'onClick'");
    this.viewHostLanEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_ru, "method 'onClick'");
    this.viewHostLanRu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_es, "method 'onClick'");
    this.viewHostLanEs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_de, "method 'onClick'");
    this.viewHostLanDe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_fr, "method 'onClick'");
    this.viewHostLanFr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_host_lan_it, "method 'onClick'");
    this.viewHostLanIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Local copy lets this.target be nulled before the activity's fields are cleared through it.
    GatewayLanguageActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Nulled first, so a repeated unbind throws IllegalStateException.
    this.target = null;
    target.mNavigateTitle = null;
    target.ivHostLanCn = null;
    target.ivHostLanEn = null;
    target.ivHostLanRu = null;
    target.ivHostLanEs = null;
    target.ivHostLanDe = null;
    target.ivHostLanFr = null;
    target.ivHostLanIt = null;
    // Each anonymous listener captures the target, so detaching it stops the row views from
    // keeping the activity reachable.
    this.viewNavigateLeft.setOnClickListener(null);
    this.viewNavigateLeft = null;
    this.viewHostLanCn.setOnClickListener(null);
    this.viewHostLanCn = null;
    this.viewHostLanEn.setOnClickListener(null);
    this.viewHostLanEn = null;
    this.viewHostLanRu.setOnClickListener(null);
    this.viewHostLanRu = null;
    this.viewHostLanEs.setOnClickListener(null);
    this.viewHostLanEs = null;
    this.viewHostLanDe.setOnClickListener(null);
    this.viewHostLanDe = null;
    this.viewHostLanFr.setOnClickListener(null);
    this.viewHostLanFr = null;
    this.viewHostLanIt.setOnClickListener(null);
    this.viewHostLanIt = null;
  }
}
