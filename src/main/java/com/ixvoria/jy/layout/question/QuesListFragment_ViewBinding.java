package com.ixvoria.jy.layout.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds QuesListFragment's views with no click bindings, so unbind only nulls fields. retry's
 * click is set in initData.
 */
public class QuesListFragment_ViewBinding implements Unbinder {
  public QuesListFragment target;

  @UiThread
  public QuesListFragment_ViewBinding(QuesListFragment target, View source) {
    this.target = target;

    // Each required lookup fails if the view is missing from source or has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297390, "field 'recyclerView'", XRecyclerView.class);
    target.linKong = Utils.findRequiredViewAsType(source, 2131297012, "field 'linKong'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296880, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297637, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297640, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, 2131297418, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, 2131297218, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesListFragment target = this.target;
    // unbind runs at most once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linKong = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
