/*
 * Builds the emergency-contact screen in code and keeps one contact list per camera as a JSON
 * array in private shared preferences, keyed by the camera's MAC address. onCreate reads the key,
 * loads the stored list into contacts and hands the adapter a snapshot array of it. callSosNumber,
 * editSosInfo and deleteSosInfo are the public entry points, and adding and editing share one
 * dialog. Every change ends in saveAndShow, which rewrites the whole stored array and pushes a
 * fresh snapshot to the adapter, so the adapter must exist before any save.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SosInfo;
import com.zendevo.zendevo.module.cloudvideo.adaper.SosInfoAdapter;
import com.ivyiot.IvySmart.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The emergency contacts of the camera being played back (the "global_current_camera" cache
 * entry): a list to call, edit or delete each contact (swipe a row for delete), and a button to add
 * one. The contacts are kept on the phone, per camera.
 */
public class SosActivity extends Activity {
    private static final String PREFS = "sos_contacts";

    private final List<SosInfo> contacts = new ArrayList<>();
    private SosInfoAdapter adapter;
    /**
     * Preference key for this camera's list; it stays "default" when the cached entry is not a
     * Camera or has no MAC, so all such cameras share one list.
     */
    private String deviceKey = "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object cached = ZendevoApplication.getInstance().getCache("global_current_camera");
        if (cached instanceof Camera && !TextUtils.isEmpty(((Camera) cached).getMacAddr())) {
            deviceKey = ((Camera) cached).getMacAddr();
        }
        // 16 dp converted to pixels for this screen's density, used as padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(R.string.sos_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Height 0 with weight 1 makes the list fill the space left between the title and the
        // button.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button add = new Button(this);
        add.setText(R.string.sos_add_contact);
        add.setOnClickListener(v -> showContactDialog(null));
        root.addView(add);
        setContentView(root);

        // load must come first because the adapter gets a copied array of contacts at this moment;
        // later changes reach it only through saveAndShow.
        load();
        adapter = new SosInfoAdapter(list, contacts.toArray(new SosInfo[0]), this);
        list.setAdapter(adapter);
    }

    /** Dials the number (the user places the call). */
    public void callSosNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }

    public void editSosInfo(String name, String number, String id) {
        // A detached copy that carries the id; the dialog looks up the stored contact by that id,
        // so the edit lands on the list entry, not on this object.
        SosInfo info = new SosInfo();
        info.setName(name);
        info.setNumber(number);
        info.setId(id);
        showContactDialog(info);
    }

    public void deleteSosInfo(String id) {
        // Walks backwards so a removal does not shift indexes not yet visited; it removes every
        // contact with the id, and an unknown id removes nothing but still saves.
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(contacts.get(i).getId(), id)) {
                contacts.remove(i);
            }
        }
        saveAndShow();
    }

    /** Adds a contact (existing null) or changes one. */
    private void showContactDialog(final SosInfo existing) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint(R.string.sos_contact_name);
        final EditText number = new EditText(this);
        number.setHint(R.string.sos_contact_number);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        if (existing != null) {
            name.setText(existing.getName());
            number.setText(existing.getNumber());
        }
        form.addView(name);
        form.addView(number);
        new AlertDialog.Builder(this)
                .setTitle(R.string.sos_title)
                .setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String numberText = number.getText().toString().trim();
                    // An empty number closes the dialog with no change, while an empty name is
                    // accepted.
                    if (numberText.isEmpty()) {
                        return;
                    }
                    SosInfo target = null;
                    if (existing != null) {
                        // If the contact was deleted while the dialog was open, target stays null
                        // and the edit is saved as a new contact with a new id.
                        for (SosInfo info : contacts) {
                            if (TextUtils.equals(info.getId(), existing.getId())) {
                                target = info;
                            }
                        }
                    }
                    if (target == null) {
                        target = new SosInfo();
                        // A random id identifies the contact for later edits and deletes, since
                        // names and numbers may repeat.
                        target.setId(UUID.randomUUID().toString());
                        contacts.add(target);
                    }
                    target.setName(name.getText().toString().trim());
                    target.setNumber(numberText);
                    saveAndShow();
                })
                .show();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    private void load() {
        contacts.clear();
        try {
            // A camera with nothing stored reads as "[]", giving an empty list.
            JSONArray array = new JSONArray(prefs().getString(deviceKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                SosInfo info = new SosInfo();
                info.setId(item.optString("id"));
                info.setName(item.optString("name"));
                info.setNumber(item.optString("number"));
                contacts.add(info);
            }
        } catch (JSONException e) {
            // A malformed stored value gives an empty list rather than a partial one; the next
            // save overwrites it.
            contacts.clear();
        }
    }

    private void saveAndShow() {
        JSONArray array = new JSONArray();
        try {
            for (SosInfo info : contacts) {
                array.put(new JSONObject().put("id", info.getId()).put("name", info.getName()).put("number", info.getNumber()));
            }
        } catch (JSONException e) {
            // If building the JSON fails, nothing is written and the screen is not refreshed.
            return;
        }
        prefs().edit().putString(deviceKey, array.toString()).apply();
        // Any swiped-open row is closed before its data is replaced, then the adapter receives a
        // new snapshot array.
        adapter.closeOpenedItems();
        adapter.setSosInfos(contacts.toArray(new SosInfo[0]));
        adapter.notifyDataSetChanged();
    }
}
