/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (no registry serves
 * the SDK). The IWXAPI it makes has no WeChat behind it: WeChat counts as installed only when the
 * package com.tencent.mm is; then a request is written to the log and reported as handed over,
 * otherwise it is refused. No response ever comes back.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static final String TAG = "WXAPI";
    private static final String WX_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = true;
                return true;
            }

            @Override
            public void unregisterApp() {
                registered = false;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered || !isWXAppInstalled()) {
                    return false;
                }
                Log.i(TAG, "sendReq appId=" + appId + " transaction=" + req.transaction + " " + req);
                return true;
            }
        };
    }
}
