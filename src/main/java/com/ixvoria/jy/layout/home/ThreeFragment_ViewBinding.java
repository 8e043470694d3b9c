/*
 * Binds ThreeFragment's views from its root view and routes taps to its onViewClicked, then undoes
 * that. The constructor assigns each @BindView field; for the six clickable views it also keeps
 * the view in a field of its own and sets a listener that forwards to onViewClicked. unbind clears
 * the target's fields and detaches those listeners, and it can run only once per instance.
 */
package com.ixvoria.jy.layout.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  public ThreeFragment target;

  /**
   * These view fields are kept only so unbind can remove each listener without looking the view up
   * again.
   */
  public View tabTextElView;

  public View collectionView;

  public View recodeView;

  public View wrongView;

  public View chapterView;

  public View recordView;

  @UiThread
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout, with the quoted text in
    // the message, so a mismatched layout fails at bind time.
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    // data_tab_text_el is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    tabTextElView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly. It
    // applies across all these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    recodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chapter, "field 'rlChapter' and method 'onViewClicked'");
    target.rlChapter = Utils.castView(view, R.id.rl_chapter, "field 'rlChapter'", LinearLayout.class);
    chapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call hit the exception above.
    this.target = null;

    target.dataTabText = null;
    target.dataTabTextEl = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlChapter = null;
    target.rlRecord = null;

    // The anonymous listeners capture the constructor's target, so removing them drops the views'
    // path back to the fragment.
    tabTextElView.setOnClickListener(null);
    tabTextElView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    recodeView.setOnClickListener(null);
    recodeView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    chapterView.setOnClickListener(null);
    chapterView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
