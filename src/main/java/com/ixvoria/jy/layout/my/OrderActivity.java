/*
 * Shows the user's orders as two swipeable pages, unpaid and paid, each an OrderFragment given a
 * status code. initView builds the fragments, attaches them to the pager, and keeps the custom tab
 * strip (the noPay/pay labels and their underline views) in step with the pager in both
 * directions. Swiping updates the tabs through the page listener, and tapping a tab updates both
 * the tabs and the pager. The pager is also published through Constants.ORDERPAGER.
 */
package com.ixvoria.jy.layout.my;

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
import com.ixvoria.jy.base.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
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
    public ViewPager questionPager;
    @BindView(R.id.no_pay)
    public TextView noPay;
    @BindView(R.id.no_pay_view)
    public View noPayView;
    @BindView(R.id.re_no)
    public RelativeLayout reNo;
    @BindView(R.id.pay)
    public TextView pay;
    @BindView(R.id.pay_view)
    public View payView;
    @BindView(R.id.lin_pay)
    public LinearLayout linPay;
    /**
     * Read in parallel with orderStatuses: page i shows title pageTitles[i] and status
     * orderStatuses[i], so the two arrays must stay the same length.
     */
    public static String[] pageTitles = new String[]{"待付款", "已付款"};
    public String[] orderStatuses = new String[]{"0", "1"};


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {

        toolbarTitle.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        // With the two titles this makes fragment 0 for status "0" and fragment 1 for status "1";
        // the loop bound comes from pageTitles, so orderStatuses must be at least as long.
        for (int i = 0; i < pageTitles.length; i++) {
            fragments.add(OrderFragment.newInstance(orderStatuses[i], ""));
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        questionPager.setAdapter(adapter);
        questionPager.setCurrentItem(0);
        // Swipes arrive here; positions other than 0 and 1 change no tab.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectNoPayTab();
                } else if (position == 1) {
                    selectPayTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The static reference lets other code switch this pager's page.
        Constants.ORDERPAGER=questionPager;

    }

    /**
     * Mirror image of selectNoPayTab: the chosen label gets the selected color, the other turns
     * gray, and only the chosen underline shows. INVISIBLE keeps the hidden underline's space so
     * the labels do not shift.
     */
    public final void selectPayTab() {
        pay.setTextColor(getResources().getColor(R.color.order_tab_selected));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE);
        noPayView.setVisibility(View.INVISIBLE);
    }

    public final void selectNoPayTab() {
        noPay.setTextColor(getResources().getColor(R.color.order_tab_selected));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.INVISIBLE);
        noPayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves the back button and both tabs, switching on the clicked view's id.
     */
    @OnClick({R.id.im_back, R.id.re_no, R.id.lin_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The tab is highlighted directly, not only through onPageSelected, so it is still
            // right when the page is already current, since setCurrentItem then reports no
            // selection.
            case R.id.re_no:
                selectNoPayTab();
                questionPager.setCurrentItem(0);
                break;
            case R.id.lin_pay:
                selectPayTab();
                questionPager.setCurrentItem(1);
                break;
        }
    }
}
