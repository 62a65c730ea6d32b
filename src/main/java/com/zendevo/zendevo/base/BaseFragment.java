/*
 * Base fragment that offers a loading dialog, slide-animated fragment replacement and a
 * bottom-sheet dialog, and passes permission results to PermissionManager. The loading dialog is
 * created on demand and dropped when hidden, while the bottom sheet is rebuilt on every show.
 */
package com.zendevo.zendevo.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;

import permission.PermissionManager;

import log.Logger2;

public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Null until showProgress; hideProgress sets it back to null.
     */
    private LoadingDialog progress;
    BottomSheetDialog bottomSheet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示加载提示框
     *
     */
    protected void showProgress() {
        try {
            if (this.progress == null) {
                progress = new LoadingDialog(getActivity(), false);
            }
            progress.show();
        } catch (Exception e) {
            Logger2.error(TAG, "showProgress exception");
            e.printStackTrace();
        }
    }

    /**
     * 关闭ProgressDialog
     *
     */
    protected void hideProgress() {
        try {

            if (this.progress != null) {
                progress.dismiss();
                // Dropping the reference means the next showProgress creates a fresh dialog for
                // the current activity instead of reusing a dismissed one.
                this.progress = null;
            }

        } catch (Exception e) {
            Logger2.error(TAG, "hideProgress exception");
            e.printStackTrace();

        }
    }

    /**
     * Replaces the container with a left-to-right slide. A null fragment, a container id of 0 or a
     * fragment that is already added leaves the transaction uncommitted.
     */
    protected void gobackFragment(FragmentTransaction transaction, int content, Fragment fragment) {
        if (fragment == null || content == 0) {
            return;
        }
        // The toast is cancelled before the isAdded check, so even a navigation that is then
        // ignored hides it.
        ToastUtil.cancelToast();
        if (fragment.isAdded()) {
            return;
        }
        transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        transaction.replace(content, fragment);
        transaction.commit();
    }

    /**
     * Forward counterpart of gobackFragment, using the right-to-left slide.
     */
    protected void gotoFragment(FragmentTransaction transaction, int content, Fragment fragment) {
        if (fragment == null || content == 0) {
            return;
        }
        ToastUtil.cancelToast();
        if (fragment.isAdded()) {
            return;
        }
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        transaction.replace(content, fragment);
        transaction.commit();
    }

    protected void dismissBottomDialog() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Each call creates a new sheet and overwrites the field, so dismissBottomDialog closes only
     * the most recent one.
     */
    protected BottomSheetDialog showBottomDialog(int layout) {
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(layout);
        // The sheet container is made transparent so the inflated layout's own background and
        // shape show through.
        FrameLayout layout_content = (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
        if (layout_content != null)
            layout_content.setBackgroundResource(android.R.color.transparent);
        bottomSheet.show();
        return bottomSheet;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, getActivity());
    }
}
