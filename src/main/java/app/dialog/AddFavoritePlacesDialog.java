/*
 * Shows a fixed-width dialog where the user names the camera's current position as a favorite
 * place, with a preview bitmap, and saves it. The confirm button checks the name, then picks the
 * first free slot from scene01 to scene06 and asks the camera SDK to store a PTZ preset point
 * under that slot. On success a background task writes the bitmap to a JPEG, uploads it with the
 * slot and display name, and updates the camera's preset list, or removes the preset point again
 * if the upload fails. The isSaving flag and PlaceSaveListener tell the caller when a save starts
 * and ends.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;
import com.ivyiot.IvySmart.R;

import net.UrlBuilder;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class AddFavoritePlacesDialog extends Dialog {

    /**
     * Source of the existing preset list and of the handler number and MAC address used by the
     * save calls.
     */
    public Camera camera;

    /**
     * Snapshot shown in the preview and later written to disk as the preset image; when null,
     * nothing is shown and the save ends early with a failure toast.
     */
    private Bitmap bitmap;
    private PlaceSaveListener listener;
    /**
     * Set just before the SDK call and cleared on each completion path, so repeated confirm taps
     * during a save return at the top of savePreset.
     */
    private boolean isSaving = false;
    public ImageView previewImage;
    CommonEditText nameInput;
    TextView tipView;
    TextView cancelButton;
    TextView confirmButton;
    /**
     * Rebuilt from the camera's presets on every savePreset call; used for the six-preset cap and
     * to find which scene slots are taken.
     */
    private String[] presetNames;
    private View rootView;
    /**
     * Candidate slot names scene01 to scene06; savePreset removes taken names, so the list only
     * shrinks while the dialog lives.
     */
    ArrayList sceneNames = new ArrayList();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AddFavoritePlacesDialog(Context context, int i, Camera camera, Bitmap bitmap) {
        super(context, i);
        this.camera = camera;
        this.bitmap = bitmap;
        View inflate = View.inflate(getContext(), R.layout.add_favorite_places_dialog, null);
        this.rootView = inflate;
        initViews();
        setCancelable(false);
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed width of 270 dp converted to pixels; for example, density 3.0 gives 810 px.
        attributes.width = (int) (CommonUtils.getDensity(getContext()) * 270.0f);
        window.setAttributes(attributes);
    }

    private void initViews() {
        // Fills sceneNames with zero-padded names: i = 1 gives "scene01" and i = 6 gives
        // "scene06".
        int i = 1;
        this.sceneNames.clear();
        while (i <= 6) {
            this.sceneNames.add("scene" + String.format("%02d", Integer.valueOf(i)));
            i++;
        }
        this.previewImage = (ImageView) this.rootView.findViewById(com.kwad.sdk.R.id.image);
        CommonEditText commonEditText = (CommonEditText) this.rootView.findViewById(R.id.et_favorite_places_name);
        this.nameInput = commonEditText;
        commonEditText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                // Any edit clears the error style that validateName set and puts back the neutral
                // tip text and theme color.
                AddFavoritePlacesDialog.this.nameInput.setInputErrorEditStyle(0);
                // themeStyle 0 selects the light palette; any other value selects the dark one.
                AddFavoritePlacesDialog.this.tipView.setTextColor(AddFavoritePlacesDialog.this.getContext().getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_60 : R.color.dark_reverse_60));
                AddFavoritePlacesDialog.this.tipView.setText(R.string.s_favorite_places_tip);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }
        });
        this.tipView = (TextView) this.rootView.findViewById(R.id.tv_favorite_places_tip);
        this.cancelButton = (TextView) this.rootView.findViewById(R.id.s_cancel);
        this.confirmButton = (TextView) this.rootView.findViewById(R.id.s_confirm);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFavoritePlacesDialog.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = AddFavoritePlacesDialog.this.nameInput.getText();
                if (AddFavoritePlacesDialog.this.validateName(text)) {
                    // Runs of spaces become one underscore, so "Front  door" is saved as
                    // "Front_door"; validateName does the same replacement for its duplicate
                    // check.
                    AddFavoritePlacesDialog.this.savePreset(text.replaceAll(" +", "_"));
                }
            }
        });
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            this.previewImage.setImageBitmap(bitmap);
        }
    }

    private void savePreset(final String displayName) {
        // Ignores confirm taps while an earlier save is still in progress.
        if (this.isSaving) {
            return;
        }
        ArrayList<PresetInfo> presets = this.camera.getPresets();
        if (presets != null) {
            this.presetNames = new String[presets.size()];
            for (int i = 0; i < presets.size(); i++) {
                this.presetNames[i] = presets.get(i).get_name();
            }
        } else {
            this.presetNames = new String[0];
        }
        // Six presets is the upper limit, matching the six scene slots; nothing is sent to the
        // camera at or above it.
        if (this.presetNames.length >= 6) {
            ToastUtil.showCenterToast(R.string.live_video_overlay_max_preset_count);
            return;
        }
        // Scene slots already taken on the camera are no longer free
        ArrayList arrayList = new ArrayList();
        for (String presetName : this.presetNames) {
            if (presetName.contains("scene")) {
                arrayList.add(presetName);
            }
        }
        // removeAll matches by equals, so only preset names exactly equal to a slot name free that
        // slot. For example, presets "scene01" and "scene03" leave scene02 first.
        this.sceneNames.removeAll(arrayList);
        if (this.sceneNames.size() > 0) {
            // The lowest free slot becomes the preset's name on the camera; the user's text
            // travels only as the display name in the upload.
            final String slotName = (String) this.sceneNames.get(0);
            this.isSaving = true;
            PlaceSaveListener placeSaveListener = this.listener;
            if (placeSaveListener != null) {
                // Called before the SDK request; every later path in this method or in
                // saveImageAndPreset calls onSaveFinished.
                placeSaveListener.onSaveStart();
            }
            new FosSDKMethodImpl().addPtzPresetPoint(this.camera.getHandlerNO(), slotName, new CameraCallback() {
                @Override
                public void onError(Object obj, int i2) {
                    ToastUtil.showCenterToast(R.string.failed_saved);
                    AddFavoritePlacesDialog.this.dismiss();
                    if (AddFavoritePlacesDialog.this.listener != null) {
                        AddFavoritePlacesDialog.this.listener.onSaveFinished();
                    }
                    AddFavoritePlacesDialog.this.isSaving = false;
                }

                @Override
                public void onSuccess(Object obj) {
                    // isSaving stays true here; saveImageAndPreset clears it when its background
                    // work ends.
                    AddFavoritePlacesDialog.this.saveImageAndPreset(slotName, displayName);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showCenterToast(R.string.failed_saved);
                    AddFavoritePlacesDialog.this.dismiss();
                    AddFavoritePlacesDialog.this.isSaving = false;
                    if (AddFavoritePlacesDialog.this.listener != null) {
                        AddFavoritePlacesDialog.this.listener.onSaveFinished();
                    }
                }
            });
            return;
        }
        // Reached when every slot name is taken. No listener call is made and isSaving was never
        // set.
        ToastUtil.showCenterToast(R.string.failed_saved);
        dismiss();
    }

    public void setListener(PlaceSaveListener placeSaveListener) {
        this.listener = placeSaveListener;
    }

    /**
     * Returns true only when the name is non-empty, at most 20 characters, free of illegal
     * characters, and not already used as a preset's cloud name. Each failure turns the input red
     * and shows a matching tip.
     */
    private boolean validateName(String name) {
        if (TextUtils.isEmpty(name)) {
            this.nameInput.showErrorState();
            this.tipView.setText(R.string.add_favorite_places_dialog_tip);
            this.tipView.setTextColor(getContext().getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
            return false;
        } else if (name.length() > 20 || CommonUtils.containsIllegalChars(name)) {
            this.nameInput.showErrorState();
            this.tipView.setTextColor(getContext().getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
            this.tipView.setText(R.string.s_favorite_places_tip);
            return false;
        } else {
            ArrayList<PresetInfo> presets = this.camera.getPresets();
            if (presets != null) {
                for (PresetInfo presetInfo : presets) {
                    // Compares in the same underscore form that savePreset stores, so "My room"
                    // clashes with an existing "My_room".
                    if (name.replaceAll(" +", "_").equals(presetInfo.getCloud_name())) {
                        this.nameInput.showErrorState();
                        this.tipView.setTextColor(getContext().getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
                        this.tipView.setText(R.string.s_location_name_cannot_repeated);
                        return false;
                    }
                }
                // With no preset list there is nothing to clash with, so the name passes.
                return true;
            }
            return true;
        }
    }

    private void saveImageAndPreset(final String slotName, final String displayName) {
        // Disk and network work runs on the shared background executor; UI updates are posted back
        // through mainHandler.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Each slot has one image file in the camera's preset folder, for example
                // ".../scene02.jpg", so saving the same slot again replaces it.
                final String imagePath = FileUtils.getPresetDir(AddFavoritePlacesDialog.this.camera.getMacAddr()) + File.separator + slotName + ".jpg";
                if (AddFavoritePlacesDialog.this.bitmap == null || TextUtils.isEmpty(imagePath)) {
                    AddFavoritePlacesDialog.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AddFavoritePlacesDialog.this.listener != null) {
                                AddFavoritePlacesDialog.this.listener.onSaveFinished();
                            }
                            ToastUtil.showCenterToast(R.string.failed_saved);
                        }
                    });
                    AddFavoritePlacesDialog.this.dismiss();
                    return;
                }
                // The bitmap is compressed with factor 4 before writing, and the upload below
                // sends the file at imagePath.
                BitmapUtils.saveBitmap(BitmapUtils.compressBitmap(AddFavoritePlacesDialog.this.bitmap, 4), imagePath);
                // Blocks this background thread until the upload returns; the URL carries the MAC
                // address, slot name and display name.
                if (CommonUtils.uploadFile(UrlBuilder.buildAddPresetUrl(AddFavoritePlacesDialog.this.camera.getMacAddr(), slotName, displayName), imagePath)) {
                    AddFavoritePlacesDialog.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCenterToast(R.string.s_add_success);
                        }
                    });
                    // Rebuild the preset list without the built-in edge positions
                    ArrayList<PresetInfo> arrayList = new ArrayList<>();
                    // The camera's list does not yet hold this preset.
                    ArrayList<PresetInfo> oldPresets = AddFavoritePlacesDialog.this.camera.getPresets();
                    if (oldPresets != null) {
                        for (PresetInfo oldPreset : oldPresets) {
                            String name = oldPreset.get_name();
                            // The four directional edge presets are dropped from the rebuilt list;
                            // every other existing preset is kept in order.
                            if (!name.equals("TopMost") && !name.equals("BottomMost") && !name.equals("LeftMost") && !name.equals("RightMost")) {
                                arrayList.add(oldPreset);
                            }
                        }
                    }
                    // Existing entries keep their display names. The new entry is added with its own.
                    arrayList.add(new PresetInfo(slotName, AddFavoritePlacesDialog.this.camera.getMacAddr(), displayName, ""));
                    // Replaces the camera's list, so the next validateName and savePreset calls
                    // see the new preset.
                    AddFavoritePlacesDialog.this.camera.setPresets(arrayList);
                } else {
                    AddFavoritePlacesDialog.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCenterToast(R.string.failed_saved);
                        }
                    });
                    // Upload failed: roll back the preset on the camera and the local image
                    new FosSDKMethodImpl().delPTZPresetPoint(AddFavoritePlacesDialog.this.camera.getHandlerNO(), slotName, null);
                    FileUtils.deleteFile(new File(imagePath));
                }
                AddFavoritePlacesDialog.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AddFavoritePlacesDialog.this.listener != null) {
                            AddFavoritePlacesDialog.this.listener.onSaveFinished();
                        }
                    }
                });
                // Cleared on this worker thread after both outcomes, so a later dialog save on the
                // same camera is no longer blocked.
                AddFavoritePlacesDialog.this.isSaving = false;
                AddFavoritePlacesDialog.this.dismiss();
            }
        });
    }

    /**
     * Lets the caller show and hide progress around a save. onSaveStart fires once the SDK request
     * is about to be sent, and onSaveFinished fires on the main thread when that save ends,
     * successful or not.
     */
    public interface PlaceSaveListener {
        void onSaveFinished();

        void onSaveStart();
    }
}
