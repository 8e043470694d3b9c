/*
 * Binds the fragment's list, refresh, empty-state and network-error views, and sends the clicks of
 * five views to its onViewClicked(View). Most views are only stored into fields of the fragment.
 * tv_index_check, tv_index_check_1, retry and lin_no_data are both stored and made clickable.
 * my_course_bt is made clickable but not stored. The five clickable views are also kept here so
 * that unbind() can detach their listeners after it clears the fragment's fields.
 */
package com.ixvoria.jy.layout.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;

public class OneFragment_ViewBinding implements Unbinder {
  public OneFragment target;

  /**
   * These hold the same View objects as the matching fragment fields, except viewMyCourseBt, which
   * has no fragment field. They are kept so unbind() still has the views after the target's fields
   * are nulled.
   */
  public View viewTvIndexCheck;

  public View viewTvIndexCheck1;

  public View viewLinNoData;

  public View viewMyCourseBt;

  public View viewRetry;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    target.dataTabTextEl = Utils.findRequiredViewAsType(source, R.id.data_tab_text_el, "field 'dataTabTextEl'", LinearLayout.class);
    // The view is found once and used for two things. castView checks that it really is a TextView
    // before it is stored, and the same instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_index_check, "field 'tvIndexCheck' and method 'onViewClicked'");
    target.tvIndexCheck = Utils.castView(view, R.id.tv_index_check, "field 'tvIndexCheck'", TextView.class);
    viewTvIndexCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share onViewClicked(View) and are told apart only by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_check_1, "field 'tvIndexCheck1' and method 'onViewClicked'");
    target.tvIndexCheck1 = Utils.castView(view, R.id.tv_index_check_1, "field 'tvIndexCheck1'", TextView.class);
    viewTvIndexCheck1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout, its footer and the scroll view are stored only. Any refresh or scroll
    // handling is set up by the fragment, not here.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target. courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.scrll = Utils.findRequiredViewAsType(source, R.id.scrll, "field 'scrll'", NestedScrollView.class);
    // retry gets both a field and a click, so the fragment can show it and also react to taps on
    // it.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    // lin_no_data is cast to LinearLayout. If the layout declares it as another type, construction
    // fails here.
    view = Utils.findRequiredView(source, R.id.lin_no_data, "field 'linNoData' and method 'onViewClicked'");
    target.linNoData = Utils.castView(view, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    viewLinNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    // Only the method is named in the lookup text, because this view is never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.my_course_bt, "method 'onViewClicked'");
    viewMyCourseBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first and then removes the listeners, working from this class's
   * own copies of the clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    // Guards against a second call. After the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTabTextEl = null;
    target.tvIndexCheck = null;
    target.tvIndexCheck1 = null;
    target.courseRecordRecyclerView = null;
    target. courseRecordRefreshLayout = null;
    target.courseRecordFoot = null;
    target.scrll = null;
    target.retry = null;
    target.netLin = null;
    target.reTopic = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.noQuestionImg = null;
    target.noQuestion = null;
    target.linNoData = null;
    target.distanceText = null;

    // Removing these listeners releases the fragment captured by each anonymous listener.
    viewTvIndexCheck.setOnClickListener(null);
    viewTvIndexCheck = null;
    viewTvIndexCheck1.setOnClickListener(null);
    viewTvIndexCheck1 = null;
    viewLinNoData.setOnClickListener(null);
    viewLinNoData = null;
    viewMyCourseBt.setOnClickListener(null);
    viewMyCourseBt = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
