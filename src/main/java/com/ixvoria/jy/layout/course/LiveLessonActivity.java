/*
 * Hosts a tabbed screen for one course section: initData reads the section id and name from the
 * launching Intent, shows the name in the toolbar, fills a ViewPager with fragments and links the
 * TabLayout to it. The fields marked @BindView are filled by LiveLessonActivity_ViewBinding before
 * initData or initView use them. The back button just finishes the activity, and as an IView the
 * activity also receives presenter callbacks through onScuess and onFaile.
 */
package com.ixvoria.jy.layout.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.LiveLessonPagerAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseLiveBean;

import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseActivity implements IView {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tabLayout)
    public TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    public RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tabView)
    public View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    public ViewPager courseLivelessonQuestionPager;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_lesson;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Either extra may be absent, in which case getStringExtra returns null; that null then
        // reaches the toolbar text and every fragment's arguments.
        String section_id = intent.getStringExtra("s_id");
        String section_name = intent.getStringExtra("s_name");
        toolbarTitle.setText(section_name);
        String token = SpUtils.getInstance(LiveLessonActivity.this).getString(Constants.token);
        String[] title = {"直播预告", "直播回放"};
        List<Fragment> fragments = new ArrayList<>();
        // Each pass appends a streaming fragment and then a lesson fragment, both keyed by the
        // same section id; only the lesson fragment also receives the section name, which it later
        // forwards to the player as its title.
        for (int i = 0; i < 2; i++) {
            LiveStreamingFragment fragment = new LiveStreamingFragment();
            fragments.add(fragment.newInstance(section_id, ""));
            LiveLessonFragment fragment1 = new LiveLessonFragment();
            fragments.add(fragment1.newInstance(section_id, section_name));
        }
        // The fragments reach the adapter in list order along with the title array, and the
        // adapter must be attached to the pager before setupWithViewPager builds the tabs from its
        // pages.
        LiveLessonPagerAdapter adapter = new LiveLessonPagerAdapter(getSupportFragmentManager(), fragments, title);
        courseLivelessonQuestionPager.setAdapter(adapter);
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }

    }

    @Override
    public void initView() {
        setListeners();
    }

    public void setListeners() {
        imBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof CourseLiveBean) {
            CourseLiveBean CourseLiveBean = (CourseLiveBean) object;
            if (CourseLiveBean.getErr() == 0) {
                CourseLiveBean.getData();
            }
        }
    }

    @Override
    public void onFaile(String error) {

    }
}
