/*
 * Lets the user pick exactly one arming mode for a gateway and hands it back to the screen that
 * started it. initControl builds a three-row selection list and pre-checks the row named by the
 * incoming extra. Tapping a row moves the check image to that row by walking the visible row
 * views. doback reads the checked row back from those views and returns its index with result code
 * 1002, either from the back button or from the Back key. The selection lives only in the
 * visibility of the row views, not in a separate field.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapter.SelectionAdapter;

public class GatewayDefenseModeActivity extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * The same value is passed to setResult in doback, so callers can match the returned result
   * against this constant.
   */
  public static final int RESULT_CODE = 1002;

  @BindView(R.id.navigate_title)
  TextView mNavigateTitle;

  private Gateway mGateway;

  @BindView(R.id.lv_armimg_mode)
  ListView lv_armimg_mode;

  private void initControl()
  {
    // Must run after setContentView in create, because binding looks the views up in the inflated
    // layout.
    ButterKnife.bind(this);

    this.mGateway = ((Gateway)ZendevoApplication.getInstance().getCache("extra_gateway_entity", false));
    this.mNavigateTitle.setText(R.string.gateway_arming_add_host_mode);
    // The order of this array fixes the mode values: the row index is the mode that is read in and
    // returned, so disarm is 0, arm is 1 and home is 2.
    String[] modeTextArray = { getString(R.string.gateway_arm_status_disarming_low_case), getString(R.string.gateway_arm_status_arming_low_case), getString(R.string.gateway_arm_status_home_mode_low_case) };
    // Without the extra, row 1 is pre-checked. The index is used as a row position without a range
    // check.
    int mode = getIntent().getIntExtra("extra_arming_mode", 1);
    ArrayList checkPositions = new ArrayList();
    checkPositions.add(Integer.valueOf(mode));
    SelectionAdapter adapter = new SelectionAdapter(this, modeTextArray, checkPositions);
    lv_armimg_mode.setAdapter(adapter);
    lv_armimg_mode.setOnItemClickListener(this);
  }

  public void create()
  {
    setContentView(R.layout.activity_gateway_defense_mode);
    initControl();
  }

  public void destroy()
  {
  }

  public void doback() {
    Intent i = new Intent();
    i.putExtra("extra_arming_mode", getMode());
    setResult(1002, i);
    finish();
    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
  }

  @OnClick({R.id.btn_navigate_left})
  public void onClick(View v) {
    if (v.getId() == R.id.btn_navigate_left)
      doback();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  /**
   * Makes the check image visible on the clicked row and hides it on every other attached row
   * view. For example, tapping position 2 among three rows shows the check on row 2 and hides rows
   * 0 and 1.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int size = lv_armimg_mode.getChildCount();
    for (int i = 0; i < size; ++i) {
      View l = lv_armimg_mode.getChildAt(i);
      SelectionAdapter.ViewHolder viewHolder = (SelectionAdapter.ViewHolder)l.getTag();
      viewHolder.checkImage.setVisibility((i == position) ? View.VISIBLE : View.GONE);
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The Back key returns the selection through doback instead of a plain
    // finish.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      doback();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  protected void onResume()
  {
    super.onResume();
  }

  // Index of the checked row, or -1 when none is checked
  private int getMode() {
    // Only row views currently attached to the list are inspected.
    int size = lv_armimg_mode.getChildCount();
    for (int i = 0; i < size; ++i) {
      View l = lv_armimg_mode.getChildAt(i);
      SelectionAdapter.ViewHolder viewHolder = (SelectionAdapter.ViewHolder)l.getTag();
      // The first row with a visible check wins, and its child index is returned as the mode.
      if (viewHolder.checkImage.getVisibility() == View.VISIBLE) {
        return i;
      }
    }
    return -1;
  }
}
