/*
 * Lets the user tag a detected face message either as one of the stored family-member base faces
 * or as a stranger, then closes. Each resume loads the base faces saved for the current user on a
 * background executor, posts back to the main thread, and reconciles them with the list a network
 * query returns, falling back to the local copy when the query fails. The list field baseFaceInfos
 * is shared with FaceMarkAdapter and the row-click handler, so it is refilled in place. Choosing
 * an action opens a confirm dialog whose confirm writes the new base face id on the background
 * executor, then updates the adapter, hides progress and finishes on the main thread.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.MyListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import util.ActivityNavigator;

import java.util.HashMap;
import java.util.List;

import request.QueryBaseFaceRequest;
import adapters.FaceMarkAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class FaceMarkActivity extends BaseActivity {


    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.new_family_member)
    TextView newFamilyMember;
    @BindView(R.id.move_to_strangers)
    TextView moveToStrangers;
    @BindView(R.id.tv_face_mark_note)
    TextView tv_face_mark_note;
    /**
     * Set once from the first local query and afterwards cleared and refilled, so the adapter and
     * the click handler keep seeing the same list object.
     */
    List<BaseFaceInfo> baseFaceInfos;
    /**
     * Face message passed in the intent under "face_detect_info"; it may stay null, and every use
     * checks it first.
     */
    FaceDetectMessage faceMessage;
    FaceMarkAdapter adapter;
    /**
     * Created on the thread that builds the activity, which is the main thread, so runnables
     * posted from background work can touch views and the adapter.
     */
    Handler mainHandler = new Handler();

    /**
     * Reads the ButterKnife fields, so create calls it only after binding.
     */
    private void initControl() {
        navigateTitle.setText(getString(R.string.face_mark_title));
        Intent intent = getIntent();
        if (null != intent) {
            faceMessage = ((FaceDetectMessage) intent.getSerializableExtra("face_detect_info"));
            if (faceMessage != null) {
                // "0" is the id the move-to-strangers confirm writes, so the button is hidden when
                // the message already carries it and shown for any other id.
                if ("0".equals(faceMessage.getBaseFaceId())) {
                    moveToStrangers.setVisibility(View.GONE);
                } else {
                    moveToStrangers.setVisibility(View.VISIBLE);
                }
            }
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows can be tapped before the first query callback runs; until baseFaceInfos is
                // filled and the adapter exists the tap is ignored. The position indexes
                // baseFaceInfos because the adapter was built on that same list.
                if (baseFaceInfos != null && adapter != null && baseFaceInfos.size() > 0) {
                    BaseFaceInfo info = baseFaceInfos.get(position);
                    showNewFamilyMemberDialog(info, position);
                }
            }
        });
    }

    private void showMoveToStrangersDialog() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.face_mark_dialog);
        dialog.show();
        TextView title = dialog.findViewById(com.ivyiot.IvySmart.R.id.title);
        title.setText(getString(R.string.face_mark_dialog_strangers));
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Progress stays up until the posted runnable hides it just before finishing.
                showProgress();
                Runnable saveData = new Runnable() {
                    @Override
                    public void run() {
                        // The database write runs off the main thread; the adapter update and
                        // finish are posted back through mainHandler.
                        if (faceMessage != null) {
                            CameraPersistence.updateDetectMessageBaseFaceId("0", faceMessage.getId());
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (faceMessage != null && adapter != null) {
                                    adapter.setMarkedBaseFaceId("0");
                                }
                                hideProgress("");
                                FaceMarkActivity.this.finish();
                            }
                        });
                    }
                };
                ActivityStack.backgroundExecutor.submit(saveData);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** Public so that the save tasks of this package can show and clear the progress. */
    @Override
    public void showProgress() {
        super.showProgress();
    }

    /**
     * FamilyMemberUiUpdateTask calls this from outside the class, with an empty message, right
     * before finishing the activity.
     */
    @Override
    public void hideProgress(final String message) {
        super.hideProgress(message);
    }

    private void showNewFamilyMemberDialog(BaseFaceInfo info, int position) {
        Dialog dialog = new Dialog(FaceMarkActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.face_mark_dialog);
        dialog.show();
        TextView title = dialog.findViewById(R.id.title);
        title.setText(String.format(getResources().getString(R.string.face_mark_dialog_family_member), info.getFaceName()));
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        // The listener receives the activity, dialog, tapped face and row position; the save tasks
        // later read the activity, face and position back from it.
        confirm.setOnClickListener(new FamilyMemberConfirmListener(this, dialog, info, position));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void create() {
        // Views must be bound before initControl reads them.
        setContentView(R.layout.activity_face_mark);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // adapter stays null if no query callback ever ran, for example when the activity closes
        // before the first response.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded each time the activity returns to the
        // front.
        Runnable queryLocalBaseFaces = new Runnable() {
            @Override
            public void run() {
                final List<BaseFaceInfo> localBaseFaces = CameraPersistence.queryBaseFaceInfos(Account.getInstance().getUserId());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first resume adopts the local list object; later resumes keep
                        // the existing one, which the callbacks below refill.
                        if (baseFaceInfos == null) {
                            baseFaceInfos = localBaseFaces;
                        }
                        QueryBaseFaceRequest request = new QueryBaseFaceRequest();
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                                List<BaseFaceInfo> list = (List<BaseFaceInfo>) data;
                                if (null != list) {
                                    // Keyed by base id, so each server face can pick up the local
                                    // id, picture path and create time of its saved record.
                                    // Example: local {A, B}, server {B, C}: B copies its local
                                    // fields and leaves the map, C is saved as new, and A, still
                                    // in the map, is deleted below.
                                    HashMap<String, BaseFaceInfo> maps = new HashMap<>();
                                    //把底库中的人脸抓拍的记录保存下来
                                    for (BaseFaceInfo info : localBaseFaces) {
                                        maps.put(info.getBaseId(), info);
                                    }
                                    for (BaseFaceInfo info : list) {
                                        BaseFaceInfo base = maps.get(info.getBaseId());
                                        if (base != null) {
                                            info.setPicFilePath(base.getPicFilePath());
                                            info.setCreateTime(base.getCreateTime());
                                            info.setId(base.getId());
                                            // Removing matched ids leaves in the map only faces
                                            // the server no longer returns.
                                            maps.remove(info.getBaseId());
                                        }
                                        // Every server face is saved, whether it matched a local
                                        // record or not.
                                        CameraPersistence.saveBaseFaceInfo(info);
                                    }
                                    for (String baseId : maps.keySet()) {
                                        BaseFaceInfo info = maps.get(baseId);
                                        //本地有记录但API返回的人脸列表中已不存在的人脸，从本地删除
                                        CameraPersistence.deleteBaseFaceInfo(info);
                                        // A second delete, keyed by the base id, follows the
                                        // delete of the record itself.
                                        CameraPersistence.deleteByBaseId(info.getBaseId());
                                    }

                                    // Refilled in place rather than reassigned so the adapter
                                    // keeps the same list object.
                                    baseFaceInfos.clear();
                                    baseFaceInfos.addAll(list);
                                    // Shown first and hidden again only at the limit, so the
                                    // button comes back once the count drops below it.
                                    newFamilyMember.setVisibility(View.VISIBLE);
                                    if (null != baseFaceInfos && baseFaceInfos.size() > 0) {
                                        //已标记为家庭成员下方的注释文字
                                        tv_face_mark_note.setVisibility(View.VISIBLE);
                                        if (baseFaceInfos.size() >= 8) {
                                            newFamilyMember.setVisibility(View.GONE);//只能添加8个底库，达到后隐藏添加按钮
                                        }
                                    }
                                    // The first callback to arrive creates the adapter; later ones
                                    // push the refilled list into the existing one.
                                    if (adapter == null) {
                                        adapter = new FaceMarkAdapter(FaceMarkActivity.this, baseFaceInfos, listview);
                                        listview.setAdapter(adapter);
                                    } else {
                                        adapter.updateData(baseFaceInfos);
                                    }
                                    // Highlights the base face the message is already tagged with.
                                    if (faceMessage != null) {
                                        adapter.setMarkedBaseFaceId(faceMessage.getBaseFaceId());
                                    }
                                }
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseSubCode) {
                                // When baseFaceInfos is the local list itself, clearing it would
                                // also empty localBaseFaces before the copy, so the refill is
                                // skipped since the content already matches.
                                if (baseFaceInfos != localBaseFaces) {
                                    baseFaceInfos.clear();
                                    if (localBaseFaces != null) {
                                        baseFaceInfos.addAll(localBaseFaces);
                                    }
                                }
                                newFamilyMember.setVisibility(View.VISIBLE);
                                if (null != baseFaceInfos && baseFaceInfos.size() > 0) {
                                    //已标记为家庭成员下方的注释文字
                                    tv_face_mark_note.setVisibility(View.VISIBLE);
                                    if (baseFaceInfos.size() >= 8) {
                                        newFamilyMember.setVisibility(View.GONE);//只能添加8个底库，达到后隐藏添加按钮
                                    }
                                }
                                if (adapter == null) {
                                    adapter = new FaceMarkAdapter(FaceMarkActivity.this, baseFaceInfos, listview);
                                    listview.setAdapter(adapter);
                                } else {
                                    adapter.updateData(baseFaceInfos);
                                }
                                if (faceMessage != null) {
                                    adapter.setMarkedBaseFaceId(faceMessage.getBaseFaceId());
                                }
                            }
                        }, request).build());
                    }
                });
            }
        };
        ActivityStack.backgroundExecutor.submit(queryLocalBaseFaces);
    }

    /**
     * All three ids reach this method through the debouncing listeners set up in
     * FaceMarkActivity_ViewBinding.
     */
    @OnClick({R.id.btn_navigate_left, R.id.new_family_member, R.id.move_to_strangers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.new_family_member:
                ActivityNavigator.startActivity(this, FaceDetectionActivity.class, false);
                break;
            case R.id.move_to_strangers:
                showMoveToStrangersDialog();
                break;
        }
    }
}
