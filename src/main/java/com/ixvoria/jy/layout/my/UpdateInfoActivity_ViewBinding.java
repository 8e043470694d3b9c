package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.bokecc.vod.R;

/**
 * Binds UpdateInfoActivity's fields and sends clicks on five ids to onViewClicked. a() undoes all
 * of it.
 */
public class UpdateInfoActivity_ViewBinding implements Unbinder {
  public UpdateInfoActivity activity;

  /**
   * Clickable views are kept here so that a() can detach their listeners.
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
    // Each clickable id is looked up, stored in its field and given a listener that passes the
    // clicked view on, so onViewClicked can switch on its id.
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = c_2.b(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = c_2.a(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = c_2.c(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.email = c_2.c(source, R.id.email, "field 'email'", TextView.class);
    // address is bound as an EditText. The class passed here must match the field type.
    target.address = c_2.c(source, R.id.address, "field 'address'", EditText.class);
    target.submit = c_2.c(source, R.id.submit, "field 'submit'", TextView.class);
    target.phone = c_2.c(source, R.id.phone, "field 'phone'", TextView.class);
    target.textNick = c_2.c(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = c_2.b(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = c_2.a(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    reNickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEmail = c_2.c(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = c_2.c(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = c_2.b(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = c_2.a(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    reEmailView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAddress = c_2.c(source, R.id.text_address, "field 'textAddress'", TextView.class);
    // test_hand is bound like img_head, and onViewClicked handles the two the same way.
    view = c_2.b(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    target.testHand = c_2.a(view, R.id.test_hand, "field 'testHand'", TextView.class);
    testHandView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    // a() may run only once. activity is nulled on the first call, so a second call throws.
    UpdateInfoActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Fields are nulled so the activity keeps no views after unbinding.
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

    // The listeners capture target, so leaving them attached would keep the activity reachable
    // from its views.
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
