/*
 * Butter Knife binding for DoRecodeActivity: the constructor looks up each view by id in the given
 * root, casts it to its field's type and stores it on the activity, and unbind undoes all of that.
 * The seven clickable views also get a DebouncingOnClickListener that forwards to the activity's
 * onViewClicked. Each of them is kept in a field of this class so unbind can detach its listener.
 * unbind is meant to run once after the constructor; a second call throws.
 */
package com.ixvoria.jy.layout.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.bokecc.vod.R;

public class DoRecodeActivity_ViewBinding  implements Unbinder {

    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    public DoRecodeActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners; tvDoRecode here holds the
     * same view as the activity's tvDoRecode field.
     */
    public View imBack1;
    public View all1;
    public View zhangjie1;
    public View linian1;
    public View moni1;
    public View ivDoRecodeRetry1;
    public View tvDoRecode;

    @UiThread
    public DoRecodeActivity_ViewBinding(DoRecodeActivity target, View source) {
        this.target = target;
        target.viewProgressViewCircle = Utils.findRequiredView(source, R.id.view_progress_view_circle, "field 'viewProgressViewCircle'");
        target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progress_view_circle, "field 'progressViewCircle'", TextView.class);
        target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
        target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
        target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
        target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
        target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
        target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", LinearLayout.class);
        target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
        // For clickable views, lookup and cast are done in two steps so the uncast View can be
        // kept for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBack1 = view;
        // The debouncing listener ignores further clicks until it is re-enabled on the main
        // thread, so a quick double tap on a tab runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        all1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'");
        target.zhangjie = Utils.castView(view, R.id.zhangjie, "field 'zhangjie'", TextView.class);
        zhangjie1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'");
        target.linian = Utils.castView(view, R.id.linian, "field 'linian'", TextView.class);
        linian1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'");
        target.moni = Utils.castView(view, R.id.moni, "field 'moni'", TextView.class);
        moni1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // recyZhen and the other list-related views are bound without listeners; the activity's
        // initData and applySubject set up their behaviour.
        target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_do_recode_retry, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
        target.ivDoRecodeRetry = Utils.castView(view, R.id.iv_do_recode_retry, "field 'ivDoRecodeRetry'", ImageView.class);
        ivDoRecodeRetry1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, R.id.tv_do_recode_no, "field 'tvDoRecodeNo'", TextView.class);
        target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_do_recode, "field 'tvDoRecode' and method 'onViewClicked'");
        target.tvDoRecode = Utils.castView(view, R.id.tv_do_recode, "field 'tvDoRecode'", TextView.class);
        tvDoRecode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading and clearing target first makes a second unbind fail with IllegalStateException
        // instead of working on fields that are already null.
        DoRecodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The activity's null checks in updateProgress, onScuess and the load-more callback
            // depend on these fields becoming null here.
            target.viewProgressViewCircle = null;
            target.progressViewCircle = null;
            target.dataCardLine = null;
            target.dataCardPhilosophy = null;
            target.textDo = null;
            target.dataCardErrors = null;
            target.textErr = null;
            target.dataCardRental = null;
            target.textAll = null;
            target.imBack = null;
            target.toolbarTitle = null;
            target.all = null;
            target.zhangjie = null;
            target.linian = null;
            target.moni = null;
            target.recyZhen = null;
            target.ivDoRecodeRetry = null;
            target.tvDoRecodeNo = null;
            target.linKong = null;
            target.scroll = null;
            target.tvDoRecode = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // callbacks into the activity.
            imBack1.setOnClickListener(null);
            imBack1 = null;
            all1.setOnClickListener(null);
            all1 = null;
            zhangjie1.setOnClickListener(null);
            zhangjie1 = null;
            linian1.setOnClickListener(null);
            linian1 = null;
            moni1.setOnClickListener(null);
            moni1 = null;
            ivDoRecodeRetry1.setOnClickListener(null);
            ivDoRecodeRetry1 = null;
            tvDoRecode.setOnClickListener(null);
            tvDoRecode = null;
        }
    }
}
