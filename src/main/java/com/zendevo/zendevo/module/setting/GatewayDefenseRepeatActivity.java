/*
 * Lets the user tick any number of rows from the week string array and returns the ticked row
 * indices to the caller. The ticks are held twice: in mChecked, indexed by row, and in
 * mCheckPositions, the list the adapter reads when it draws rows. onItemClick updates both
 * together. doback rebuilds an ascending index list from mChecked and returns it with result code
 * 1001, either from the back button or from the Back key.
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

public class GatewayDefenseRepeatActivity extends BaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Matches the code that doback passes to setResult.
   */
  public static final int RESULT_CODE = 1001;

  @BindView(R.id.navigate_title)
  TextView mNavigateTitle;

  private Gateway mGateway;

  @BindView(R.id.lv_armimg_repeat)
  ListView lv_armimg_repeat;

  // Ticked state of every row, indexed by adapter position
  private boolean[] mChecked;
  // The same ticks as positions, read by the adapter whenever it binds a row
  private ArrayList mCheckPositions;

  /**
   * Returns a freshly built list rather than mCheckPositions, so the result is ascending no matter
   * in what order rows were tapped.
   */
  private void doback()
  {
    Intent i = new Intent();
    i.putExtra("extra_arming_repeat", getRepeatData());
    setResult(1001, i);
    finish();
    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
  }

  // Indices of all checked rows
  private ArrayList getRepeatData() {
    // Scans mChecked in index order. For example, ticks {false, true, false, true} produce [1, 3].
    ArrayList checkData = new ArrayList();
    for (int i = 0; i < mChecked.length; ++i) {
      if (mChecked[i]) {
        checkData.add(Integer.valueOf(i));
      }
    }
    return checkData;
  }

  private void initControl()
  {
    ButterKnife.bind(this);

    this.mGateway = ((Gateway)ZendevoApplication.getInstance().getCache("extra_gateway_entity", false));
    this.mNavigateTitle.setText(R.string.s_repeat);
    String[] stringArray = getResources().getStringArray(R.array.week);

    // The extra may be missing, in which case nothing is pre-ticked. Entries outside the array's
    // range are skipped, and duplicates simply set the same flag again. With seven rows, an input
    // of [0, 9, 0] ticks only row 0.
    ArrayList checkPositions = (ArrayList)getIntent().getSerializableExtra("extra_arming_repeat");
    mChecked = new boolean[stringArray.length];
    if (checkPositions != null) {
      for (Object o : checkPositions) {
        int p = ((Integer) o).intValue();
        if (p >= 0 && p < mChecked.length) {
          mChecked[p] = true;
        }
      }
    }
    // The adapter's list is derived from mChecked, so it starts deduplicated, sorted and within
    // range.
    mCheckPositions = getRepeatData();
    SelectionAdapter adapter = new SelectionAdapter(this, stringArray, mCheckPositions);

    lv_armimg_repeat.setAdapter(adapter);
    lv_armimg_repeat.setOnItemClickListener(this);
  }

  public void create()
  {
    setContentView(R.layout.activity_gateway_defense_repeat);
    initControl();
  }

  public void destroy()
  {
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
   * Toggles the tapped row in both structures so that they stay in step.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    mChecked[position] = !mChecked[position];
    if (mChecked[position]) {
      mCheckPositions.add(Integer.valueOf(position));
    } else {
      // Boxing the position makes this remove(Object), which deletes the entry equal to the
      // position. A bare int would call remove(int) and delete by list index instead.
      mCheckPositions.remove(Integer.valueOf(position));
    }
    // Only the tapped row's view is updated directly; the adapter is not told to redraw, and it
    // picks up mCheckPositions the next time it binds a row.
    View l = view;
    SelectionAdapter.ViewHolder viewHolder = (SelectionAdapter.ViewHolder)l.getTag();
    viewHolder.checkImage.setVisibility(mChecked[position] ? View.VISIBLE : View.GONE);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The Back key also returns the current ticks through doback.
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
}
