/*
 * Connects OpenLookBackFragment's @BindView fields to the views of its inflated layout and clears
 * them again on unbind. The constructor looks up each id in the given root view and assigns the
 * result to the matching field. unbind nulls those same fields, which is why the fragment checks
 * fields such as textOne and courseRecordRefreshLayout for null before using them in late
 * callbacks.
 */
package com.ixvoria.jy.layout.live.liveopen;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;

public class OpenLookBackFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; the constructor sets it and unbind clears it first, so a second unbind
     * fails with the IllegalStateException below.
     */
    public OpenLookBackFragment target;

    /**
     * Must run on the UI thread with a root that holds every listed id; findRequiredViewAsType
     * throws, naming the field, when a view is missing or of another type.
     */
    @UiThread
    public OpenLookBackFragment_ViewBinding(OpenLookBackFragment target, View source) {
        this.target = target;

        target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'"
                        , RecyclerView.class);
        target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'"
                        , ClassicsFooter.class);
        target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'"
                        , SmartRefreshLayout.class);
        target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'"
                        , FrameLayout.class);
        target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'"
                        , ImageView.class);
        target.courseRecordEmptyText = Utils.findRequiredViewAsType(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText'"
                        , TextView.class);
        target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'"
                        , RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'"
                        , RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    /**
     * Nulls every bound field so the fragment no longer holds its views; callbacks arriving later
     * see null views.
     */
    @Override
    @CallSuper
    public void unbind() {
        OpenLookBackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseRecordRecyclerView = null;
        target.courseRecordFoot = null;
        target.courseRecordRefreshLayout = null;
        target.courseRecordFramelayout = null;
        target.courseRecordEmptyImg = null;
        target.courseRecordEmptyText = null;
        target.courseRecordEmptyRl = null;
        target.rl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
    }
}
