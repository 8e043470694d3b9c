/*
 * Pairs a list of fragments with a list of tab titles for a ViewPager, returning each one by
 * position.
 */
package com.ixvoria.jy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;


    public TabViewAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The count follows fragments, so titles must hold at least as many entries, or getPageTitle
     * throws for the last pages.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);

    }
}
