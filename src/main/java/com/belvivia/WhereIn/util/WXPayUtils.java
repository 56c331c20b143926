/*
 * Single gateway to the WeChat SDK. It checks whether the app is installed and supports pay, sends
 * pay requests, and forwards responses to whichever listener was set last. The IWXAPI object is
 * created on first use and cached in the shared instance, so every method works on the same
 * object.
 */
package com.belvivia.WhereIn.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat SDK access for pay and share. The wxapi entry activities pass this instance to
 * IWXAPI.handleIntent, so each BaseResp reaches the listener the current screen set.
 */
public class WXPayUtils implements IWXAPIEventHandler {
    private static WXPayUtils instance;
    private IWXAPI api;
    /**
     * Only one listener is held; each setListener call replaces the previous one.
     */
    private WXPayResponseListener listener;

    public static synchronized WXPayUtils getInstance() {
        if (instance == null) {
            instance = new WXPayUtils();
        }
        return instance;
    }

    public void setListener(WXPayResponseListener listener) {
        this.listener = listener;
    }

    public boolean getOpenWXApp(Context context) {
        return api(context).isWXAppInstalled();
    }

    public boolean getPaySupported(Context context) {
        // Compares the installed app's supported API level with the SDK's minimum level for pay.
        return api(context).getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void sendReq(Context context, PayReq req) {
        IWXAPI wxapi = api(context);
        // The app id is registered from each request before that request is sent.
        wxapi.registerApp(req.appId);
        wxapi.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) {
            listener.response(resp);
        }
    }

    private IWXAPI api(Context context) {
        if (api == null) {
            // The application context keeps the cached object from holding on to an activity.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        }
        return api;
    }

    public interface WXPayResponseListener {
        void response(BaseResp resp);
    }
}
