/*
 * ViewPager2 adapter that serves pages from a caller-supplied list of Fragment instances, built
 * against either a host Fragment or a FragmentActivity. The page count is the list size, so the
 * list must hold one entry per page.
 */
package com.library.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FragmentPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragment;

    public FragmentPagerAdapter(@NonNull Fragment fragment, List<Fragment> mFragment) {
        super(fragment);
        this.mFragment = mFragment;
    }

    public FragmentPagerAdapter(@NonNull @NotNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.mFragment = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than building a new fragment, so each position
        // maps to one fixed object.
        return mFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragment.size();
    }

}
