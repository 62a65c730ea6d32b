/*
 * Filters the given cameras once, in the constructor, into its own list. It then builds a white
 * list view of their device names and pins it to the bottom of the window at full width. A tap
 * dismisses the dialog and then hands the camera at the tapped row to the listener set through
 * setOnCameraSelectedListener. Names and cameras come from the same filtered list in the same
 * order, so a row's position indexes straight into cameras.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of cameras to switch to, shown from the bottom of the screen. By default only online
 * cameras are offered (a switch opens the camera's video); pass onlineOnly false to offer all.
 */
public class CameraSwitchDialog extends Dialog {

    public interface OnCameraSelectedListener {
        void onCameraSelected(Camera camera);
    }

    private final List<Camera> cameras = new ArrayList<>();
    private OnCameraSelectedListener listener;

    public CameraSwitchDialog(Context context, int theme, List<Camera> cameras) {
        this(context, theme, cameras, true);
    }

    /**
     * A null list gives an empty dialog. With onlineOnly true, a camera is kept only when
     * isOnline() is true, so three cameras with one offline give two rows.
     */
    public CameraSwitchDialog(Context context, int theme, List<Camera> cameras, boolean onlineOnly) {
        super(context, theme);
        if (cameras != null) {
            for (Camera camera : cameras) {
                if (!onlineOnly || camera.isOnline()) {
                    this.cameras.add(camera);
                }
            }
        }
        setupView();
    }

    public void setOnCameraSelectedListener(OnCameraSelectedListener listener) {
        this.listener = listener;
    }

    private void setupView() {
        List<String> names = new ArrayList<>();
        for (Camera camera : cameras) {
            names.add(camera.getDeviceName());
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first closes the sheet even when no listener has been set.
                dismiss();
                if (listener != null) {
                    listener.onCameraSelected(cameras.get(position));
                }
            }
        });
        setContentView(listView);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the list's white showing.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
