/*
 * Bottom-anchored dialog that lists custom AI tags and reports the id of the chosen one. The
 * constructor stores the tags and inflates the layout. It builds one CommentInfo per tag, holding
 * the tag's custom label, for the list adapter, then sizes the window to full width and a fixed
 * height. Submit reads the adapter's selected position and passes the matching tag's id to the
 * listener set through setOnTagSelectListener; the back control dismisses the dialog.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import app.dialog.CustomDetectionAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.CustomAITag;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomAITagDialog extends Dialog {

    private View contentView;
    ListView listView;
    Button submitButton;

    /**
     * Raw list whose items must all be CustomAITag, since initViews and onSubmitClick cast each
     * one; its order defines the adapter positions.
     */
    List customTags;

    CustomDetectionAdapter adapter;

    public interface OnTagSelectListener {
        void onTagSelected(String tag);
    }

    private OnTagSelectListener tagSelectListener;

    /**
     * customTags is assigned before initViews, because initViews iterates it; a null list fails
     * there.
     */
    public CustomAITagDialog(Context context, int themeResId,List customTags) {
        super(context, themeResId);
        this.customTags = customTags;
        setCanceledOnTouchOutside(false);
        contentView = View.inflate(getContext(),
                R.layout.modify_ai_custom_detection_dialog, null);
        initViews();
        setContentView(contentView);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at 580 dp converted to pixels, whatever the number of tags.
        lp.height = CommonUtils.dip2px(getContext(), 580.0f);
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
    }

    private void initViews(){
        listView = contentView.findViewById(R.id.listView);
        submitButton = contentView.findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this::onSubmitClick);
        contentView.findViewById(R.id.btn_navigate_left).setOnClickListener(this::onCancelClick);
        List commentList = new ArrayList();
        for (int i = 0; i < customTags.size(); i++) {
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setName(((CustomAITag) customTags.get(i)).getCustomLabel());
            commentList.add(commentInfo);
        }
        adapter = new CustomDetectionAdapter(getContext(), commentList);
        listView.setAdapter(adapter);
    }

    /**
     * A selected position of -1 means no row is chosen, and submit does nothing. Otherwise the
     * index maps straight back into customTags, because the adapter list was built in the same
     * order. The dialog stays open after submit.
     */
    private void onSubmitClick(View view){
        int index = adapter.selectedPosition;
        if(index== -1){
            return;
        }
        // Without a listener, the selection is dropped.
        if(tagSelectListener!=null){
            tagSelectListener.onTagSelected(((CustomAITag) customTags.get(index)).getId());
        }
    }

    private void onCancelClick(View view){
        dismiss();
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }
}
