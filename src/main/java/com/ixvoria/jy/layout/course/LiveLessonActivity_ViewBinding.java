/*
 * Binds a LiveLessonActivity's view fields in the ButterKnife style. The constructor looks up each
 * id under the given root view and stores the cast view in the matching public field, and unbind
 * sets all of those fields back to null. The ids come from more than one generated R class, so
 * each one must still exist in the layout that source was inflated from.
 */
package com.ixvoria.jy.layout.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;

public class LiveLessonActivity_ViewBinding implements Unbinder {
  public LiveLessonActivity target;

  @UiThread
  public LiveLessonActivity_ViewBinding(LiveLessonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not of the stated class; the
    // quoted field name only labels that error.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.courseLivelessonTabLayout = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_tabLayout, "field 'courseLivelessonTabLayout'", TabLayout.class);
    target.courseLivelessonRlTab = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_rl_tab, "field 'courseLivelessonRlTab'", RelativeLayout.class);
    // courseLivelessonTabView is looked up as a plain View, so no class check is made for it.
    target.courseLivelessonTabView = Utils.findRequiredView(source, com.ixvoria.jy.R.id.course_livelesson_tabView, "field 'courseLivelessonTabView'");
    target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonActivity target = this.target;
    // A second unbind is rejected with an exception, so the owner must call it exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.courseLivelessonTabLayout = null;
    target.courseLivelessonRlTab = null;
    target.courseLivelessonTabView = null;
    target.courseLivelessonQuestionPager = null;
  }
}
