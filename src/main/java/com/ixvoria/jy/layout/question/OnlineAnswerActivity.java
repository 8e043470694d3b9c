/*
 * Two-tab question screen: a NoScrollViewPager holds an AskQuesFragment at position 0 and a
 * QuesListFragment at position 1. The tvDownloading and tvDownloaded labels act as tabs. Both
 * pager page changes and label clicks go through selectDownloading or selectDownloaded, which keep
 * the highlight in step with the current page. A red badge is shown when the launching intent
 * reports news, and it is hidden once the question list page is selected.
 */
package com.ixvoria.jy.layout.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.adapter.PagerAdapter;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnlineAnswerActivity extends BaseActivity {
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
    @BindView(R.id.question_pager)
    public NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    public TextView tvDownloading;
    @BindView(R.id.line_downloading)
    public View lineDownloading;
    @BindView(R.id.tv_downloaded)
    public TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    public View lineDownloaded;
    @BindView(R.id.vie)
    public View vie;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.red)
    public TextView red;
    /**
     * Passed to the PagerAdapter as the page titles, index by index, so its order must match the
     * fragment list built in initView.
     */
    public static  String[] tabTitles = {"我要提问", "我的问题"};

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_tuition;
    }

    @Override
    public void initData() {
        // A missing "news" extra reads as 0, so the badge stays hidden unless a positive count was
        // passed in.
        if (getIntent().getIntExtra("news",0)>0){
            red.setVisibility(View.VISIBLE);
        }else {
            red.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        toolbarTitles.setText("在线答疑");
        // Held in a final local so the tvDownloaded click handler below can reach the same
        // instance the pager shows.
        final AskQuesFragment askQuesFragment = new AskQuesFragment();
        QuesListFragment quesListFragment = new QuesListFragment();
        List<Fragment> mFragmentList = new ArrayList<>();
        // List order sets the page index: 0 is the ask form and 1 is the question list, which the
        // listeners below rely on.
        mFragmentList.add(askQuesFragment);
        mFragmentList.add(quesListFragment);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        questionPager.setAdapter(pagerAdapter);
        // Keeps the tab labels matching the page whenever the pager's selection changes, whether
        // by code or by a label click.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectDownloading();
                } else if (position == 1) {
                    selectDownloaded();
                    // Reaching the question list counts as seeing the news, so the badge is hidden
                    // for the rest of this screen's life.
                    red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDownloading();
                // The highlight is set before the page change; if the page really changes,
                // onPageSelected applies the same highlight again, which does no harm.
                questionPager.setCurrentItem(0);
            }
        });
        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDownloaded();
                if (askQuesFragment != null){
                    // The ask form's inputs are wiped when the user leaves for the question list,
                    // so returning to position 0 shows an empty form.
                    askQuesFragment.clearInputs();
                }
                questionPager.setCurrentItem(1);
            }
        });
    }
    public final void selectDownloading() {
        // The active label gets color_3a8cfb and the other gets textgray; selectDownloaded below
        // is the exact mirror image.
        tvDownloading.setTextColor(getResources().getColor(R.color.color_3a8cfb));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden underline's space, so neither label shifts
        // when the selection flips.
        lineDownloaded.setVisibility(View.INVISIBLE);
    }
    public final void selectDownloaded() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.color_3a8cfb));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        // Only the back button is handled here; any other view that reaches this method does
        // nothing.
        if (view.getId()==R.id.im_back){
            this.finish();
        }
    }
}
