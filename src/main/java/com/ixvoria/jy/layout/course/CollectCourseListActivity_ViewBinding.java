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

import c.c.b_2;
import c.c.c_2;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds each view of CollectCourseListActivity by its id and routes taps on the clickable ones to
 * onViewClicked. The a() method undoes all of this.
 */
public class CollectCourseListActivity_ViewBinding implements Unbinder {
  public CollectCourseListActivity target;

  /**
   * Clickable views are kept in these fields so a() can remove their listeners later.
   */
  public View imBackView;

  public View toolbarRightTestView;

  public View selectAllView;

  public View deleteView;

  public View bottomBarView;

  public View retryView;

  @UiThread
  public CollectCourseListActivity_ViewBinding(CollectCourseListActivity target, View source) {
    // target is held until a() runs, and its being null also marks the bindings as already
    // cleared.
    this.target = target;

    View backButton;
    backButton = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(backButton, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = backButton;
    // Every clickable view shares onViewClicked, which decides what to do by switching on the view
    // id.
    backButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = c_2.c(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View rightTextButton;
    rightTextButton = c_2.b(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = c_2.a(rightTextButton, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = rightTextButton;
    rightTextButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectCourseListRecyclerView = c_2.c(source, R.id.collect_course_list_recyclerView, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = c_2.c(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = c_2.c(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = c_2.c(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    View selectAllButton;
    selectAllButton = c_2.b(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = c_2.a(selectAllButton, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    selectAllView = selectAllButton;
    selectAllButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    View deleteButton;
    deleteButton = c_2.b(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = c_2.a(deleteButton, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    deleteView = deleteButton;
    deleteButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    View bottomBar;
    bottomBar = c_2.b(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
    target.collectCourseListRl = c_2.a(bottomBar, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    bottomBarView = bottomBar;
    bottomBar.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNet = c_2.c(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source, R.id.text_two, "field 'textTwo'", TextView.class);
    View retryButton;
    retryButton = c_2.b(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = c_2.a(retryButton, R.id.retry, "field 'retry'", TextView.class);
    retryView = retryButton;
    retryButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  /**
   * This must be called only once. A second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void a() {
    CollectCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails before it touches any field.
    this.target = null;

    // From here on these fields stay null, and the activity's own null checks depend on that.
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

    // The listeners capture the activity, so removing them stops the views from holding a
    // reference back to it.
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
