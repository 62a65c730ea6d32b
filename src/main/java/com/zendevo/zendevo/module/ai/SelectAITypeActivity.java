/*
 * Lets the user tick AI labels within one category for the cached current camera, then saves the
 * difference to the server. initControl picks the category named by the "categoryName" extra,
 * snapshots which labels start checked, sorts them and shows a running count. On save, onClick
 * diffs the current checks against that snapshot and sends a delete request for removed ids and an
 * add request for new ones. flag1 and flag2 track those two requests, and gotonex opens
 * IntelligentRecognitionActivity once both are done.
 */
package com.zendevo.zendevo.module.ai;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.ivyiot.IvySmart.R;

import app.util.AiLabelManager;

import adapters.LabelTypeAdapter;

import request.AddLabelsRequest;
import request.DelLabelsRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SelectAITypeActivity extends BaseActivity {

  @BindView(R.id.select_aitype_tip)
  TextView select_aitype_tip;
  /**
   * initControl and both requests dereference this camera, so the "global_current_camera" cache
   * entry must exist when the screen starts.
   */
  private Camera currCam;

  /**
   * True once the add request succeeds, or when there is nothing to add.
   */
  private boolean flag1;

  /**
   * True once the delete request succeeds, or when there is nothing to delete.
   */
  private boolean flag2;

  @BindView(R.id.ly_navigate_save)
  View ly_navigate_save;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  @BindView(R.id.tv_navigate_save)
  TextView tv_navigate_save;

  private LabelTypeAdapter adapter;

  /**
   * Stays null if no category matches the extra; then no adapter is set.
   */
  List<AILabel.LabelsDTO> labels;

  @BindView(R.id.listview)
  ListView mListview;

  /**
   * Ids checked when the screen opened; save diffs the current checks against this snapshot.
   */
  HashSet<Integer> collection1 = new HashSet<>();

  @Override public void destroy() {

  }

  @Override public void create() {
    currCam = (Camera) ZendevoApplication.getInstance()
        .getCache("global_current_camera", false);
    setContentView(R.layout.activity_select_aitype);
    ButterKnife.bind(this);
    initControl();
  }

  private void initControl() {
    ly_navigate_save.setVisibility(View.VISIBLE);
    tv_navigate_save.setText(R.string.payment_result_complete);
    navigate_title.setText(R.string.s_select_ai_type);
    String categoryName = getIntent().getStringExtra("categoryName");
    // Runs with the camera's smart switch data before the loop below reads isChk.
    AiLabelManager.getInstance().selectLabels(currCam.getSupportSmartSwitches());
    List<AILabel> aiLabels = AiLabelManager.getInstance().getAiLabels();
    for (AILabel aiLabel : aiLabels) {
      if (aiLabel.getCategoryName().equals(categoryName)) {
        labels = aiLabel.getLabels();
        break;
      }
    }
    if (null != labels) {
      for(AILabel.LabelsDTO labelsDTO : labels){
        if (labelsDTO.isChk()){
          collection1.add(labelsDTO.getLabelId());
        }
      }
      // Sorts first by ascending id. The second sort, stable as Collections.sort is, then moves
      // checked labels ahead while keeping id order in each group. For ids 5 (checked), 2 and 3
      // (checked), the first sort gives 2, 3, 5 and the second gives 3, 5, 2.
      Collections.sort(labels, new Comparator() {
        @Override
        public int compare(Object o, Object t1) {
          AILabel.LabelsDTO o1 = (AILabel.LabelsDTO) o;
          AILabel.LabelsDTO o2 = (AILabel.LabelsDTO) t1;
          return (int) Math.ceil(o1.getLabelId() - o2.getLabelId());
        }
      });
      Collections.sort(labels, new Comparator() {
        @Override
        public int compare(Object o, Object t1) {
          AILabel.LabelsDTO o1 = (AILabel.LabelsDTO) o;
          AILabel.LabelsDTO o2 = (AILabel.LabelsDTO) t1;
          if (o1.isChk() && !o2.isChk()) {
            return -1;
          } else if (!o1.isChk() && o2.isChk()) {
            return 1;
          }
          return 0;
        }
      });
      adapter = new LabelTypeAdapter(this, labels, currCam);
      adapter.setOnSelectionChangedListener(new LabelTypeAdapter.OnSelectionChangedListener() {
        @Override
        public void onClick() {
          select_aitype_tip.setText(getString(R.string.activity_select_aitype_tip,"" + selectCount()));
        }
      });
      mListview.setAdapter(adapter);
    }
    select_aitype_tip.setText(getString(R.string.activity_select_aitype_tip,"" + selectCount()));
  }

  /**
   * Counts checked labels across every category in the manager, not only the one shown here.
   */
  private int selectCount() {
    int sum = 0;
    for (AILabel aiLabel : AiLabelManager.getInstance().getAiLabels()) {
      List<AILabel.LabelsDTO> labels = aiLabel.getLabels();
      for (AILabel.LabelsDTO labelsDTO : labels) {
        if (labelsDTO.isChk()) {
          sum++;
        }
      }
    }
    return sum;
  }

  @OnClick({ R.id.btn_navigate_left, R.id.ly_navigate_save }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        onBackPressedCompat();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
      case R.id.ly_navigate_save:

        // Both flags are reset on each save, so an earlier attempt cannot trigger navigation.
        flag1 = flag2 = false;
        HashSet<Integer> collection2 = new HashSet<>();
        for (AILabel.LabelsDTO labelsDTO : labels) {
          if (labelsDTO.isChk()) {
            collection2.add(labelsDTO.getLabelId());
          }
        }
        HashSet<Integer> collection1Clone = new HashSet<>(collection1);

        HashSet<Integer> collect2Clone = new HashSet<>(collection2);

        // labels checked now but not before
        collect2Clone.removeAll(collection1);

        // labels checked before but not now
        collection1Clone.removeAll(collection2);
        // When nothing was added or removed, no request is sent and both flags are set, so gotonex
        // navigates at once. For a snapshot {2, 3} and current {3, 5}, 5 is added and 2 deleted,
        // so both requests go out.
        boolean b1 = collect2Clone.size() == 0 && collection1Clone.size() == 0;
        if (b1) {
          flag1 = flag2 = true;
          gotonex();
          return;
        }
        // Each branch either starts its request or marks that side done at once. Only the
        // outstanding requests must then succeed, and whichever succeeds last navigates.
        showProgress();
        boolean b2 = collection1Clone.size() > 0;
        if (b2) {
          DelLabels(collection1Clone);
        } else {
          flag2 = true;
        }
        boolean b3 = collect2Clone.size() > 0;
        if (b3) {
          ADDLabels(collect2Clone);
        } else {
          flag1 = true;
        }
        break;

    }
  }

  /**
   * Joins the ids into a comma list: each gets a leading comma, then the first comma is stripped,
   * so {4, 7} becomes ",4,7" then "4,7". The order follows HashSet iteration, and the method is
   * only called with a non-empty set.
   */
  private void DelLabels(HashSet<Integer> collection1) {

    Iterator<Integer> iterator = collection1.iterator();
    String param = "";
    while (iterator.hasNext()) {
      param = param + "," + iterator.next();
    }
    param = param.replaceFirst(",", "");
    DelLabelsRequest delRequest = new DelLabelsRequest(param, currCam.getMacAddr());
    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
      @Override
      public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
        hideProgress("");
        if (popwindow != null) {
          popwindow.showMessage(ly_include, R.string.set_fail);
        }
      }
      @Override
      public void onResponseSucceed(ResponseInfo info, Object result) {
        flag2 = true;
        gotonex();
      }
    }, delRequest).build());
  }

  /**
   * Proceeds only when both sides are done, replacing this screen with
   * IntelligentRecognitionActivity.
   */
  private void gotonex() {
    if (flag1 && flag2) {
      hideProgress("");
      startActivity(new Intent(this, IntelligentRecognitionActivity.class));
      finish();
    }
  }

  /**
   * Builds the same comma list as DelLabels for the newly checked ids.
   */
  private void ADDLabels(final HashSet<Integer> collection2) {

    Iterator<Integer> iterator = collection2.iterator();
    String param = "";
    while (iterator.hasNext()) {
      param = param + "," + iterator.next();
    }
    param = param.replaceFirst(",", "");

    AddLabelsRequest delRequest = new AddLabelsRequest(param, currCam.getMacAddr());
    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
      @Override
      public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
        hideProgress("");
        if (popwindow != null) {
          popwindow.showMessage(ly_include, R.string.set_fail);
        }
      }

      @Override
      public void onResponseSucceed(ResponseInfo info, Object result) {
        flag1 = true;
        gotonex();
      }
    }, delRequest).build());
  }
}
