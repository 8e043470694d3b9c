/*
 * Connects PaperIntroduceActivity's public view fields to views found in a source view and sends
 * clicks on the back, start and retry views to its onViewClicked. The constructor does every
 * lookup at once. unbind later clears every field and listener, and the activity's null checks on
 * textOne and netLin then stop late callbacks. unbind may be called only once for each binding.
 */
package com.ixvoria.jy.layout.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaperIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public PaperIntroduceActivity target;

  /**
   * The three clickable views are also held here, so unbind can remove their listeners after it
   * has already nulled the activity's fields.
   */
  public View viewImBack;

  public View viewDataTextPaperBtn;

  public View viewRetry;

  @UiThread
  public PaperIntroduceActivity_ViewBinding(final PaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before the activity's own
    // isClickAllowed check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    viewDataTextPaperBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperIntroduceActivity target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners stops the views from holding target through the anonymous listeners
    // that call onViewClicked.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewDataTextPaperBtn.setOnClickListener(null);
    viewDataTextPaperBtn = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
