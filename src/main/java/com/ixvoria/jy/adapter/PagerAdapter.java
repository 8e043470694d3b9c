/*
 * Feeds a ViewPager a list of fragments and a matching array of tab titles, returning each one by
 * position. The page count comes from the titles, so the fragment list needs at least as many
 * entries.
 */
package com.ixvoria.jy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class PagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments; // 每个Fragment对应一个Page
    public String[] titles;  // 每个页卡标题

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter uses this id to tag and find fragments it has already added. A
     * hash-based id therefore gives a different fragment object at the same position its own entry
     * instead of reusing the old one.
     */
    @Override
    public long getItemId(int position) {
        // 获取当前Fragment的hashcode
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 这个方法用来告诉ViewPager数据源发生了变化，这里设置发生了变化
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * titles.length sets the count; any fragments beyond that length are never shown.
     */
    @Override
    public int getCount() {
        return titles.length;
    }
}
