/*
 * Connects EditAddressActivity's fields to the views in its layout using ButterKnife. The
 * constructor looks up each required view by id and assigns it to the matching activity field. For
 * the six clickable ids, it also keeps the view and installs a debouncing listener that passes the
 * click to the activity's onViewClicked. unbind clears the activity fields and removes those
 * listeners. It must run once, after construction; a second call throws.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.ixvoria.jy.view.SettingItemView;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public EditAddressActivity target;

    /**
     * Kept so that unbind can remove the click listener later; the other five view fields below
     * serve the same purpose.
     */
    public View imBackView;

    public View rlSelectAddressView;

    public View switchAddressView;

    public View tvChooseLocaView;

    public View toolbarRightTestView;

    public View commitView;

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source view, and the description names
        // the field and method in the error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The ButterKnife debouncing listener ignores repeat clicks that arrive before it
        // re-enables itself, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding are fetched with findRequiredViewAsType, which also checks
        // that the view has the expected class.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
        target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consigneePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
        target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
        rlSelectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.consigneeDetail = Utils.findRequiredViewAsType(source, R.id.consignee_detail, "field 'consigneeDetail'", TextView.class);
        target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
        target.defaults = Utils.findRequiredViewAsType(source, R.id.defaults, "field 'defaults'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_address, "field 'switchAddress' and method 'onViewClicked'");
        target.switchAddress = Utils.castView(view, R.id.switch_address, "field 'switchAddress'", Switch.class);
        switchAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_loca, "field 'tvChooseLoca' and method 'onViewClicked'");
        target.tvChooseLoca = Utils.castView(view, R.id.tv_choose_loca, "field 'tvChooseLoca'", SettingItemView.class);
        tvChooseLocaView = view;
        // The activity's setupAddressPicker also sets an item click listener on this
        // SettingItemView; this one is set on the view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.consigneeAddress = Utils.findRequiredViewAsType(source, R.id.consignee_address, "field 'consigneeAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        // Commit clicks reach onViewClicked, which sends them to saveAddress or updateAddress
        // depending on editType.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // Clearing target below is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound activity field, so the activity stops holding references to the views.
        target.imBack = null;
        target.toolbarTitle = null;
        target.consignee = null;
        target.consigneePhone = null;
        target.rlSelectAddress = null;
        target.consigneeDetail = null;
        target.edDetailAddress = null;
        target.defaults = null;
        target.switchAddress = null;
        target.tvChooseLoca = null;
        target.toolbarRightTest = null;
        target.consigneeAddress = null;
        target.commit = null;
        target.edName = null;
        target.edPhone = null;
        target.edAddress = null;

        // Each listener is removed before its view reference is dropped.
        imBackView.setOnClickListener(null);
        imBackView = null;
        rlSelectAddressView.setOnClickListener(null);
        rlSelectAddressView = null;
        switchAddressView.setOnClickListener(null);
        switchAddressView = null;
        tvChooseLocaView.setOnClickListener(null);
        tvChooseLocaView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
