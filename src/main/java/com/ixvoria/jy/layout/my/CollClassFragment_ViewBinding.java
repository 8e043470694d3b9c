/*
 * Butter Knife binding for CollClassFragment. The constructor finds each required view in the
 * fragment's layout and assigns it to the fragment's field, and attaches debouncing click
 * listeners to text_two and retry that both call onViewClicked. unbind nulls the fragment's
 * fields, removes both listeners through the views it kept and nulls those too, and throws if
 * called twice.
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

public class CollClassFragment_ViewBinding implements Unbinder {
  public CollClassFragment target;

  public View textTwoView;

  public View retryView;

  @UiThread
  public CollClassFragment_ViewBinding(final CollClassFragment target, View source) {
    this.target = target;

    View view;
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // text_two is wired to onViewClicked as well, but that method's switch has no case for its id,
    // so clicks on it change nothing.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on retry reach onViewClicked, which reads the label to choose between opening
    // HomeActivity and reloading.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The debouncing listener ignores further clicks until the main thread runs again, so a double
    // tap on retry starts a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    CollClassFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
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

    // The listeners are removed through the stored views because the fragment's own fields were
    // nulled just above.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
