/*
 * Looks up each annotated view of CourseFragment in the inflated layout and assigns it to the
 * matching field. Clicks on the selector, the back-to-top arrow and the retry button are routed to
 * onViewClicked. unbind undoes this by nulling every field and removing the three listeners, after
 * which the fragment's null checks on its views return early.
 */
package com.ixvoria.jy.layout.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a second unbind finds it null and throws.
     */
    public CourseFragment target;

    /**
     * The three clickable views are kept so unbind can remove their click listeners.
     */
    public View view2131297722;
    public View view2131296436;
    public View view2131297418;

    @UiThread
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the message names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.tvCourseSelect, "field 'tvCourseSelect' and method 'onViewClicked'");
        target.tvCourseSelect = Utils.castView(view, R.id.tvCourseSelect, "field 'tvCourseSelect'", TextView.class);
        view2131297722 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn, "field 'imgbtn' and method 'onViewClicked'");
        target.imgbtn = Utils.castView(view, R.id.imgbtn, "field 'imgbtn'", ImageView.class);
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        view2131297418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // The target is captured and cleared first, so the state is marked cleared before the
        // fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the fragment's checks on mRecyclerView, llMain and
        // refreshLayout return early after its view is gone.
        target.tvCourseSelect = null;
        target.imgbtn = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.llMain = null;
        target.foot = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;

        // Listeners are removed so the views stop forwarding clicks to the fragment.
        view2131297722.setOnClickListener(null);
        view2131297722 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131297418.setOnClickListener(null);
        view2131297418 = null;
    }
}
