/*
 * Shows the user's saved faces in a grid and lets the user pick some to delete. Faces are read
 * from CameraPersistence on the shared background executor, and the grid adapter is then built on
 * the main thread through the mainThread Handler. The top-right button toggles edit mode, which
 * shows the bottom bar with select-all and delete; flag records whether edit mode is on and must
 * flip together with adapter.setEditMode. Confirming the dialog sends one DeleteBaseFaceRequest
 * per checked face and removes each face locally once its request succeeds. deleteBaseInfo sends a
 * request for the first face of a list through FaceDeleteCallback, which hands the local removal
 * to FaceRemovalTask.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;

import java.util.ArrayList;
import java.util.List;

import request.DeleteBaseFaceRequest;

import adapter.FaceGridAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/*
 * 家庭成员删除界面
 */

public class FamilyMemberDeleteActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.gv_family_members)
    GridView gv_family_members;
    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;
    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;
    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    @BindView(R.id.iv_roll_file_delete)
    ImageButton file_delete;
    /**
     * Stays null until the background query finishes and the main-thread post builds it, so any
     * code that may run earlier must check it for null, as destroy does.
     */
    FaceGridAdapter adapter;
    /**
     * True while the grid is in edit mode. The top-right toggle reads it to decide which way to
     * switch, and a successful delete in the dialog resets it to false.
     */
    boolean flag;
    /**
     * Created while the activity is instantiated on the UI thread, so it posts to the main Looper;
     * background work sends its UI updates through it.
     */
    Handler mainThread = new Handler();
    /**
     * Starts empty and is replaced by the query result on the background thread. The adapter is
     * given this field's value when it is built, and successful deletes remove entries from it
     * before notifying the adapter.
     */
    List<BaseFaceInfo> baseFaceInfos = new ArrayList<>();

    @Override
    public void create() {
        setContentView(R.layout.activity_family_member_delete);
        // Must follow setContentView so the views exist to be bound, and must come before
        // initControl, which uses the bound fields at once.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Brings in the bottom bar with select-all and delete. It resets the label to its select-all
     * text because the toggle clears the selection right after calling this.
     */
    private void displayRollFileFunc() {
        if (rl_roll_file_func == null) {
            return;
        }

        tv_roll_file_selectall.setText(R.string.s_all_selected);
        Animation anim_show = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
        rl_roll_file_func.startAnimation(anim_show);
        anim_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible when the animation starts so the bar shows while it animates in; it
                // is set again at the end.
                rl_roll_file_func.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_roll_file_func.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Disables delete first, even when the bar field is null, so no delete starts from a stale
     * selection. It then fades the bar out only if it is currently shown.
     */
    private void hideRollFileFunc() {
        file_delete.setEnabled(false);
        if (rl_roll_file_func == null) {
            return;
        }
        if (rl_roll_file_func.isShown()) {
            Animation anim_hide = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_roll_file_func.startAnimation(anim_hide);
            anim_hide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the fade ends, so the bar stays visible during the
                    // animation and frees its space afterwards.
                    rl_roll_file_func.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the header and keeps delete disabled until something is selected, then starts loading
     * faces in the background.
     */
    private void initControl() {
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        navigateTitle.setText(R.string.s_delete);
        file_delete.setEnabled(false);
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the background executor; the query is keyed by the current account's
                // user id, and its list replaces baseFaceInfos.
                baseFaceInfos = CameraPersistence.queryBaseFaceInfos(Account.getInstance().getUserId());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread, so view work stays off the background
                                // thread. The listener below keeps the delete button and the
                                // select-all label in step with the adapter's selection.
                                adapter = new FaceGridAdapter(FamilyMemberDeleteActivity.this, baseFaceInfos, gv_family_members);
                                gv_family_members.setAdapter(adapter);
                                adapter.setSelectionListener(new FaceGridAdapter.FaceSelectionListener() {
                                    @Override
                                    public void onAnySelectedChanged(boolean onAnySelected) {
                                        // Delete is enabled exactly while at least one face is
                                        // selected.
                                        file_delete.setEnabled(onAnySelected);
                                    }

                                    @Override
                                    public void onAllSelectedChanged(boolean onAllSelected) {
                                        // When every face is selected, the label offers to clear
                                        // the selection; otherwise it offers to select all.
                                        if (onAllSelected) {
                                            tv_roll_file_selectall.setText(R.string.s_none_selected);
                                        } else {
                                            tv_roll_file_selectall.setText(R.string.s_all_selected);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // Item clicks do nothing at the activity level; selection changes reach the activity only
        // through the adapter's listener.
        gv_family_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 删除家庭成员确认弹窗
     */
    private void showDeleteFaceFileDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.famliy_member_delete_dialog);
        dialog.show();
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before showing progress, then queues one
                // DeleteBaseFaceRequest per checked face. With two faces checked, two requests are
                // queued and each answer is handled on its own.
                dialog.dismiss();
                showProgress();
                for (final BaseFaceInfo info : baseFaceInfos) {
                    if (info.is_isChecked()) {
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(new ResponseListener() {
                                    @Override
                                    public void onResponseSucceed(ResponseInfo info1, Object o) {
                                        // On success, removes the face row and the data stored
                                        // under its base id from local storage. The face is then
                                        // dropped from the list, and the grid leaves edit mode
                                        // with flag reset, matching the state the toggle expects.
                                        CameraPersistence.deleteBaseFaceInfo(info);
                                        CameraPersistence.deleteByBaseId(info.getBaseId());
                                        baseFaceInfos.remove(info);
                                        adapter.setEditMode(false);
                                        flag = false;
                                        adapter.notifyDataSetChanged();
                                        // A themeStyle of 0 picks the a_sel_lm_ edit icon; any
                                        // other value picks the a_sel_dm_ one.
                                        img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                                        hideRollFileFunc();
                                        hideProgress("");
                                    }

                                    @Override
                                    public void onResponseFailed(ResponseInfo info1, int i, String s) {
                                        // A failure only hides the progress; the face stays
                                        // checked and stays in the list.
                                        hideProgress("");
                                    }
                                }, new DeleteBaseFaceRequest(info.getBaseId())).build());
                    }
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Single click entry point for the four bound views. The view binding forwards each debounced
     * click here, and the view id chooses the action.
     */
    @OnClick({R.id.tv_roll_file_selectall, R.id.btn_navigate_left, R.id.ly_navigate_rightselect_pic, R.id.iv_roll_file_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_roll_file_delete:
                showDeleteFaceFileDialog();
                break;
            case R.id.ly_navigate_rightselect_pic:
                // Before loading finishes, the list is the initial empty one and adapter is null,
                // and the adapter may still be null after the list arrives, so this return keeps the
                // toggle from touching the adapter.
                if (baseFaceInfos.size() == 0 || adapter == null) {
                    return;
                }
                // flag true means edit mode is on, so this branch leaves it: it restores the edit
                // icon, turns off edit mode and hides the bar. The else branch does the reverse
                // and shows the cancel icon.
                if (flag) {
                    img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                    adapter.setEditMode(false);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_topnav_cancel : R.drawable.a_sel_dm_topnav_cancel);
                    adapter.setEditMode(true);
                    displayRollFileFunc();
                }
                // Clearing on every switch means that entering or leaving edit mode always starts
                // with nothing checked. flag flips only after the adapter and bar have changed.
                adapter.clearSelection();
                flag = !flag;
                break;
            case R.id.tv_roll_file_selectall:
                // Toggles between select-all and clear. The label names the action the next tap
                // will perform, and delete ends up enabled only when faces become selected.
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                    tv_roll_file_selectall.setText(R.string.s_all_selected);
                    file_delete.setEnabled(false);
                } else {
                    adapter.selectAll();
                    file_delete.setEnabled(true);
                    tv_roll_file_selectall.setText(R.string.s_none_selected);
                    file_delete.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // 释放资源
        if (adapter != null) {
            // Runs only if loading finished and an adapter was built.
            adapter.release();
        }
    }

    /**
     * With a non-empty list, sends a delete request for the first face only and passes the whole
     * list to FaceDeleteCallback. With an empty list, it leaves edit mode, refreshes the grid and
     * hides the bar; that path dereferences adapter, so it requires loading to have finished.
     */
    final void deleteBaseInfo(List<BaseFaceInfo> list) {
        if (list.size() > 0) {
            BaseFaceInfo info = list.get(0);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new FaceDeleteCallback(this, info, list), new DeleteBaseFaceRequest(info.getBaseId())).build());
        } else {
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
            hideRollFileFunc();
        }
    }
}
