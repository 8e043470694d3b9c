/*
 * Wires an InformationActivity's views to its fields and sends clicks on the back, banner-close,
 * open-settings and retry views to its single onViewClicked, which switches on the view id. The
 * constructor looks up each id under the source view, casts it to the field's declared type and
 * keeps the four clickable views. unbind clears the fields and detaches those listeners. unbind
 * works once after construction, and a second call throws.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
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

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class InformationActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null and uses it to detect a repeated call.
     */
    public InformationActivity target;

    /**
     * Each of the four click views is kept only so unbind can remove its listener.
     */
    public View imBackClickView;
    public View imgCloseClickView;
    public View openClickView;
    public View retryClickView;

    @UiThread
    public InformationActivity_ViewBinding(final InformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent under source, so the
        // activity's layout must define every id used here.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted reset
        // runs, so a double tap does not finish the activity or start a second request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        // collect_course_fragment is cast to RelativeLayout here, so the view with that id must be
        // one; otherwise castView fails while binding.
        target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", RelativeLayout.class);
        // The banner close view goes to onViewClicked, which hides reNoti.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The open view goes to onViewClicked, which launches the app-details settings screen.
        view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
        target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
        openClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.reNoti = Utils.findRequiredViewAsType(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // The retry view goes to onViewClicked, which shows loading and requests the categories
        // again.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationActivity target = this.target;
        // A second unbind throws here, before it can touch fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled here. InformationActivity.showNetError checks textOne for
        // exactly this case, before it touches the other views.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseRecyclerView = null;
        target.collectCourseFoot = null;
        target.collectCourseRefreshLayout = null;
        target.collectCourseFragment = null;
        target.imgClose = null;
        target.open = null;
        target.reNoti = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Listeners are detached because each one captures target; the stored views are then
        // dropped.
        imBackClickView.setOnClickListener(null);
        imBackClickView = null;
        imgCloseClickView.setOnClickListener(null);
        imgCloseClickView = null;
        openClickView.setOnClickListener(null);
        openClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
    }
}
