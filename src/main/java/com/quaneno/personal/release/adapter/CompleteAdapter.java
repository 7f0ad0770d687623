package com.quaneno.personal.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two pages of the complete-info wizard; getItem returns the instances given to setFragments,
 * so the activity can keep talking to them.
 */
public class CompleteAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments = new Fragment[0];

    public CompleteAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(Fragment first, Fragment second) {
        fragments = new Fragment[]{first, second};
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
