// Stand-in for the WeChat open SDK (billing, not served): there is no WeChat app, so every request is
// answered at once with errCode -2 (cancelled, unpaid) to the handler set by setEventHandler (the real
// answer would reach the app's WeChat result screen). Only test code (same package) may set `paid`.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    static boolean paid;
    private static IWXAPIEventHandler handler;

    public static void setEventHandler(IWXAPIEventHandler h) { handler = h; }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return true; }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp();
                resp.errCode = paid ? 0 : -2;
                if (handler != null) handler.onResp(resp);
                return true;
            }
        };
    }
}
