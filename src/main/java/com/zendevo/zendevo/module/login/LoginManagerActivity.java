/*
 * Starts the login flow: before super.onCreate it resets app state, registers itself in
 * ActivityStack, attaches to AppContext and configures itself through ActivityNavigator. After
 * inflating login_manager it opens LoginActivity when ActivityStack.needLogin is true and
 * LoginChoiseActivity otherwise. setFragmentContent swaps a fragment into a given container.
 * onDestroy removes the activity from ActivityStack and cancels objAnim if it is set. Back opens
 * the same exit confirm dialog used by LoginChoiseActivity.
 */
package com.zendevo.zendevo.module.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class LoginManagerActivity extends FragmentActivity {
    private static final String TAG = "LoginManagerActivity";


    /**
     * Cancelled and cleared in onDestroy when non-null.
     */
    private ObjectAnimator objAnim;

    /**
     * Same confirm dialog as the choice screen; OK finishes this activity and cancel only closes
     * the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView tv_cancel = dialog.findViewById(R.id.delete_cancel);
        final TextView tv_ok = dialog.findViewById(R.id.delete_ok);
        final TextView tv_title = dialog.findViewById(R.id.tv_delete_title);
        //Set the content of the confirm button
        tv_ok.setText(R.string.s_ok);
        tv_cancel.setText(R.string.s_cancel);
        tv_title.setText(R.string.s_exit_message);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These four steps run before super.onCreate and before any layout is set, so app state is
        // set up and the activity is registered before the base class does its own setup.
        CommonUtils.initAppState();
        com.zendevo.zendevo.ActivityStack.activities.add(this);
        com.zendevo.zendevo.AppContext.getInstance().attach(this);
        ActivityNavigator.configureActivity(this, false, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_manager);
        // A static flag picks the next screen, e.g. true opens LoginActivity directly and false
        // opens the login or register choice.
        if (com.zendevo.zendevo.ActivityStack.needLogin) {
            ActivityNavigator.startActivity(this, LoginActivity.class, true, true);
        } else {
            ActivityNavigator.startActivity(this, LoginChoiseActivity.class, true, true);
        }

    }


    /**
     * Shows the fragment in the given container unless it is already added.
     *
     * @param fragment the fragment to show
     */
    protected void setFragmentContent(int Layout, Fragment fragment) {
        // Null fragments and fragments already added are ignored, so calling this twice with the
        // same fragment does not replace it again.
        if (fragment == null) {
            return;
        }

        if (fragment.isAdded()) {
            return;
        }
        // Any visible toast is cancelled before the swap.
        ToastUtil.cancelToast();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        // replace removes whatever fragments sit in the Layout container and adds this one.
        trasaction.replace(Layout, fragment);
        // commit schedules the transaction, so the fragment is not attached yet when this method
        // returns.
        trasaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zendevo.zendevo.ActivityStack.activities.remove(this);
        if (objAnim != null) {
            objAnim.cancel();
            objAnim = null;
        }
    }

    /**
     * Returns true for every key, so back never finishes the activity directly; it only opens the
     * exit dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
            default:
                break;
        }
        return true;
    }
}
