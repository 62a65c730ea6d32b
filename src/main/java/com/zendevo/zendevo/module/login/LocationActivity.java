/*
 * Lets the user pick a region before registration. With language code ENU, countries are grouped
 * by first letter into an expandable list with a pinned letter header and a side bar of letters;
 * otherwise a flat list with a check mark is shown. Either path stores the choice in
 * mRegisterCountry and enables the right-hand control. The next click refuses to go on without a
 * choice; otherwise it passes the country to RegisterActivity_1 in a map keyed "RegisterCountry".
 * create binds the views before initControl, which needs them.
 */
package com.zendevo.zendevo.module.login;

import android.location.Location;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.SideBar.SideBarLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RegisterCountrys;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import countrylist.CountryExpandableAdapter;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationActivity extends BaseActivity implements PinnedHeaderExpandableListView.PinnedHeaderAdapter,
    ExpandableListView.OnGroupClickListener {

  private static final int REQUEST_CODE_LOCATION = 5;

  @BindView(R.id.navigate_title) TextView navigateTitle;
  @BindView(R.id.tv_navigate_righ) TextView tv_navigate_righ;
  @BindView(R.id.ly_navigate_righ_next) View ly_navigate_righ_next;

  @BindView(R.id.cont_list) ListView countryList;

  @BindView(R.id.fl_list) View fl_list;
  @BindView(R.id.country_list_phe) PinnedHeaderExpandableListView country_phe_list;
  @BindView(R.id.sidebar) SideBarLayout sidebar;

  Location location;

  /**
   * Row index of the flat list's current choice; -1, the start value, means no row shows the check
   * mark.
   */
  int already_select_data = -1;
  private List<RegisterCountry> register_area = null;

  /**
   * Letter groups in display order, built only on the ENU path; it stays null on the flat-list
   * path.
   */
  private ArrayList<RegisterCountrys> mRegisterCountrylist = null;

  int count = 0;

  Handler handler = new Handler();

  /**
   * Country chosen in either list; null until a choice is made, which blocks moving on.
   */
  RegisterCountry mRegisterCountry = null;
  RegisterCountry mLocationRegisterCountry = null;

  /**
   * The 26 letters that decide both which groups can exist and their order.
   */
  public String[] mArrycountChar = new String[] {
      "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
      "T", "U", "V", "W", "X", "Y", "Z",
  };

  private int mScrollState = -1;

  private void connectData() {

    sidebar.setSideBarLayout(new SideBarLayout.SideBarListener() {

      @Override public void onLetterSelected(String s) {

        // 定初始化一个postion为0的整型
        int position = 0;

        // 通过for循环遍历集合
        for (int i = 0; i < mRegisterCountrylist.size(); i++) {

          // 得到当前RegisterCountrylist下标位置的跑i循环里
          RegisterCountrys mRegisterCountrys = mRegisterCountrylist.get(i);

          // A flat list position counts each group header plus its children. Example: with groups
          // A holding 3 countries and B holding 2, picking C gives 0+(3+1)+(2+1)=7. A letter with
          // no group leaves the selection unchanged.
          if (mRegisterCountrys.getTitle().equals(s)) {// 判断当前
            // RegisterCountrylist.get(i)的title和参数s是否相等，如果相等则选中position位置,并中断当前循环
            country_phe_list.setSelection(position);

            break;
          } else {

            /**
             * 如果s和i的title不相等，
             * 则将RegisterCountrylist.get(i)的集合长度加1的值加入position以后继续循环
             */

            position = position + mRegisterCountrys.getList().size() + 1;
          }
        }
      }
    });
  }

  private RegisterCountryAdapter adapter;

  /**
   * Backs the flat list used for languages other than ENU, reading rows straight from
   * register_area.
   */
  private class RegisterCountryAdapter extends BaseAdapter {

    @Override public int getCount() {
      return register_area.size();
    }

    @Override public Object getItem(int position) {
      return register_area.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      DropDownViewHolder holder;
      // Rows are inflated once and reused; the holder kept in the tag saves repeated view lookups.
      if (convertView == null) {
        holder = new DropDownViewHolder();
        convertView = LayoutInflater.from(LocationActivity.this)
            .inflate(R.layout.register_drop_down_item, null);
        holder.textView = (TextView) convertView.findViewById(R.id.drop_down_text);
        holder.checkedImage = (ImageView) convertView.findViewById(R.id.drop_down_checked_image);
        convertView.setTag(holder);
      } else {
        holder = (DropDownViewHolder) convertView.getTag();
      }

      holder.textView.setText(register_area.get(position).getCountryName());
      // The check mark is recomputed on every bind, so recycled rows never keep a stale mark.
      if (already_select_data == position) {

        holder.checkedImage.setVisibility(View.VISIBLE);
      } else {
        holder.checkedImage.setVisibility(View.GONE);
      }
      return convertView;
    }

    class DropDownViewHolder {
      TextView textView;
      ImageView checkedImage;
    }
  }

  private void initControl() {
    if ("ENU".equals(CommonUtils.getLanguageCode())) {
      countryList.setVisibility(View.GONE);
      fl_list.setVisibility(View.VISIBLE);

      mRegisterCountrylist = new ArrayList<>();
      register_area = CommonUtils.getCountryList();

      // For each letter every country is scanned, so grouping takes 26 passes over the list. A
      // group is made only when the first match turns up, so letters without countries get no
      // group.
      for (int i = 0; i < mArrycountChar.length; i++) {
        // 初始化 ReagisterCountry对象。
        RegisterCountrys mRegisterCountrys = null;
        String mStr = mArrycountChar[i];

        for (int m = 0; m < register_area.size(); m++) {
          RegisterCountry mRegisterCountry = register_area.get(m);

          String mCountryName = mRegisterCountry.getCountryName();
          // Compares only the first character, case-insensitively; a name starting outside A to Z
          // lands in no letter group, and an empty name would throw here.
          String mCapital = mCountryName.substring(0, 1);
          if (mStr.equalsIgnoreCase(mCapital)) {
            if (mRegisterCountrys == null) {
              mRegisterCountrys = new RegisterCountrys(mStr);
              // 将首字母对应的RegisterCountrys对象添加到集合里
              mRegisterCountrylist.add(mRegisterCountrys);
            }
            // 给RegisterCountrys对象里面的集合添加数据
            mRegisterCountrys.getList().add(mRegisterCountry);
          }
        }
      }

      // A final "#" group holds a single Other entry and is appended after all letter groups.
      RegisterCountrys mRegisterCountrys = new RegisterCountrys("#");
      mRegisterCountrylist.add(mRegisterCountrys);

      mRegisterCountrys.getList().add(new RegisterCountry("OTH", "Other", "com"));

      locationAdapter =
          new CountryExpandableAdapter(LocationActivity.this, mRegisterCountrylist);
      country_phe_list.setAdapter(locationAdapter);
      locationAdapter.setOnCountrySelectListener(
          new CountryExpandableAdapter.OnCountrySelectListener() {

            // Selecting in the grouped list only records the country and enables the right-hand
            // control; no row index is kept on this path.
            @Override public void onCountrySelected(RegisterCountry registerCountry) {
              tv_navigate_righ.setEnabled(true);
              mRegisterCountry = registerCountry;
            }
          });

      // Together with onGroupClick returning true, clicks on group headers are consumed, so the
      // groups expanded below stay open.
      country_phe_list.setOnGroupClickListener(this, false);
      country_phe_list.setOnHeaderUpdateListener(this);
      // Every group starts expanded so that list positions match the header-plus-children
      // arithmetic in connectData.
      for (int i = 0; i < mRegisterCountrylist.size(); i++) {
        if (country_phe_list != null) {
          country_phe_list.expandGroup(i);
        }
      }
      connectData();
    } else // other language
    {
      register_area = CommonUtils.getCountryList();

      countryList.setVisibility(View.VISIBLE);
      fl_list.setVisibility(View.GONE);

      adapter = new RegisterCountryAdapter();

      countryList.setAdapter(adapter);

      countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
          // Records the row for the check mark and redraws the list so the previous mark clears.
          already_select_data = position;

          adapter.notifyDataSetChanged();

          tv_navigate_righ.setEnabled(true);

          mRegisterCountry = register_area.get(position);
        }
      });
    }
    ly_navigate_righ_next.setVisibility(View.VISIBLE);
    tv_navigate_righ.setText(getText(R.string.next));
    navigateTitle.setText(getText(R.string.choose_your_region));
  }

  @Override public void create() {
    ActivityStack.activities.add(LocationActivity.this);
    setContentView(R.layout.locating);
    ButterKnife.bind(this);
    initControl();
  }

  @Override public void destroy() {
    ActivityStack.activities.remove(LocationActivity.this);
  }

  @OnClick({ R.id.btn_navigate_left, R.id.tv_navigate_righ_next }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        onBackPressedCompat();
        break;
      case R.id.tv_navigate_righ_next:
        // Without a choice, a centred toast repeats the title prompt and nothing else happens.
        if (mRegisterCountry == null) {
          ToastUtil.showCenterToast(R.string.choose_your_region);
          return;
        } else {
          Map<String, Object> param = new HashMap<String, Object>();
          param.put("RegisterCountry", mRegisterCountry);
          ActivityNavigator.startActivity(LocationActivity.this, RegisterActivity_1.class, false, param,
              true);
          // The analytics event is logged only after navigation with the chosen country has been
          // started.
          AnalyticsTracker.getInstance().logCameraEvent("Login_Location", null, null);
        }
        break;
    }
  }

  /**
   * Returning true tells the list the click was handled, so tapping a letter header never
   * collapses its group.
   */
  @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
      long id) {
    return true;
  }

  @Override public void onResume() {
    super.onResume();
  }

  // Creates a new header view
  @Override public View getPinnedHeader() {
    // A fresh header is inflated on each call, full width and wrapping its height.
    View headerView =
        LayoutInflater.from(LocationActivity.this).inflate(R.layout.location_adapter_head_suspension,
            null);
    headerView.setLayoutParams(
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    return headerView;
  }

  /**
   * Last group shown in the pinned header; it starts at 0, and -1 means the header was hidden.
   */
  int firstVisibleGroupPos;
  CountryExpandableAdapter locationAdapter;

  // Updates the passed View to reflect the group at the given position
  @Override
  public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {

    TextView tv_day = (TextView) headerView.findViewById(R.id.tv_alarm_day);
    Logger2.debug("",
        "updatePinnedHeader firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos="
            + this.firstVisibleGroupPos);
    // -1 means no group is at the top: the header is hidden, and the adapter is refreshed only
    // when this differs from the last call.
    if (-1 == firstVisibleGroupPos) {
      tv_day.setText("-1");
      headerView.setVisibility(View.GONE);
      tv_day.setVisibility(View.GONE);
      headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.GONE);
      if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
        if (locationAdapter != null) {
          Logger2.debug("",
              "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos
                  + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
          locationAdapter.notifyDataSetChanged();
        }
      }
      this.firstVisibleGroupPos = firstVisibleGroupPos;
      return;
    }

    // With no groups the header shows 0; otherwise it shows the top group's letter and moves the
    // side bar highlight to match.
    if (mRegisterCountrylist.size() == 0) {
      tv_day.setText("0");
    } else {
      if (locationAdapter != null) {
        RegisterCountrys mRegisterCountrys =
            (RegisterCountrys) locationAdapter.getGroup(firstVisibleGroupPos);
        TextView day = tv_day;
        day.setText(mRegisterCountrys.getTitle());
        sidebar.setSelectedLetter(mRegisterCountrys.getTitle());

        // Only a move out of the hidden state (stored -1) shows the header again and refreshes the
        // adapter; ordinary scrolling between groups does neither.
        if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
          if (firstVisibleGroupPos == -1 || this.firstVisibleGroupPos == -1) {
            Logger2.debug("TAG",
                "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos
                    + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
            headerView.setVisibility(View.VISIBLE);
            tv_day.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.VISIBLE);
            if (locationAdapter != null) {
              locationAdapter.notifyDataSetChanged();
            }
          }
        }
        // Stored only when the adapter exists, so later calls compare against the last group
        // actually shown.
        this.firstVisibleGroupPos = firstVisibleGroupPos;
      }
    }
  }

  // This method is called when a header onClick event occurs
  @Override public void pinnedHeaderClick(int position) {

  }
}
