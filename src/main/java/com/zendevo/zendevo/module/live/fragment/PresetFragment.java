/*
 * Shows a camera's PTZ preset points as a picture grid and lets the user add, delete and jump to
 * them through the camera SDK. Name lists arrive from the SDK or from callers through
 * setPresetPointList and showPresetPointList. getPresetPointList runs on resume, and a delete
 * returns the remaining list. Every route ends in the private showPresetPointList, which rebuilds
 * the presets list the adapter reads and leaves out the four edge names. setFragmentData must
 * supply the camera first. The SDK object and adapter exist only after onActivityCreated, so calls
 * that use them depend on the lifecycle having reached that point.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;
import com.fossdk.sdk.ipc.ResetPointList;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import adapter.PresetPicAdapter;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

import log.Logger2;

import liveview.LiveVideoView2;

public class PresetFragment extends BaseFragment implements View.OnClickListener {
   public static final int MAX_PRESET = 12;
   private static final String PRESET_DEFAULT_PREFIX = "scene";
   private static final String TAG = "PresetFragment";
   CameraSdkApi2 fosSDKMethod;
   private GridView gv_preset_list;
   private ImageButton ib_preset_add;
   private ImageButton ib_preset_delete;
   /**
    * Set while an add request is in flight, so repeated taps do not send a second add; each of the
    * three callbacks clears it.
    */
   private boolean isAddingPreset = false;
   private LiveVideoView2 liveVideoView;
   private LinearLayout ll_no_preset;
   private FragmentChangeListener mFragmentChangeListener;
   private Camera play_camera;
   private PresetPicAdapter presetPicAdapter;
   /**
    * Raw names last received, edge names included. It stays null until a non-empty list arrives,
    * and addPreset does nothing while it is null.
    */
   private String[] presetArr = null;
   /**
    * Filtered list shared by reference with the adapter, so it is cleared and refilled in place
    * and notifyDataSetChanged is then enough.
    */
   private ArrayList<PresetInfo> presets = new ArrayList();
   @BindView(R.id.tv_add_preset_tip)
   TextView tv_add_preset_tip;
   @BindView(R.id.tv_preset_surveillance_site)
   TextView tv_preset_surveillance_site;
   private Unbinder unbinder;

   private void addPreset() {
      if (this.presetArr != null) {
         if (!this.isAddingPreset) {
            // the new preset is named after the highest existing "sceneNN" number plus one
            int temp = 0;
            for (String preset : this.presetArr) {
               // Names containing "scene" that are not digits from the sixth character on are
               // skipped.
               if (preset.contains("scene")) {
                  try {
                     int number = Integer.parseInt(preset.substring("scene".length()));
                     if (number > temp) {
                        temp = number;
                     }
                  } catch (NumberFormatException e) {
                     Log.d(TAG, "addPreset skipped name " + preset);
                  }
               }
            }

            // Worked example: names {scene01, scene07, home} give temp 7, so the new name is
            // scene08; with scene12 present it is scene13. Numbers below 10 get a leading zero so
            // they stay two digits.
            ++temp;
            StringBuilder index = new StringBuilder();
            index.append("scene");
            String suffix;
            if (temp > 9) {
               StringBuilder number = new StringBuilder();
               number.append(temp);
               number.append("");
               suffix = number.toString();
            } else {
               StringBuilder number = new StringBuilder();
               number.append("0");
               number.append(temp);
               suffix = number.toString();
            }

            index.append(suffix);
            this.isAddingPreset = true;
            final String presetName = index.toString();
            this.fosSDKMethod.addPtzPresetPoint(this.play_camera.getHandlerNO(), presetName, new CameraCallback() {
               public void onFailure() {
                  PresetFragment.this.isAddingPreset = false;
               }

               // Only shows a toast and passes the new name to the live view; this callback does
               // not touch presetArr or presets.
               public void onSuccess(Object result) {
                  PresetFragment.this.isAddingPreset = false;
                  ToastUtil.showCenterToast(R.string.live_video_preset_add_success);
                  if (PresetFragment.this.liveVideoView != null) {
                     PresetFragment.this.liveVideoView.collectPresetPic(presetName);
                  }

               }

               public void onError(Object result, int errorCode) {
                  PresetFragment.this.isAddingPreset = false;
               }
            });
         }
      }
   }

   /**
    * Deletes the preset at a grid index on the camera, then refreshes the list and removes the
    * preset's cached picture. TopMost, BottomMost, LeftMost and RightMost each reach a bare
    * return, and only the break out of label61 leads to the request. Nothing happens without a
    * camera.
    */
   private void delPresetPoint(final int index) {
      final PresetInfo preset = this.presets.get(index);
      final String presetName = preset.get_name();
      if (!presetName.equals("TopMost")) {
         if (!presetName.equals("BottomMost")) {
            label61: {
               if (!presetName.equals("LeftMost")) {
                  if (!presetName.equals("RightMost")) {
                     break label61;
                  }

                  return;
               }

               return;
            }

            if (this.play_camera == null) {
               return;
            }

            this.fosSDKMethod.delPTZPresetPoint(this.play_camera.getHandlerNO(), presetName, new CameraCallback() {
               public void onFailure() {
               }

               public void onSuccess(Object result) {
                  // The reply carries the remaining points, and a reply with no points leaves
                  // presetArr and the grid as they were.
                  ResetPointList resetPointList = (ResetPointList)result;
                  if (resetPointList != null && PresetFragment.this.presetPicAdapter != null) {
                     if (resetPointList.pointCnt > 0) {
                        String[] names = resetPointList.pointName;
                        if (names != null && names.length > 0) {
                           PresetFragment.this.presetArr = names;
                           PresetFragment.this.showPresetPointList(PresetFragment.this.presetArr);
                        }
                     }

                     // The cached picture sits in the preset directory for the camera's MAC, named
                     // after the preset, e.g. scene03.jpg for preset scene03.
                     String path = FileUtils.getPresetDir(preset.get_mac()) + File.separator + presetName + ".jpg";
                     FileUtils.deleteFile(new File(path));
                     // When nothing displayable is left, delete mode is switched off and the
                     // button gets back its unselected, theme-matched background, the same state
                     // onClick sets.
                     if (PresetFragment.this.presets.size() == 0) {
                        PresetFragment.this.presetPicAdapter.toggleDeleteMode();
                        if (PresetFragment.this.ib_preset_delete != null) {
                           PresetFragment.this.ib_preset_delete.setSelected(false);
                           ImageButton deleteButton = PresetFragment.this.ib_preset_delete;
                           int background;
                           if (ActivityStack.themeConfig.themeStyle == 0) {
                              background = R.drawable.a_sel_live_preset_delete_light;
                           } else {
                              background = R.drawable.a_sel_live_preset_delete_dark;
                           }

                           deleteButton.setBackgroundResource(background);
                        }
                     }
                  }

               }

               public void onError(Object result, int errorCode) {
                  ResetPointList resetPointList = (ResetPointList)result;
                  if (resetPointList != null) {
                     int resultCode = resetPointList.result;
                     // Result 1 shows no message, 3 and 4 each show their own message, and any
                     // other code or a missing result shows the generic delete failure.
                     if (resultCode != 1) {
                        if (resultCode != 3) {
                           if (resultCode != 4) {
                              ToastUtil.showCenterToast(R.string.live_video_del_preset_point_fail);
                           } else {
                              ToastUtil.showCenterToast(R.string.live_video_preset_point_in_cruise_map);
                           }
                        } else {
                           ToastUtil.showCenterToast(R.string.live_video_preset_point_on_start);
                        }
                     }
                  } else {
                     ToastUtil.showCenterToast(R.string.live_video_del_preset_point_fail);
                  }

                  if (PresetFragment.this.presetPicAdapter != null) {
                     // Uses the index captured when the delete was requested to clear that item's
                     // loading flag, then redraws the grid.
                     PresetFragment.this.presets.get(index).setLoading(false);
                     PresetFragment.this.presetPicAdapter.notifyDataSetChanged();
                  }

               }
            });
         }
      }
   }

   /**
    * Asks the camera for its preset names and shows them. Failures, errors and empty replies are
    * ignored, so the previous list stays on screen.
    */
   private void getPresetPointList() {
      Camera camera = this.play_camera;
      if (camera != null) {
         this.fosSDKMethod.getPtzPointList(camera.getHandlerNO(), new CameraCallback() {
            public void onFailure() {
            }

            public void onSuccess(Object result) {
               ResetPointList resetPointList = (ResetPointList)result;
               if (resetPointList != null && resetPointList.pointCnt > 0) {
                  String[] names = resetPointList.pointName;
                  if (names != null && names.length > 0) {
                     PresetFragment.this.presetArr = names;
                     PresetFragment.this.showPresetPointList(PresetFragment.this.presetArr);
                  }
               }

            }

            public void onError(Object result, int errorCode) {
            }
         });
      }

   }

   /**
    * Runs from onActivityCreated, after onCreateView has found gv_preset_list, which the adapter
    * and setAdapter need. It notifies the change listener, creates the SDK object used by every
    * other camera call here, and wires the adapter's delete and select actions.
    */
   private void initControl() {
      FragmentChangeListener listener = this.mFragmentChangeListener;
      if (listener != null) {
         listener.onChange();
      }

      this.fosSDKMethod = new FosSDKMethodImpl();
      this.presetPicAdapter = new PresetPicAdapter(this.getActivity(), this.presets, this.gv_preset_list);
      this.presetPicAdapter.setOnItemActionListener(new PresetPicAdapter.OnItemActionListener() {
         public void onDeleteClick(int index) {
            PresetFragment.this.delPresetPoint(index);
            AnalyticsTracker.getInstance().logCameraEvent("li_Preset_del", null, PresetFragment.this.play_camera);
         }

         public void onPresetSelected(String presetName) {
            Logger2.info("", "预置点击 onPresetReached：" + presetName);
            if (PresetFragment.this.fosSDKMethod != null) {
               // No callback is passed, so this fragment does not react to the result of the move.
               PresetFragment.this.fosSDKMethod.goToPresetPoint(PresetFragment.this.play_camera.getHandlerNO(), presetName, (CameraCallback)null);
            }

            AnalyticsTracker.getInstance().logCameraEvent("li_Preset", null, PresetFragment.this.play_camera);
         }
      });
      this.gv_preset_list.setAdapter(this.presetPicAdapter);
   }

   public FragmentChangeListener getFragmentChangeListener() {
      return this.mFragmentChangeListener;
   }

   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.initControl();
   }

   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.ib_preset_add:
         this.addPreset();
         break;
      case R.id.ib_preset_delete:
         // With no presets the button does nothing, so delete mode cannot be entered on an empty
         // grid.
         if (this.presets.size() == 0) {
            return;
         }

         // The button's selected state and the adapter's delete mode flip together to stay in
         // step. Selected uses the done background and unselected the delete background, each in
         // the light variant when themeStyle is 0 and dark otherwise.
         if (this.ib_preset_delete.isSelected()) {
            this.ib_preset_delete.setSelected(false);
            ImageButton deleteButton = this.ib_preset_delete;
            int background;
            if (ActivityStack.themeConfig.themeStyle == 0) {
               background = R.drawable.a_sel_live_preset_delete_light;
            } else {
               background = R.drawable.a_sel_live_preset_delete_dark;
            }

            deleteButton.setBackgroundResource(background);
         } else {
            this.ib_preset_delete.setSelected(true);
            ImageButton deleteButton = this.ib_preset_delete;
            int background;
            if (ActivityStack.themeConfig.themeStyle == 0) {
               background = R.drawable.a_sel_live_preset_delete_done_light;
            } else {
               background = R.drawable.a_sel_live_preset_delete_done_dark;
            }

            deleteButton.setBackgroundResource(background);
         }

         PresetPicAdapter adapter = this.presetPicAdapter;
         if (adapter != null) {
            adapter.toggleDeleteMode();
         }
      default:
      }
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.live_video_preset_view, container, false);
      // ButterKnife binds only the two @BindView text fields; the grid, buttons and empty view are
      // looked up directly below.
      this.unbinder = ButterKnife.bind(this, view);
      this.gv_preset_list = (GridView)view.findViewById(R.id.gv_preset_list);
      this.ib_preset_delete = (ImageButton)view.findViewById(R.id.ib_preset_delete);
      this.ib_preset_add = (ImageButton)view.findViewById(R.id.ib_preset_add);
      this.ll_no_preset = (LinearLayout)view.findViewById(R.id.ll_no_preset);
      this.ib_preset_delete.setOnClickListener(this);
      this.ib_preset_add.setOnClickListener(this);
      return view;
   }

   public void onDestroy() {
      super.onDestroy();
      Unbinder unbinder = this.unbinder;
      if (unbinder != null) {
         // After this the bound text fields are null, so refreshUI would fail if called.
         unbinder.unbind();
      }
   }

   public void onResume() {
      super.onResume();
      // Refetches on every resume, using the SDK object created in onActivityCreated, which runs
      // earlier.
      this.getPresetPointList();
   }

   public void refreshAllPtzButtonEnable() {
      CommonUtils.refreshAllPtzButtonEnable(this.play_camera);
   }

   public void refreshUI() {
      if (this.getContext() == null) {
         return;
      }
      // The indices below refer to positions in this array: 0 is the style-4 text colour, 1 the
      // delete background and 2 the style-6 text colour. Colours fall back to 0 when the theme
      // does not define them.
      int[] attrs = new int[]{R.attr.text_style_4_text_color, R.attr.live_preset_delete_bg, R.attr.text_style_6_text_color};
      TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs);
      int textStyle4_text_color = typedArray.getColor(0, 0);
      int textStyle6_text_color = typedArray.getColor(2, 0);
      Drawable preset_delete_bg = typedArray.getDrawable(1);
      this.tv_preset_surveillance_site.setTextColor(textStyle4_text_color);
      this.tv_add_preset_tip.setTextColor(textStyle6_text_color);
      this.ib_preset_delete.setBackground(preset_delete_bg);
      typedArray.recycle();
   }

   public void setFragmentChangeListener(FragmentChangeListener FragmentChangeListener) {
      this.mFragmentChangeListener = FragmentChangeListener;
   }

   /**
    * Needed before the camera calls: fetching, deleting and list building all skip their work
    * while play_camera is null.
    */
   public void setFragmentData(LiveVideoView2 liveVideoView, Camera play_camera) {
      this.liveVideoView = liveVideoView;
      this.play_camera = play_camera;
   }

   public void setPresetPointList(ArrayList<String> presets) {
      // A null or empty list leaves presetArr as it was, and that unchanged array is shown again.
      if (presets != null && presets.size() > 0) {
         this.presetArr = new String[presets.size()];

         for(int i = 0; i < presets.size(); ++i) {
            this.presetArr[i] = presets.get(i);
         }
      }

      // Gson serves only to log the array as JSON.
      Gson gson = new Gson();
      Log.d("PresetFragment", " setPresetPointList presetArr=" + gson.toJson(this.presetArr));
      this.showPresetPointList(this.presetArr);
   }

   /**
    * Does nothing for a null or empty list. Otherwise it copies the names into presetArr and into
    * a separate array that the private overload filters and shows.
    */
   public void showPresetPointList(ArrayList<String> presets) {
      if (presets != null) {
         if (presets.size() > 0) {
            this.presetArr = new String[presets.size()];
            String[] adapterPreset = new String[presets.size()];

            for(int i = 0; i < presets.size(); ++i) {
               this.presetArr[i] = presets.get(i);
               adapterPreset[i] = presets.get(i);
            }

            this.showPresetPointList(adapterPreset);
         }
      }
   }

   public void updatePresetPicture(String picPath) {
      // Updates only while the list holds at most 12 entries, the same value as MAX_PRESET, and
      // only with a non-empty path, an adapter and a camera, whose MAC is passed on.
      if (this.presets.size() <= 12) {
         if (!TextUtils.isEmpty(picPath)) {
            PresetPicAdapter adapter = this.presetPicAdapter;
            if (adapter != null) {
               Camera camera = this.play_camera;
               if (camera != null) {
                  adapter.updatePicture(picPath, camera.getMacAddr());
               }
            }

         }
      }
   }

   /**
    * A null or empty array returns without touching the grid, so the old entries stay. Otherwise
    * {TopMost, scene01, LeftMost, door} gives scene01 and door, each tagged with the camera's MAC;
    * without a camera the list ends up empty.
    */
   private void showPresetPointList(String[] adapterPreset) {
      Gson gson = new Gson();
      Logger2.debug("PresetFragment", "showPresetPointList adapterPreset=" + gson.toJson(adapterPreset));
      if (adapterPreset != null) {
         if (adapterPreset.length != 0) {
            this.presets.clear();
            int allThePresetCount = adapterPreset.length;

            for(int i = 0; i < allThePresetCount; ++i) {
               String preset = adapterPreset[i];
               if (!preset.equals("TopMost") && !preset.equals("BottomMost") && !preset.equals("LeftMost") && !preset.equals("RightMost")) {
                  Camera camera = this.play_camera;
                  if (camera != null) {
                     this.presets.add(new PresetInfo(preset, camera.getMacAddr()));
                  }
               }
            }

            if (this.gv_preset_list != null) {
               PresetPicAdapter adapter = this.presetPicAdapter;
               if (adapter != null) {
                  adapter.notifyDataSetChanged();
               }

               // The grid shows ll_no_preset whenever the adapter reports no items.
               this.gv_preset_list.setEmptyView(this.ll_no_preset);
            }

         }
      }
   }

   /**
    * onChange is called from initControl and from nowhere else in this class.
    */
   interface FragmentChangeListener {
      void onChange();
   }
}
