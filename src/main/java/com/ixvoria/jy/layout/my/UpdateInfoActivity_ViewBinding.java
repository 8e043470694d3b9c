/*
 * Connects UpdateInfoActivity to its layout. Each view is looked up by id and cast to its field's
 * declared type, and the clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked. The views with listeners are kept in this object, so unbind() can detach them
 * after it has nulled the activity's fields. The casts must match the layout: address is an
 * EditText, imgHead and imgNexts are ImageViews, and the rest are TextViews or RelativeLayouts.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

/**
 * Binds UpdateInfoActivity's fields and sends clicks on five ids to onViewClicked. unbind() undoes all
 * of it.
 */
public class UpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it, and unbind() reads it and then clears it.
   */
  public UpdateInfoActivity activity;

  /**
   * Clickable views are kept here so that unbind() can detach their listeners.
   */
  public View imBackView;

  public View imgHeadView;

  public View reNickView;

  public View reEmailView;

  public View testHandView;

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    activity = target;

    View view;
    // Each clickable view is found once with findRequiredView and then cast, so one instance gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // imgHead and testHand both lead to the same avatar-picker branch in onViewClicked.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // The only EditText here. updateUserInfo reads its text as the address.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    reNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    reEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    // Bound as a TextView, and a tap on it opens the avatar picker too.
    target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
    testHandView = view;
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
    // unbind() may run only once. activity is nulled on the first call, so a second call throws.
    UpdateInfoActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // All seventeen fields the constructor assigned are nulled, so the activity stops holding
    // these views.
    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.nickname = null;
    target.email = null;
    target.address = null;
    target.submit = null;
    target.phone = null;
    target.textNick = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;

    // Detached through the views kept here, since the activity's fields are already null by this
    // point.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    reNickView.setOnClickListener(null);
    reNickView = null;
    reEmailView.setOnClickListener(null);
    reEmailView = null;
    testHandView.setOnClickListener(null);
    testHandView = null;
  }
}
