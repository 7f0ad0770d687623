/*
 * Serves a fixed list of fragments and matching titles to a ViewPager. The page count comes from
 * the list, so the title array needs at least as many entries or getPageTitle throws. The list is
 * kept by reference, so page i is always fragments.get(i).
 */
package com.quaneno.discovery.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar: page i is fragments.get(i), labelled titles[i]. getItem returns these same
 * instances.
 */
public class DiscoveryFragmentPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public DiscoveryFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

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
        return titles[position];
    }
}
