package com.belvivia.WhereIn.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belvivia.WhereIn.util.WXPayUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat returns share results: hands them to WXPayUtils, whose listener the sharing
 * screen set, and closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), WXPayUtils.getInstance());
        finish();
    }
}
