/*
 * Supplies a fixed list of fragments to a ViewPager, using titles as the page labels. The page
 * count comes from titles, so fragments needs at least as many entries. getItemId uses each
 * fragment's hashCode, and getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page.
 */
package com.ixvoria.jy.adapter.course;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NewDownloadCoursePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public NewDownloadCoursePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public long getItemId(int position) {
        // A fragment replaced at the same position gets a different id, so the pager does not
        // reuse the old instance.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
