/*
 * Connects the fragment's views to the fragment object and routes its clicks back to it. The
 * constructor looks up three display views and stores them straight into the fragment. It then
 * looks up thirteen clickable views, keeps each in a field of this class, and gives each a
 * debouncing listener that calls the fragment's onViewClicked(View). unbind() reverses this: it
 * clears the fragment's view fields, removes every listener and drops the stored views. The
 * constructor must run first, and unbind() may run only once.
 */
package com.ixvoria.jy.layout.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

public class FourFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks the bindings as already cleared.
   */
  public FourFragment target;

  /**
   * These fields exist only so unbind() can detach listeners. Their names do not follow the ids
   * they hold: viewEventRel holds new_three_address and viewExitLogin holds new_four_history, so
   * look them up by the id in the constructor.
   */
  public View viewEventRel;

  public View viewTvOne;

  public View viewTvTwo;

  public View viewCollectionRel;

  public View viewMyInfoRel;

  public View viewSetRel;

  public View viewUpdateRel;

  public View viewErrorCorreRel;

  public View viewExitLogin;

  public View viewChomeLastRel;

  public View viewChomeLastIcon;

  public View viewTestRangeRel;

  public View viewTestRangeRel1;

  /**
   * Each lookup is required, so a layout missing any of these ids makes construction throw instead
   * of leaving a null field. All thirteen clickable views share one handler, and the fragment can
   * tell them apart only by the View argument.
   */
  @UiThread
  public FourFragment_ViewBinding(final FourFragment target, View source) {
    this.target = target;

    View view;
    // This writes straight into the fragment's fields, so head, name and redImgonline cannot be
    // private in FourFragment.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.red_imgonline, "field 'redImgonline'", ImageView.class);
    // The quoted text only labels the lookup in the error message. It names the method the view is
    // bound for, because this view gets no field on the target.
    view = Utils.findRequiredView(source, R.id.new_three_address, "method 'onViewClicked'");
    viewEventRel = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_edit, "method 'onViewClicked'");
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_one_online, "method 'onViewClicked'");
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_order, "method 'onViewClicked'");
    viewCollectionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_design, "method 'onViewClicked'");
    viewMyInfoRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_set, "method 'onViewClicked'");
    viewSetRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_coach, "method 'onViewClicked'");
    viewUpdateRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_four_download, "method 'onViewClicked'");
    viewErrorCorreRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_four_history, "method 'onViewClicked'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_myself_scan, "method 'onViewClicked'");
    viewChomeLastRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_collection, "method 'onViewClicked'");
    viewChomeLastIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_three_information, "method 'onViewClicked'");
    viewTestRangeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The feedback view is kept as viewTestRangeRel1, which is the last of the thirteen click
    // targets.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    viewTestRangeRel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the bindings here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourFragment target = this.target;
    // A second call throws rather than failing later on the views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.redImgonline = null;

    // Each anonymous listener captures the fragment. Removing it stops the view from keeping the
    // fragment reachable after unbind.
    viewEventRel.setOnClickListener(null);
    viewEventRel = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewCollectionRel.setOnClickListener(null);
    viewCollectionRel = null;
    viewMyInfoRel.setOnClickListener(null);
    viewMyInfoRel = null;
    viewSetRel.setOnClickListener(null);
    viewSetRel = null;
    viewUpdateRel.setOnClickListener(null);
    viewUpdateRel = null;
    viewErrorCorreRel.setOnClickListener(null);
    viewErrorCorreRel = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewChomeLastRel.setOnClickListener(null);
    viewChomeLastRel = null;
    viewChomeLastIcon.setOnClickListener(null);
    viewChomeLastIcon = null;
    viewTestRangeRel.setOnClickListener(null);
    viewTestRangeRel = null;
    viewTestRangeRel1.setOnClickListener(null);
    viewTestRangeRel1 = null;
  }
}
