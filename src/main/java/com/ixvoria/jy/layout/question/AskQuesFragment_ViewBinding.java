/*
 * Attaches an AskQuesFragment to its inflated layout with Butter Knife: the constructor looks up
 * ten views by id, stores them in the fragment's fields, and routes clicks on six of them to the
 * fragment's single onViewClicked. The six clickable views are also kept here so that unbind can
 * detach their listeners. unbind then nulls every field it set, in the fragment and here, and it
 * can succeed only once per binding.
 */
package com.ixvoria.jy.layout.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

public class AskQuesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value is how a second unbind call is
   * detected.
   */
  public AskQuesFragment target;

  /**
   * These six fields hold the views that get click listeners, so unbind can reach them again to
   * remove those listeners.
   */
  public View linTitleView;

  public View linContentView;

  public View projectTypeView;

  public View linTypeView;

  public View linQuesTypeView;

  public View submitView;

  @UiThread
  public AskQuesFragment_ViewBinding(final AskQuesFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one is needed both as a field
    // value and as a listener owner.
    View view;
    // A required lookup throws at once if the layout lacks this id or the view has another type,
    // so a layout mismatch fails here rather than later as a null field.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    // The lookup and the cast are separate steps because the raw view is also stored below and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
    target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    this.linTitleView = view;
    // Every clickable view calls the same onViewClicked and passes the clicked view, so the
    // fragment must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The photo list only gets a field here and no click handler.
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
    target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    this.linContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
    this.projectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", RelativeLayout.class);
    this.linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // questionType is only displayed; clicks go to the enclosing linQuesType row bound next.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
    target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
    this.linQuesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // edDesc is bound last and has no listener, so unbind only nulls it.
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuesFragment target = this.target;
    // Clearing target before the other work means a repeated unbind throws instead of
    // dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.linTitle = null;
    target.photoRecy = null;
    target.linContent = null;
    target.projectType = null;
    target.linType = null;
    target.questionType = null;
    target.linQuesType = null;
    target.submit = null;
    target.edDesc = null;

    // The anonymous listeners capture the fragment, so removing them ends the views' hold on it;
    // the view fields are then nulled for the same reason.
    linTitleView.setOnClickListener(null);
    linTitleView = null;
    linContentView.setOnClickListener(null);
    linContentView = null;
    projectTypeView.setOnClickListener(null);
    projectTypeView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    linQuesTypeView.setOnClickListener(null);
    linQuesTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
