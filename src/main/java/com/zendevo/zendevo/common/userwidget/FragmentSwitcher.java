package com.zendevo.zendevo.common.userwidget;

import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 根据 RadioGroup 的选中项切换显示对应的 Fragment。
 * With a list of CheckBoxes instead, at most one box is checked: checking one shows its Fragment
 * and unchecks the others, unchecking it hides the container; an OnCheckedListener hears each.
 */
public class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

    /**
     * Raw list of Fragments. Index i belongs to the RadioGroup child at index i.
     */
    private List fragments;
    private int currentIndex;
    private RadioGroup radioGroup;
    private FragmentActivity activity;
    private int containerId;
    private OnSwitchInterceptor interceptor;
    /**
     * Id of the last accepted radio button. It is restored when the interceptor refuses a switch.
     */
    private int checkedId;
    /**
     * The CheckBoxes of the box mode; null in the RadioGroup mode.
     */
    private List boxes;
    private OnCheckedListener checkedListener;

    /**
     * @param activity       所在 activity。
     * @param fragments      要对应 {@code fragments} 对应相同下标的控件。即 :{@code fragments.size()  ==  radioGroup.size()}
     * @param containerId    Fragment 的容器
     * @param groupContainer 容器包裹的 Radio button 集合
     */
    public FragmentSwitcher(FragmentActivity activity, List fragments, int containerId, RadioGroup groupContainer) {

        this.fragments = fragments;
        this.radioGroup = groupContainer;
        this.activity = activity;
        this.containerId = containerId;

        groupContainer.setOnCheckedChangeListener(this);

    }

    /**
     * @param activity    所在 activity。
     * @param fragments   the Fragment of each box, at the same index.
     * @param containerId Fragment 的容器
     * @param boxes       the CheckBoxes that open the Fragments.
     */
    public FragmentSwitcher(FragmentActivity activity, List fragments, int containerId, List boxes) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        this.boxes = boxes;
        for (Object box : boxes) {
            ((CheckBox) box).setOnClickListener(v -> onClick((CheckBox) v));
        }
    }

    public void setOnCheckedListener(OnCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Applies the box's checked state: a checked box shows its Fragment and unchecks the others,
     * an unchecked one hides the container.
     */
    public void onClick(CheckBox box) {
        int index = boxes == null ? -1 : boxes.indexOf(box);
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        if (!box.isChecked()) {
            if (checkedListener != null) {
                checkedListener.onChecked(index, true);
            }
            return;
        }
        for (Object other : boxes) {
            if (other != box) {
                ((CheckBox) other).setChecked(false);
            }
        }
        Fragment fragment = (Fragment) fragments.get(index);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = newTransaction(index);
            transaction.add(containerId, fragment);
            transaction.commit();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        showOnly(index);
        if (checkedListener != null) {
            checkedListener.onChecked(index, false);
        }
    }

    private FragmentTransaction newTransaction(int idx) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        return transaction;
    }

    /**
     * One transaction per fragment, each committed separately. Only idx is shown.
     */
    private void showOnly(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = (Fragment) fragments.get(i);
            FragmentTransaction transaction = newTransaction(idx);
            if ((idx == i)) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
            transaction.commit();
        }
        currentIndex = idx;
    }

    public Fragment getCurrentFragment() {
        return (Fragment) fragments.get(currentIndex);
    }

    /**
     * Adds the fragment only when the list has more than one entry. It also records that child's
     * id as the current selection for later restores.
     */
    public void ensureAdded(int idx) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (fragments != null && fragments.size() > 1 && idx <= fragments.size()) {
            if (!((Fragment) fragments.get(idx)).isAdded()) {
                transaction.add(containerId, (Fragment) fragments.get(idx));
            }
        }
        transaction.commit();
        checkedId = radioGroup.getChildAt(idx).getId();
        currentIndex = idx;
    }

    public void setInterceptor(OnSwitchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                if (interceptor != null) {
                    if (!interceptor.shouldSwitch(checkedId)) {
                        // 被拦截时恢复之前的选中项
                        radioGroup.check(this.checkedId);
                        return;
                    }
                }
                Fragment add = (Fragment) fragments.get(i);
                FragmentTransaction transaction = newTransaction(i);
                // Lifecycle callbacks are called directly. Pending transactions are flushed first
                // so isAdded reflects earlier commits.
                getCurrentFragment().onPause();
                activity.getSupportFragmentManager().executePendingTransactions();
                if (add.isAdded()) {
                    add.onResume();
                } else {
                    transaction.add(containerId, add);
                }
                showOnly(i);
                transaction.commit();
                this.checkedId = checkedId;
            }
        }
    }

    public interface OnSwitchInterceptor {
        boolean shouldSwitch(int id);
    }

    /**
     * Told which box changed and whether its Fragment is now hidden.
     */
    public interface OnCheckedListener {
        void onChecked(int index, boolean hidden);
    }
}
