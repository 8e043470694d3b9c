/*
 * Connects the activity's view fields and its three click targets to the inflated layout. The
 * constructor finds each view by id and stores it on target. For im_back, submit and retry, it
 * also keeps the view and installs a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind undoes both steps. The lookups use the required-view helpers, so a missing id or wrong
 * view type fails at bind time rather than later.
 */
package com.ixvoria.jy.layout.doexeces;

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

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  private ChapterPracticeActivity target;

  /**
   * The clickable views are kept separately so that unbind can still remove their listeners after
   * target's fields are nulled.
   */
  private View imBackView;

  private View submitView;

  private View retryView;

  @UiThread
  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks the view already found against RelativeLayout, so one lookup serves both the
    // field and the listener.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Each listener passes the tapped view to onViewClicked, which switches on its id.
    // DebouncingOnClickListener drops repeated taps that arrive close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.typeRe = Utils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.submit = null;
    target.recycleview = null;
    target.typeRe = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    // Removing the listeners stops late taps from calling onViewClicked on an activity whose
    // fields are already null. It also releases the listeners' hold on target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
