/*
 * Shows the AI label categories held by AiLabelManager in a list. Tapping one opens
 * SelectAITypeActivity with that category's name passed as the "categoryName" extra. create sets
 * the layout and binds views with ButterKnife before initControl, so the bound fields are non-null
 * when they are used.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AiLabelManager;

import adapters.ClassificationAdapter;

import java.util.HashMap;
import java.util.Map;

public class SelectAIClassificationActivity extends BaseActivity {

  ClassificationAdapter adapter;

  @Override public void destroy() {

  }

  @Override public void create() {
    setContentView(R.layout.activity_select_ai_classification);
    ButterKnife.bind(this);
    initControl();
  }

  @BindView(R.id.listview)
  ListView mListview;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  private void initControl() {
    navigate_title.setText(R.string.s_select_ai_classification);

    adapter = new ClassificationAdapter(this, AiLabelManager.getInstance().getAiLabels());
    mListview.setAdapter(adapter);
    // Re-reads the manager's label list and indexes it with position i. This matches the adapter's
    // rows only while that list keeps the order it had when the adapter was built.
    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Map<String, Object> extra =new HashMap<>();
        extra.put("categoryName",
            AiLabelManager.getInstance().getAiLabels().get(i).getCategoryName());
        ActivityNavigator.startActivity(SelectAIClassificationActivity.this, SelectAITypeActivity.class,
            false, extra);
      }
    });
  }

  /**
   * The back button leaves with a slide-out-to-the-right animation.
   */
  @OnClick({ R.id.btn_navigate_left }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        onBackPressedCompat();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
    }
  }

}
