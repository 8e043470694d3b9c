/*
 * Binds and releases the views of DownloadCourseActivity in ButterKnife's style. The constructor
 * finds each view id in the source view and stores the typed view in the activity's matching
 * public field, failing when an id is missing or has the wrong type. unbind nulls all those fields
 * so the activity no longer holds the view tree, and a second call throws.
 */
package com.ixvoria.jy.layout.download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvoria.jy.R;

public class DownloadCourseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    public DownloadCourseActivity target;

    @UiThread
    public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target, View source) {
        this.target = target;

        // The message string names the field that would be reported if this required view could
        // not be found.
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
        target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
        target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCourseActivity target = this.target;
        // Throws instead of silently doing nothing, so a double unbind is reported.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.downloadCourseTabLayout = null;
        target.downloadCourseRlTab = null;
        target.downloadCourseQuestionPager = null;
    }
}
