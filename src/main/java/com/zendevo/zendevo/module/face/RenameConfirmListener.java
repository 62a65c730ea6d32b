/*
 * Handles the rename dialog's confirm button: it validates the typed name, closes the dialog and
 * hands the name to a RenameWorker on the shared background executor. The worker and the later
 * callbacks read the activity and baseId fields held here.
 */
package com.zendevo.zendevo.module.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

class RenameConfirmListener implements View.OnClickListener {
    final FaceFamilyMemberActivity activity;
    final String baseId;

    final EditText nameInput;

    RenameConfirmListener(FaceFamilyMemberActivity activity, EditText editText, String baseId) {
        this.activity = activity;
        this.nameInput = editText;
        this.baseId = baseId;
    }

    @Override
    public void onClick(View view) {
        // 修改名字
        String updatedName = nameInput.getText().toString();
        // A blank or whitespace-only name is ignored with no message, and the dialog stays open.
        if (TextUtils.isEmpty(updatedName.trim())) {
            return;
        }
        // The whole string must match: a first character that is not a hyphen or whitespace, then
        // up to 20 letters, digits, CJK characters, whitespace or + _ - @ $ *. That makes 1 to 21
        // characters in all.
        if (!updatedName.matches("^[^-\\s][0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*]{0,20}")) {
            ToastUtil.showLongToast(R.string.face_base_image_label_regular);
            return;
        }
        activity.mEditDialog.dismiss();
        ActivityStack.backgroundExecutor.submit(new RenameWorker(this,updatedName));
    }
}
