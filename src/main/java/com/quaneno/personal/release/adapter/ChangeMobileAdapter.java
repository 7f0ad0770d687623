/*
 * Pager adapter for a fixed sequence of four fragments, ChangeMobileFragment1 through
 * ChangeMobileFragment4. All four are created once in the constructor and kept in an array by
 * position. getCount is the array length, so it is always 4.
 */
package com.quaneno.personal.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quaneno.personal.release.ui.ChangeMobileFragment1;
import com.quaneno.personal.release.ui.ChangeMobileFragment2;
import com.quaneno.personal.release.ui.ChangeMobileFragment3;
import com.quaneno.personal.release.ui.ChangeMobileFragment4;

public class ChangeMobileAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments = new Fragment[4];

    public ChangeMobileAdapter(FragmentManager fm) {
        super(fm);
        fragments[0] = new ChangeMobileFragment1();
        fragments[1] = new ChangeMobileFragment2();
        fragments[2] = new ChangeMobileFragment3();
        fragments[3] = new ChangeMobileFragment4();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance for the position, the same one each time. Any position
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
