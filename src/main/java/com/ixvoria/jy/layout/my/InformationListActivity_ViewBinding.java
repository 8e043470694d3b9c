/*
 * Binds the views of an inflated layout to the fields of an InformationListActivity and sends
 * clicks on its back button, course list and retry view to that activity's onViewClicked. The
 * constructor looks up each view by id and casts it to the field's type. The description string
 * passed with each lookup names the field in the exception thrown when the id is missing or the
 * type is wrong. unbind reverses both steps and may run only once per binding.
 */
package com.ixvoria.jy.layout.my;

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

public class InformationListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind sees that and throws.
   */
  public InformationListActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  public View imBackView;

  public View collectCourseView;

  public View retryView;

  @UiThread
  public InformationListActivity_ViewBinding(final InformationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used rather than findRequiredViewAsType because the raw view is also
    // needed to attach the listener and to keep it in imBackView.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener lets one click through and ignores further clicks until the current
    // one has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners forward to the same method, which has to tell the views apart by id.
        target.onViewClicked(clickedView);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The listener goes on the RecyclerView itself, not on its rows, so this only fires for clicks
    // that reach the list container.
    view = Utils.findRequiredView(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView' and method 'onViewClicked'");
    target.collectCourseRecyclerView = Utils.castView(view, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    collectCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the exception above rather
    // than acting on half-cleared bindings.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Each anonymous listener holds the final target parameter, so it is removed here so that the
    // views stop referring to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    collectCourseView.setOnClickListener(null);
    collectCourseView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
