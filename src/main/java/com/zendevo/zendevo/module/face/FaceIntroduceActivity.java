/*
 * Shows the face-management introduction with a back button and a subscribe button that opens the
 * plan page in ThirdWebActivity. The URL depends on whether the application cache holds a current
 * camera. With one, a camera event is logged and a camera-specific cloud service URL is built;
 * without one, a general plan URL is used.
 */
package com.zendevo.zendevo.module.face;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

public class FaceIntroduceActivity extends BaseActivity {
  @BindView(R.id.navigate_title)
  TextView navigate_title;

  private void initControl() {
    navigate_title.setText(R.string.face_manage_title);
  }

  @Override
  public void create() {
    setContentView(R.layout.activity_face_introduce);
    ButterKnife.bind(this);
    initControl();
  }

  @OnClick({
    R.id.btn_navigate_left,
    R.id.btn_subscribe_now
  })
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_subscribe_now:
        // The cache may hold nothing under this key; then no event is logged and the general plan
        // URL is used.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        String url;
        if(camera!=null) {
          AnalyticsTracker.getInstance().logCameraEvent("face_ma_subscri",null,camera);
          url = CommonUtils.getCloudServiceUrl(camera, "PlanPage_PV_4");
        }else{
          url = CommonUtils.getPlanUrl("PlanPage_PV_4");
        }
        Intent intent = new Intent();
        intent.setClass(FaceIntroduceActivity.this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        // ThirdWebActivity reads these two extras by key: the page to load and the title to show.
        intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
        startActivity(intent);
        break;
    }
  }

  @Override
  public void destroy() {

  }

}
