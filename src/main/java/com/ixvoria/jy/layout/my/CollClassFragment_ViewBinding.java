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

public class CollClassFragment_ViewBinding implements Unbinder {
  public CollClassFragment target;

  public View textTwoView;

  public View retryView;

  @UiThread
  public CollClassFragment_ViewBinding(final CollClassFragment target, View source) {
    this.target = target;

    View view;
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, 2131296597, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, 2131296595, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, 2131296598, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296880, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297637, "field 'textOne'", TextView.class);
    view = Utils.findRequiredView(source, 2131297640, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, 2131297640, "field 'textTwo'", TextView.class);
    textTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297418, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, 2131297418, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, 2131297218, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollClassFragment target = this.target;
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

    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
