/*
 * Connects a ShowPdfActivity to the views of its inflated layout and wires up the back button. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It then attaches a debounced click listener to the back view that calls onViewClicked.
 * unbind undoes this once: it nulls the activity's view fields and detaches the listener, so the
 * activity no longer holds the views.
 */
package com.ixvoria.jy.layout.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixvoria.jy.R;

public class ShowPdfActivity_ViewBinding implements Unbinder {
  public ShowPdfActivity target;

  /**
   * Kept apart from target.back so that unbind can still remove the click listener after the
   * activity's field has been cleared.
   */
  public View backView;

  @UiThread
  public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view has a different
    // class; the quoted text names the field in that error.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The toolbar and progress ids come from other modules' R classes, so the inflated layout must
    // contain views with exactly those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, com.bokecc.dwlivedemo.R.id.toolbar, "field 'toolbar'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.reve, "field 're'", RelativeLayout.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'loadImg'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, com.bokecc.vod.R.id.progress, "field 'progressbar'", ProgressBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPdfActivity target = this.target;
    // Clearing this.target first means a second call to unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfview = null;
    target.back = null;
    target.toolbar = null;
    target.re = null;
    target.loadImg = null;
    target.progressbar = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
