/*
 * onCreate and onNewIntent both hand the incoming intent to the SDK, which calls back onResp.
 * onResp opens a result screen for a pay response and always closes this activity.
 */
package com.ixvoria.jy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvoria.jy.activity.WXPayFailActivity;
import com.ixvoria.jy.activity.WXPaySuccessActivity;
import com.ixvoria.jy.base.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat reports the outcome of a payment PayActivity handed to it: errCode 0 opens the
 * success screen, anything else the failure screen. The order itself is marked paid by the server,
 * not here.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // an intent that did not come from WeChat carries no result: nothing to show
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the latest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types open no screen, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            startActivity(new Intent(this, resp.errCode == 0 ? WXPaySuccessActivity.class : WXPayFailActivity.class));
        }
        finish();
    }
}
