/*
 * Connects CourseHistoryFragment's annotated fields to views in its inflated layout and routes
 * taps on the empty-state text and button to its onViewClicked. The constructor looks up each
 * required view by ID, casts it to the field's type and stores it on the fragment, adding
 * debouncing click listeners to the two clickable views. unbind reverses this by nulling every
 * field and detaching both listeners, which is why the fragment checks its views for null in
 * delayed and network callbacks. A binding can be unbound only once.
 */
package com.ixvoria.jy.layout.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;

public class CourseHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks this binding as cleared.
     */
    public CourseHistoryFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners: view0 is the empty
     * text, view1 the empty button.
     */
    public View view0;
    public View view1;

    @UiThread
    public CourseHistoryFragment_ViewBinding(final CourseHistoryFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is not in the layout or the view has a different type; the
        // quoted string names the field in that error.
        target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'", RecyclerView.class);
        target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_footer, "field 'courseRecordFoot'", ClassicsFooter.class);
        target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
        target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
        target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText' and method 'onViewClicked'");
        target.courseRecordEmptyText = Utils.castView(view, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
        view0 = view;
        // ButterKnife's debouncing listener ignores further clicks for a short moment after one is
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn' and method 'onViewClicked'");
        target.courseRecordEmptyBtn = Utils.castView(view, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseHistoryFragment target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's null checks see that its views are gone.
        target.courseRecordRecyclerView = null;
        target.courseRecordFoot = null;
        target.courseRecordRefreshLayout = null;
        target.courseRecordFramelayout = null;
        target.courseRecordEmptyImg = null;
        target.courseRecordEmptyText = null;
        target.courseRecordEmptyBtn = null;
        target.courseRecordEmptyRl = null;
        target.rl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners drops their captured reference to the fragment from the views.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
