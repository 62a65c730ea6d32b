/*
 * Connects NtpTimeActivity to its inflated layout. The constructor looks up a title, a container
 * and 30 image views by resource id and writes each one into the activity's fields. It then finds
 * 30 rows named for GMT offsets, plus the back button, and sends every click on them to the
 * activity's single onClick. It also keeps those 31 click views in its own fields so unbind can
 * later detach their listeners. Every lookup is required, so construction must follow the
 * activity's layout being in place. unbind reverses all of this once, nulling the activity's
 * fields and this object's references.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Implements Unbinder so the caller can hold one handle and tear every binding down with one
 * unbind call; the object is single-use, because unbind refuses a second call.
 */
public class NtpTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: non-null from construction until unbind, and unbind relies on that
   * null to detect a repeated call.
   */
  private NtpTimeActivity target;
  /**
   * Each of these holds a clickable view found in the constructor, kept only so unbind can remove
   * its listener; the activity itself receives no field for these rows.
   */
  private View viewRlGmtWest12;
  private View viewRlGmtWest11;
  private View viewRlGmtWest10;
  private View viewRlGmtWest9;
  private View viewRlGmtWest8;
  private View viewRlGmtWest7;
  private View viewRlGmt0;
  private View viewRlGmtWest6;
  private View viewRlGmtWest5;
  private View viewRlGmtWest4;
  private View viewRlGmtWest3_30;
  private View viewRlGmtWest3;
  private View viewRlGmtWest2;
  private View viewRlGmtWest1;
  private View viewRlGmtEast1;
  private View viewRlGmtEast2;
  private View viewRlGmtEast3;
  private View viewRlGmtEast3_30;
  private View viewRlGmtEast4;
  private View viewRlGmtEast4_30;
  private View viewRlGmtEast5;
  private View viewRlGmtEast5_30;
  private View viewRlGmtEast6;
  private View viewRlGmtEast7;
  private View viewRlGmtEast8;
  private View viewRlGmtEast9;
  private View viewRlGmtEast9_30;
  private View viewRlGmtEast10;
  private View viewRlGmtEast11;
  private View viewRlGmtEast12;
  /**
   * The back button is wired the same way as the rows and also reaches onClick, so that one method
   * receives both the row selections and the back action.
   */
  private View viewBtnNavigateLeft;

  /**
   * Marked for the main thread because it reads the view tree and attaches listeners, which
   * Android expects to happen there.
   */
  @UiThread
  public NtpTimeActivity_ViewBinding(NtpTimeActivity target, View source) {
    // Saved so unbind can reach the same activity. The listeners below capture the constructor
    // parameter, not this field, so clearing the field later does not stop them, which is why
    // unbind also removes each listener.
    this.target = target;

    // Each lookup searches source for the id, checks that the view is of the given class and
    // assigns it straight into the activity's field. A missing id or a wrong class throws an
    // IllegalStateException whose message includes the quoted description, so a layout change that
    // drops or retypes a view fails at bind time rather than later as a null or cast error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The container is bound as a LinearLayout, so the layout must declare that class or a
    // subclass for the type check to pass.
    target.ll_ntp_time_containter = Utils.findRequiredViewAsType(source, R.id.ll_ntp_time_containter, "field 'll_ntp_time_containter'", LinearLayout.class);
    // West-side images run from 12 down to 1, with a 3_30 entry between 4 and 3. Each is bound
    // only as a field with no listener, so taps reach the activity only through the matching rl_
    // rows bound further down.
    target.iv_gmt_west_checked_12 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_12, "field 'iv_gmt_west_checked_12'", ImageView.class);
    target.iv_gmt_west_checked_11 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_11, "field 'iv_gmt_west_checked_11'", ImageView.class);
    target.iv_gmt_west_checked_10 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_10, "field 'iv_gmt_west_checked_10'", ImageView.class);
    target.iv_gmt_west_checked_9 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_9, "field 'iv_gmt_west_checked_9'", ImageView.class);
    target.iv_gmt_west_checked_8 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_8, "field 'iv_gmt_west_checked_8'", ImageView.class);
    target.iv_gmt_west_checked_7 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_7, "field 'iv_gmt_west_checked_7'", ImageView.class);
    target.iv_gmt_west_checked_6 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_6, "field 'iv_gmt_west_checked_6'", ImageView.class);
    target.iv_gmt_west_checked_5 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_5, "field 'iv_gmt_west_checked_5'", ImageView.class);
    target.iv_gmt_west_checked_4 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_4, "field 'iv_gmt_west_checked_4'", ImageView.class);
    target.iv_gmt_west_checked_3_30 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_3_30, "field 'iv_gmt_west_checked_3_30'", ImageView.class);
    target.iv_gmt_west_checked_3 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_3, "field 'iv_gmt_west_checked_3'", ImageView.class);
    target.iv_gmt_west_checked_2 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_2, "field 'iv_gmt_west_checked_2'", ImageView.class);
    target.iv_gmt_west_checked_1 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_west_checked_1, "field 'iv_gmt_west_checked_1'", ImageView.class);
    // Each image is tied to one layout entry by its exact R id, so the zero entry's different id
    // pattern must match the layout exactly as written.
    target.iv_gmt_0 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_0, "field 'iv_gmt_0'", ImageView.class);
    // East images include four half-hour entries (3_30, 4_30, 5_30, 9_30). Each is a separate id
    // and field, so another offset needs a new layout view, a new activity field, and a new line
    // both here and in unbind.
    target.iv_gmt_east_1 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_1, "field 'iv_gmt_east_1'", ImageView.class);
    target.iv_gmt_east_2 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_2, "field 'iv_gmt_east_2'", ImageView.class);
    target.iv_gmt_east_3 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_3, "field 'iv_gmt_east_3'", ImageView.class);
    target.iv_gmt_east_3_30 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_3_30, "field 'iv_gmt_east_3_30'", ImageView.class);
    target.iv_gmt_east_4 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_4, "field 'iv_gmt_east_4'", ImageView.class);
    target.iv_gmt_east_4_30 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_4_30, "field 'iv_gmt_east_4_30'", ImageView.class);
    target.iv_gmt_east_5 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_5, "field 'iv_gmt_east_5'", ImageView.class);
    target.iv_gmt_east_5_30 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_5_30, "field 'iv_gmt_east_5_30'", ImageView.class);
    target.iv_gmt_east_6 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_6, "field 'iv_gmt_east_6'", ImageView.class);
    target.iv_gmt_east_7 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_7, "field 'iv_gmt_east_7'", ImageView.class);
    target.iv_gmt_east_8 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_8, "field 'iv_gmt_east_8'", ImageView.class);
    target.iv_gmt_east_9 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_9, "field 'iv_gmt_east_9'", ImageView.class);
    target.iv_gmt_east_9_30 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_9_30, "field 'iv_gmt_east_9_30'", ImageView.class);
    target.iv_gmt_east_10 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_10, "field 'iv_gmt_east_10'", ImageView.class);
    target.iv_gmt_east_11 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_11, "field 'iv_gmt_east_11'", ImageView.class);
    target.iv_gmt_east_12 = Utils.findRequiredViewAsType(source, R.id.iv_gmt_east_12, "field 'iv_gmt_east_12'", ImageView.class);
    // Row lookups use findRequiredView without a type because only setOnClickListener is needed,
    // and every View has it; the description names the method rather than a field, so a failure
    // message points at the click binding.
    viewRlGmtWest12 = Utils.findRequiredView(source, R.id.rl_gmt_west_12, "method 'onClick'");
    // DebouncingOnClickListener forwards a click to doClick only while its shared enabled flag is
    // set, then clears the flag and re-enables it on the next main-thread post. As a result, two
    // rows tapped in the same moment produce just one onClick call across the whole screen.
    viewRlGmtWest12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, passed unchanged. onClick is the only receiver for all 31 click
        // views, so it must branch on the view or its id to know which entry was chosen.
        target.onClick(p0);
      }
    });
    viewRlGmtWest11 = Utils.findRequiredView(source, R.id.rl_gmt_west_11, "method 'onClick'");
    viewRlGmtWest11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest10 = Utils.findRequiredView(source, R.id.rl_gmt_west_10, "method 'onClick'");
    viewRlGmtWest10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest9 = Utils.findRequiredView(source, R.id.rl_gmt_west_9, "method 'onClick'");
    viewRlGmtWest9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest8 = Utils.findRequiredView(source, R.id.rl_gmt_west_8, "method 'onClick'");
    viewRlGmtWest8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest7 = Utils.findRequiredView(source, R.id.rl_gmt_west_7, "method 'onClick'");
    viewRlGmtWest7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The zero-offset row is attached between the west 7 and west 6 rows. Setup order has no
    // effect on behaviour, since each row gets its own listener object and only the view passed in
    // distinguishes it.
    viewRlGmt0 = Utils.findRequiredView(source, R.id.rl_gmt_0, "method 'onClick'");
    viewRlGmt0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest6 = Utils.findRequiredView(source, R.id.rl_gmt_west_6, "method 'onClick'");
    viewRlGmtWest6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest5 = Utils.findRequiredView(source, R.id.rl_gmt_west_5, "method 'onClick'");
    viewRlGmtWest5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest4 = Utils.findRequiredView(source, R.id.rl_gmt_west_4, "method 'onClick'");
    viewRlGmtWest4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest3_30 = Utils.findRequiredView(source, R.id.rl_gmt_west_3_30, "method 'onClick'");
    viewRlGmtWest3_30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest3 = Utils.findRequiredView(source, R.id.rl_gmt_west_3, "method 'onClick'");
    viewRlGmtWest3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest2 = Utils.findRequiredView(source, R.id.rl_gmt_west_2, "method 'onClick'");
    viewRlGmtWest2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtWest1 = Utils.findRequiredView(source, R.id.rl_gmt_west_1, "method 'onClick'");
    viewRlGmtWest1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast1 = Utils.findRequiredView(source, R.id.rl_gmt_east_1, "method 'onClick'");
    viewRlGmtEast1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast2 = Utils.findRequiredView(source, R.id.rl_gmt_east_2, "method 'onClick'");
    viewRlGmtEast2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast3 = Utils.findRequiredView(source, R.id.rl_gmt_east_3, "method 'onClick'");
    viewRlGmtEast3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast3_30 = Utils.findRequiredView(source, R.id.rl_gmt_east_3_30, "method 'onClick'");
    viewRlGmtEast3_30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast4 = Utils.findRequiredView(source, R.id.rl_gmt_east_4, "method 'onClick'");
    viewRlGmtEast4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast4_30 = Utils.findRequiredView(source, R.id.rl_gmt_east_4_30, "method 'onClick'");
    viewRlGmtEast4_30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast5 = Utils.findRequiredView(source, R.id.rl_gmt_east_5, "method 'onClick'");
    viewRlGmtEast5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast5_30 = Utils.findRequiredView(source, R.id.rl_gmt_east_5_30, "method 'onClick'");
    viewRlGmtEast5_30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast6 = Utils.findRequiredView(source, R.id.rl_gmt_east_6, "method 'onClick'");
    viewRlGmtEast6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast7 = Utils.findRequiredView(source, R.id.rl_gmt_east_7, "method 'onClick'");
    viewRlGmtEast7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast8 = Utils.findRequiredView(source, R.id.rl_gmt_east_8, "method 'onClick'");
    viewRlGmtEast8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast9 = Utils.findRequiredView(source, R.id.rl_gmt_east_9, "method 'onClick'");
    viewRlGmtEast9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast9_30 = Utils.findRequiredView(source, R.id.rl_gmt_east_9_30, "method 'onClick'");
    viewRlGmtEast9_30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast10 = Utils.findRequiredView(source, R.id.rl_gmt_east_10, "method 'onClick'");
    viewRlGmtEast10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast11 = Utils.findRequiredView(source, R.id.rl_gmt_east_11, "method 'onClick'");
    viewRlGmtEast11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlGmtEast12 = Utils.findRequiredView(source, R.id.rl_gmt_east_12, "method 'onClick'");
    viewRlGmtEast12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is required too: a layout without btn_navigate_left makes binding throw even
    // when every row is present.
    viewBtnNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, every activity field assigned in the constructor is null, so any later code
   * touching those fields sees null rather than a stale view.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    NtpTimeActivity target = this.target;
    // A second call finds the field already null and throws, which makes repeated unbinding an
    // explicit error rather than a quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the object is already marked as released for any later unbind
    // call.
    this.target = null;

    // Only the fields this object assigned are nulled; any other state in the activity is left
    // untouched.
    target.navigate_title = null;
    target.ll_ntp_time_containter = null;
    target.iv_gmt_west_checked_12 = null;
    target.iv_gmt_west_checked_11 = null;
    target.iv_gmt_west_checked_10 = null;
    target.iv_gmt_west_checked_9 = null;
    target.iv_gmt_west_checked_8 = null;
    target.iv_gmt_west_checked_7 = null;
    target.iv_gmt_west_checked_6 = null;
    target.iv_gmt_west_checked_5 = null;
    target.iv_gmt_west_checked_4 = null;
    target.iv_gmt_west_checked_3_30 = null;
    target.iv_gmt_west_checked_3 = null;
    target.iv_gmt_west_checked_2 = null;
    target.iv_gmt_west_checked_1 = null;
    target.iv_gmt_0 = null;
    target.iv_gmt_east_1 = null;
    target.iv_gmt_east_2 = null;
    target.iv_gmt_east_3 = null;
    target.iv_gmt_east_3_30 = null;
    target.iv_gmt_east_4 = null;
    target.iv_gmt_east_4_30 = null;
    target.iv_gmt_east_5 = null;
    target.iv_gmt_east_5_30 = null;
    target.iv_gmt_east_6 = null;
    target.iv_gmt_east_7 = null;
    target.iv_gmt_east_8 = null;
    target.iv_gmt_east_9 = null;
    target.iv_gmt_east_9_30 = null;
    target.iv_gmt_east_10 = null;
    target.iv_gmt_east_11 = null;
    target.iv_gmt_east_12 = null;

    // Each listener holds the activity through its captured parameter, and the view would keep it
    // reachable for as long as the view lives, so the listener is removed first; nulling the field
    // then drops this object's own hold on the view.
    viewRlGmtWest12.setOnClickListener(null);
    viewRlGmtWest12 = null;
    viewRlGmtWest11.setOnClickListener(null);
    viewRlGmtWest11 = null;
    viewRlGmtWest10.setOnClickListener(null);
    viewRlGmtWest10 = null;
    viewRlGmtWest9.setOnClickListener(null);
    viewRlGmtWest9 = null;
    viewRlGmtWest8.setOnClickListener(null);
    viewRlGmtWest8 = null;
    viewRlGmtWest7.setOnClickListener(null);
    viewRlGmtWest7 = null;
    viewRlGmt0.setOnClickListener(null);
    viewRlGmt0 = null;
    viewRlGmtWest6.setOnClickListener(null);
    viewRlGmtWest6 = null;
    viewRlGmtWest5.setOnClickListener(null);
    viewRlGmtWest5 = null;
    viewRlGmtWest4.setOnClickListener(null);
    viewRlGmtWest4 = null;
    viewRlGmtWest3_30.setOnClickListener(null);
    viewRlGmtWest3_30 = null;
    viewRlGmtWest3.setOnClickListener(null);
    viewRlGmtWest3 = null;
    viewRlGmtWest2.setOnClickListener(null);
    viewRlGmtWest2 = null;
    viewRlGmtWest1.setOnClickListener(null);
    viewRlGmtWest1 = null;
    viewRlGmtEast1.setOnClickListener(null);
    viewRlGmtEast1 = null;
    viewRlGmtEast2.setOnClickListener(null);
    viewRlGmtEast2 = null;
    viewRlGmtEast3.setOnClickListener(null);
    viewRlGmtEast3 = null;
    viewRlGmtEast3_30.setOnClickListener(null);
    viewRlGmtEast3_30 = null;
    viewRlGmtEast4.setOnClickListener(null);
    viewRlGmtEast4 = null;
    viewRlGmtEast4_30.setOnClickListener(null);
    viewRlGmtEast4_30 = null;
    viewRlGmtEast5.setOnClickListener(null);
    viewRlGmtEast5 = null;
    viewRlGmtEast5_30.setOnClickListener(null);
    viewRlGmtEast5_30 = null;
    viewRlGmtEast6.setOnClickListener(null);
    viewRlGmtEast6 = null;
    viewRlGmtEast7.setOnClickListener(null);
    viewRlGmtEast7 = null;
    viewRlGmtEast8.setOnClickListener(null);
    viewRlGmtEast8 = null;
    viewRlGmtEast9.setOnClickListener(null);
    viewRlGmtEast9 = null;
    viewRlGmtEast9_30.setOnClickListener(null);
    viewRlGmtEast9_30 = null;
    viewRlGmtEast10.setOnClickListener(null);
    viewRlGmtEast10 = null;
    viewRlGmtEast11.setOnClickListener(null);
    viewRlGmtEast11 = null;
    viewRlGmtEast12.setOnClickListener(null);
    viewRlGmtEast12 = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
