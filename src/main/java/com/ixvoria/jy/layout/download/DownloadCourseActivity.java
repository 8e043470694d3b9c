/*
 * Hosts the download screen as a tabbed ViewPager with the titles "已下载" and "下载中". Selecting page
 * 1 shows the toolbar edit button, hands that button to the shared DownloadingFragment and sets
 * ConfigUtil.DOWNLOADING to 2. Any other page hides the button and sets it to 1. The intent extra
 * "downing" equal to 1 opens page 1 directly, and every resume starts DownloadService.
 */
package com.ixvoria.jy.layout.download;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.download.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.NewDownloadCoursePagerAdapter;
import com.ixvoria.jy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseActivity extends BaseActivity {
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
    @BindView(R.id.download_course_tab_layout)
    public TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    public RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    public ViewPager downloadCourseQuestionPager;
    /**
     * One instance is created in initView and returned by getDownloadingFragment for the
     * page-change handler.
     */
    public DownloadingFragment downloadingFragment;


    @Override
    public int getActivityLayoutId() {
        return R.layout.layout_activity_download_course;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        toolbarTitle.setText("下载课程");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which leaves the pager on its first page.
        int  anInt = intent.getIntExtra("downing", 0);
        String[] titles = new String[]{"已下载", "下载中"};

        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        // The loop runs once per title, twice in all, adding a new AlreadyDownloadFragment and the
        // same downloadingFragment each time, so the list holds four entries: [already1,
        // downloading, already2, downloading].
        for (int i = 0; i < titles.length; i++) {
            AlreadyDownloadFragment alreadyDownloadFragment = new AlreadyDownloadFragment();
            fragments.add(alreadyDownloadFragment);
            fragments.add(downloadingFragment);

        }

        NewDownloadCoursePagerAdapter downloadCoursePagerAdapter = new NewDownloadCoursePagerAdapter(getSupportFragmentManager(), fragments, titles);
        downloadCourseQuestionPager.setAdapter(downloadCoursePagerAdapter);
        if (downloadCourseTabLayout != null) {
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }
        initBackButton();
        // Reads the clicked view's tag as a tab index and returns when there is none. DOWNLOADING
        // becomes 2 only when index 0 is the selected tab; otherwise it becomes 1.
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) v.getTag();
                if (index == null) {
                    return;
                }
                if(index==0&& downloadCourseTabLayout.getTabAt(index).isSelected()){
                    ConfigUtil.DOWNLOADING=2;
                }else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 sets the same flag the tab-click handler sets, and passes the edit button
                // to the downloading fragment through newIntence.
                if (position == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING=2;
                    if (getDownloadingFragment(DownloadCourseActivity.this) != null) {
                        getDownloadingFragment(DownloadCourseActivity.this).newIntence(toolbarRightTest);
                    }
                } else {

                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the value 1 switches pages; this runs after the page listener is installed, so the
        // page-1 branch above also runs.
        if(anInt==1){
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    /**
     * Static accessor that returns the activity's single downloadingFragment.
     */
    public static DownloadingFragment getDownloadingFragment(DownloadCourseActivity activity) {
        return activity.downloadingFragment;
    }
    public void initBackButton() {
        imBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }
    @Override
    public void onResume() {
    super.onResume();
        // Runs on every resume; on Android, starting an already-running service delivers a new
        // start command rather than creating a second instance.
        startService(new Intent(this, DownloadService.class));
    }
}
