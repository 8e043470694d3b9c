/*
 * Binds LiveLessonFragment's view fields in the ButterKnife style: the constructor finds each id
 * under the fragment's root view and stores it, and unbind clears every field along with the
 * target. The fragment's null checks on textOne, alreadyDownloadRl and the refresh layout rely on
 * this clearing, because presenter responses and delayed runnables can arrive after unbind. The
 * ids are drawn from several generated R classes, and each must exist in the inflated layout.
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

import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LiveLessonFragment_ViewBinding implements Unbinder {
  public LiveLessonFragment target;

  @UiThread
  public LiveLessonFragment_ViewBinding(LiveLessonFragment target, View source) {
    this.target = target;

    // If an id is missing from source or its view has another class, findRequiredViewAsType
    // throws, so binding fails at once instead of leaving a null field.
    target.courseLivelessonRecyclerView = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_recyclerView, "field 'courseLivelessonRecyclerView'", RecyclerView.class);
    target.courseLivelessonFoot = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_foot, "field 'courseLivelessonFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, com.ixvoria.jy.R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // fl uses an id from a different R class than the fields around it, but it still has to be
    // present in this fragment's layout.
    target.fl = Utils.findRequiredViewAsType(source, com.bokecc.dwlivedemo.R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonFragment target = this.target;
    // Unbinding twice throws, so unbind must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected together with the fragment's view, and
    // turns any later view access into the null cases the fragment checks for.
    target.courseLivelessonRecyclerView = null;
    target.courseLivelessonFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadRl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.fl = null;
  }
}
