/*
 * ButterKnife view binding for CourseTrackFragment. The constructor finds each annotated view in
 * the fragment's source layout, writes it into the fragment's public fields, and routes clicks on
 * the empty text and the empty button to onViewClicked. The two clickable views are also held
 * here, so unbind can remove their listeners after it nulls the fragment's fields. Once unbind has
 * run, the fragment's view fields are null, which is why its delayed callbacks and response
 * callbacks check them before use.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds the fragment's views and the two empty-state click handlers. unbind() undoes the binding once.
 */
public class CourseTrackFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null while the binding is live; unbind clears it first and uses it to refuse a
   * second call.
   */
  public CourseTrackFragment target;

  /**
   * These view references are kept only for unbind, which still needs the view objects after the
   * fragment's fields are nulled.
   */
  public View emptyTextView;

  public View emptyBtnView;

  @UiThread
  public CourseTrackFragment_ViewBinding(final CourseTrackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if its id is missing from the layout or
    // the view has another type, so a mismatched layout fails here rather than later.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
    target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
    // The empty text and empty button need both a field and a handler. Their views are kept so unbind()
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText' and method 'onViewClicked'");
    // castView reuses the view that findRequiredView already found, so the field and the click
    // listener refer to the same object.
    target.courseRecordEmptyText = Utils.castView(view, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
    emptyTextView = view;
    // The listener captures target and forwards filtered clicks; the fragment's handler decides by
    // view id what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn' and method 'onViewClicked'");
    target.courseRecordEmptyBtn = Utils.castView(view, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn'", TextView.class);
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the panels the fragment toggles: the empty layout, rl, and the netLin error panel
    // with its image, texts and retry view.
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTrackFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null. Its checks on
    // courseRecordRefreshLayout, netLin, textOne and courseRecordEmptyRl exist for this state.
    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordFramelayout = null;
    target.courseRecordEmptyImg = null;
    target.courseRecordEmptyText = null;
    target.courseRecordEmptyBtn = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners are removed after the fields are nulled, and the local references are then
    // cleared, so this binding holds no views either.
    emptyTextView.setOnClickListener(null);
    emptyTextView = null;
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
  }
}
