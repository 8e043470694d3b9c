/*
 * Looks up the activity's layout views by id, casts them into its public fields, and sends clicks
 * on six of them to onViewClicked through debouncing listeners. The constructor needs the inflated
 * layout in source, because every lookup is a required one and fails on a missing id or wrong
 * type. unbind() later nulls the activity's view fields and detaches the six listeners, and it may
 * run only once.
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

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds each view of CollectCourseListActivity by its id and routes taps on the clickable ones to
 * onViewClicked. The unbind() method undoes all of this.
 */
public class CollectCourseListActivity_ViewBinding implements Unbinder {
  public CollectCourseListActivity target;

  /**
   * Clickable views are kept in these fields so unbind() can remove their listeners later.
   */
  public View imBackView;

  public View toolbarRightTestView;

  public View selectAllView;

  public View deleteView;

  public View bottomBarView;

  public View retryView;

  @UiThread
  public CollectCourseListActivity_ViewBinding(CollectCourseListActivity target, View source) {
    // target is held until unbind() runs, and its being null also marks the bindings as already
    // cleared.
    this.target = target;

    View backButton;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method for that error. castView then checks that the view really is a
    // RelativeLayout.
    backButton = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(backButton, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = backButton;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled one more message, so a rapid double tap reaches onViewClicked only once.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View rightTextButton;
    rightTextButton = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(rightTextButton, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = rightTextButton;
    rightTextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recyclerView, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    View selectAllButton;
    selectAllButton = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(selectAllButton, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    selectAllView = selectAllButton;
    selectAllButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View deleteButton;
    deleteButton = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(deleteButton, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    deleteView = deleteButton;
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View bottomBar;
    // The bottom bar is bound as clickable too, although onViewClicked has no case for its id.
    bottomBar = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
    target.collectCourseListRl = Utils.castView(bottomBar, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    bottomBarView = bottomBar;
    bottomBar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    View retryButton;
    retryButton = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(retryButton, R.id.retry, "field 'retry'", TextView.class);
    retryView = retryButton;
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCourseListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is what its null checks before using
    // views guard against.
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
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listeners stops late clicks from calling onViewClicked on an activity whose
    // views are gone.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    bottomBarView.setOnClickListener(null);
    bottomBarView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
