/*
 * Holds four parallel arrays that the home screen reads by the same tab index, so adding or
 * reordering a tab means changing all four together. Each call builds new arrays, and getFragments
 * creates new fragment instances on every call.
 */
package com.ixvoria.jy.base;

import androidx.fragment.app.Fragment;

import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.home.FourFragment;
import com.ixvoria.jy.layout.home.OneFragment;
import com.ixvoria.jy.layout.home.ThreeFragment;
import com.ixvoria.jy.layout.home.TwoFragment;

/**
 * The home screen's four tabs: labels, icons (selected and not) and pages, index for index.
 */
public class TabDb {

    public static String[] getTabsTxt() {
        return new String[]{"首页", "课程", "题库", "我的"};
    }

    public static int[] getTabsImgLight() {
        return new int[]{R.drawable.tab_home_selected, R.drawable.tab_course_selected,
                R.drawable.tab_topic_selected, R.drawable.tab_my_selected};
    }

    public static int[] getTabsImg() {
        return new int[]{R.drawable.tab_home, R.drawable.tab_course, R.drawable.tab_topic, R.drawable.tab_my};
    }

    public static Fragment[] getFragments() {
        return new Fragment[]{new OneFragment(), new TwoFragment(), new ThreeFragment(), new FourFragment()};
    }
}
