/*
 * Keeps the list it is given as is, not a copy, and serves pages straight from it: createFragment
 * returns the instance at that position, and getItemCount follows the list's size.
 */
package com.selviro.suoaiheadset.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragment instances, one page each in list order.
 */
public class FragmentListAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                               @NonNull List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position runs from 0 to getItemCount() - 1; List.get throws for anything else.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
