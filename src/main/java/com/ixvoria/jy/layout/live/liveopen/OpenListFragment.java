/*
 * Hosts two child fragments, the open-class list and the replay list, in one container and
 * switches between them with two tab labels. initView adds both children to the child fragment
 * manager under fixed tags, shows the open-class list and hides the replay list. onViewClicked
 * swaps which child is shown and recolors the tabs. Show and hide do not recreate the children, so
 * each keeps its state. When the open-class list is shown again, its onHiddenChanged reloads from
 * page 1.
 */
package com.ixvoria.jy.layout.live.liveopen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.BaseFragment;

import app.util.ViewUtils;

public class OpenListFragment extends BaseFragment {
    @BindView(R.id.tv_open)
    public TextView tvOpen;
    @BindView(R.id.tv_call_back)
    public TextView tvCallBack;
    /**
     * 公开课
     */
    public OpenClassFragment openClassFragment;
    /**
     * 回放
     */
    public OpenLookBackFragment openLookBackFragment;
    @BindView(R.id.view_pager)
    public FrameLayout viewPager;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.pagelivestreamlist_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Looking up existing children by tag first avoids adding a second copy when the fragment
        // manager already holds them.
        openClassFragment = (OpenClassFragment) fragmentManager.findFragmentByTag("open_class");
        openLookBackFragment = (OpenLookBackFragment) fragmentManager.findFragmentByTag("open_look_back");
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both are added to this fragment's child manager, into the view_pager container in
        // this fragment's layout.
        if (openClassFragment == null) {
            openClassFragment = new OpenClassFragment();
            fragmentTransaction.add(R.id.view_pager, openClassFragment, "open_class");
        }
        if (openLookBackFragment == null) {
            openLookBackFragment = new OpenLookBackFragment();
            fragmentTransaction.add(R.id.view_pager, openLookBackFragment, "open_look_back");
        }
        // Initial state: the open-class child is visible and the replay child is hidden.
        fragmentTransaction.show(openClassFragment);
        fragmentTransaction.hide(openLookBackFragment);
        fragmentTransaction.commit();
    }

    @OnClick({R.id.tv_open, R.id.tv_call_back})
    public void onViewClicked(View view) {
        // Clicks are ignored unless ViewUtils.isClickAllowed returns true.
        if (ViewUtils.isClickAllowed()) {
            FragmentTransaction fragmentTransaction;
            switch (view.getId()) {
                case R.id.tv_open:
                    // The selected tab gets the ff0066ff color and the other tab ff999999. The
                    // show/hide calls use the children that initView assigned to the fields.
                    tvOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.ff0066ff));
                    tvCallBack.setTextColor(ContextCompat.getColor(getContext(), R.color.ff999999));
                    FragmentManager fragmentManager = getChildFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(openClassFragment);
                    fragmentTransaction.hide(openLookBackFragment);
                    fragmentTransaction.commit();
                    break;
                case R.id.tv_call_back:
                    // Mirror of the case above with the roles swapped; hiding the open-class child
                    // does not stop any load-more request already posted there.
                    tvCallBack.setTextColor(ContextCompat.getColor(getContext(), R.color.ff0066ff));
                    tvOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.ff999999));
                    fragmentManager = getChildFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(openLookBackFragment);
                    fragmentTransaction.hide(openClassFragment);
                    fragmentTransaction.commit();
                    break;
            }
        }
    }
}
