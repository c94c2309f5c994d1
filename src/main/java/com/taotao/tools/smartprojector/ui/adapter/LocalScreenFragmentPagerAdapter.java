/*
 * Pager adapter over a fixed array of fragments: the page count is the array length and each
 * position returns the fragment at that index.
 */
package com.taotao.tools.smartprojector.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LocalScreenFragmentPagerAdapter extends FragmentPagerAdapter{

    private Fragment[] fragments;

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }


    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected LocalScreenFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
