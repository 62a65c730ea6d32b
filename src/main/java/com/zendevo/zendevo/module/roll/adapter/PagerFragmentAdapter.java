package com.zendevo.zendevo.module.roll.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The fragments of a tabbed screen as pages of its ViewPager, with their tab titles. It follows
 * the pager: the page on screen is the current tab, and each switch is told to the screen's
 * FragmentSelectListener.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /** Told the fragment and tab each time the shown page changes. */
    public interface FragmentSelectListener {
        void onFragmentSelected(Fragment fragment, int index);
    }

    private final List<Fragment> fragments;
    private final ViewPager viewPager;
    private final List<String> titles;
    private FragmentSelectListener listener;
    private int currentTab;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager viewPager, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.viewPager = viewPager;
        this.titles = titles;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
    }

    public void setFragmentSelectListener(FragmentSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    public Fragment getCurrentFragment() {
        return currentTab < fragments.size() ? fragments.get(currentTab) : null;
    }

    public int getcurrentTab() {
        return currentTab;
    }

    /** Shows the page of the given tab. */
    public void switchFragmentControl(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        } else {
            onPageSelected(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        if (listener != null) {
            listener.onFragmentSelected(fragments.get(position), position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
