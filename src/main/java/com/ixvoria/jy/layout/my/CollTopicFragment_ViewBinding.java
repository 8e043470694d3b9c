/*
 * Generated ButterKnife binder for CollTopicFragment: its constructor looks up each view by id and
 * assigns it to the matching fragment field, and it routes clicks on text_two and retry into
 * onViewClicked.
 */
package com.ixvoria.jy.layout.my;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;

/**
 * Binds the fragment's views into its fields and wires clicks on text_two and retry. unbind() undoes
 * both.
 */
public class CollTopicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  public CollTopicFragment target;

  /**
   * Listener views kept so unbind can detach their click listeners.
   */
  public View textTwoView;
  public View retryView;

  @UiThread
  public CollTopicFragment_ViewBinding(final CollTopicFragment fragment, View source) {
    target = fragment;

    // Each required lookup throws if the id is absent or the view has a different type.
    fragment.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    fragment.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    fragment.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refresh_layout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    fragment.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    fragment.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // text_two is read as a plain View first so one lookup serves both the field and its listener.
    View view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    fragment.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    fragment.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollTopicFragment target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are cleared so these views no longer call into the fragment.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
