/*
 * Connects the views of AlreadyDownloadCourseListActivity to its fields by id, and attaches five
 * clickable views to its onViewClicked. The constructor does every lookup eagerly and keeps each
 * clickable view in a field of its own. unbind drops the target, nulls the activity's sixteen view
 * fields and removes the five listeners; any later unbind throws.
 */
package com.ixvoria.jy.layout.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class AlreadyDownloadCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where its null value marks a cleared binding.
     */
    public AlreadyDownloadCourseListActivity target;

    /**
     * These five views are kept so that unbind can detach listeners from exactly the views that
     * received them.
     */
    public View imBackView;
    public View toolbarRightTestView;
    public View collectCourseListRlTextView;
    public View collectCourseListRlAllTextView;
    public View alreadyDownloadEmptyBtnView;

    /**
     * Must run on the UI thread. Every lookup here is required, so a layout that lacks any of the
     * sixteen ids, or holds one with an unexpected type, makes construction fail with the quoted
     * field description in the exception message.
     */
    @UiThread
    public AlreadyDownloadCourseListActivity_ViewBinding(final AlreadyDownloadCourseListActivity target, View source) {
        this.target = target;

        // Each clickable view is found untyped, then cast into the field, stored here and given a
        // listener. Its description names both the field and the method, so a failure points at
        // both uses.
        View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // Debounced listeners forward accepted clicks to the single handler; a second tap in quick
        // succession is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that need no listener are found and cast in one call.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
        target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
        target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refresh_layout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
        target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
        target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
        collectCourseListRlTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
        target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
        collectCourseListRlAllTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The bottom bar is bound but has no listener; only its two text children take clicks
        // here.
        target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
        target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
        target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'");
        target.alreadyDownloadEmptyBtn = Utils.castView(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
        alreadyDownloadEmptyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    }

    /**
     * The order matters: clearing target first makes any re-entry throw before the activity's
     * fields or the listeners are touched.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlreadyDownloadCourseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseListRecyclerView = null;
        target.collectCourseListFoot = null;
        target.collectCourseListRefreshLayout = null;
        target.collectCourseListFragment = null;
        target.collectCourseListRlText = null;
        target.collectCourseListRlAlltext = null;
        target.collectCourseListRl = null;
        target.alreadyDownloadImg = null;
        target.alreadyDownloadEmptyText = null;
        target.alreadyDownloadEmptyBtn = null;
        target.alreadyDownloadRl = null;

        // Each anonymous listener captured the activity, so removing it cuts the link from view to
        // activity. Nulling the field then stops this binding from holding the view.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        collectCourseListRlTextView.setOnClickListener(null);
        collectCourseListRlTextView = null;
        collectCourseListRlAllTextView.setOnClickListener(null);
        collectCourseListRlAllTextView = null;
        alreadyDownloadEmptyBtnView.setOnClickListener(null);
        alreadyDownloadEmptyBtnView = null;
    }
}
