/*
 * Shows the labels currently chosen in the shared label manager as a grid under an edit title.
 * Tapping the left navigation button returns to the previous screen with a slide-out animation.
 * create binds the views before initControl fills the grid, so the bound fields are set by the
 * time they are used.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.AILabel;
import com.ivyiot.IvySmart.R;

import app.util.AiLabelManager;

import java.util.ArrayList;
import java.util.List;

import adapters.LabelGridAdapter;

public class AiClassificationEditActivity extends BaseActivity {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    private LabelGridAdapter adapter;

    List<AILabel.LabelsDTO> switches = new ArrayList<>();

    @Override
    public void create() {
        setContentView(R.layout.activity_ai_classification_edit);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        navigate_title.setText(R.string.iot_rule_manage_edit_smart);
        // Copies the manager's selection into this screen's own list, so the adapter holds a
        // separate list object while the label entries themselves stay shared.
        switches.addAll(AiLabelManager.getInstance().selectedLabels);
        adapter = new LabelGridAdapter(this, switches);
        mGridView.setAdapter(adapter);
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate_left) {
            onBackPressedCompat();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void destroy() {

    }
}
