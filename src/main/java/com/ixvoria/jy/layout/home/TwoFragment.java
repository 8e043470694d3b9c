/*
 * Hosts two pages, a course list and an open-class list, in a ViewPager and switches between them
 * from two tab labels. initData builds the adapter, and onViewClicked moves the pager and swaps
 * the blue and gray backgrounds so the tapped label looks selected.
 */
package com.ixvoria.jy.layout.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.PagerAdapter;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.layout.course.CourseFragment;
import com.ixvoria.jy.layout.live.liveopen.OpenListFragment;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_course)
    public TextView tvCourse;
    @BindView(R.id.tv_open)
    public TextView tvOpen;

    public TwoFragment() {
        // Required empty public constructor
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_two;
    }
    @Override
    public void initView(View mRootView) {

    }

    @Override
    public void initData() {
        // Titles and fragments are paired by index: 0 is CourseFragment and 1 is OpenListFragment,
        // the same indexes onViewClicked passes to setCurrentItem.
        String[] title = {"专业课程", "公开课"};
        List<Fragment> fagList = new ArrayList<>();
        fagList.add(new CourseFragment());
        fagList.add(new OpenListFragment());
        // getChildFragmentManager is used because the pages are fragments nested inside this one.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), fagList, title);
        viewpager.setAdapter(adapter);


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @OnClick({R.id.tv_open, R.id.tv_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each branch sets both backgrounds, so exactly one label is blue after a tap.
            case R.id.tv_open:
                viewpager.setCurrentItem(1);
                tvCourse.setBackgroundResource(R.drawable.button_gray_2);
                tvOpen.setBackgroundResource(R.drawable.button_blue_2);
                break;
            case R.id.tv_course:
                viewpager.setCurrentItem(0);
                tvCourse.setBackgroundResource(R.drawable.button_blue_2);
                tvOpen.setBackgroundResource(R.drawable.button_gray_2);
                break;
        }
    }
}
