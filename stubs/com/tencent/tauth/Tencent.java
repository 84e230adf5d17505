/*
 * Stand-in for the QQ share SDK's com.tencent.tauth.Tencent (no registry serves the SDK), with only
 * the members ShareUtils calls. No QQ app is behind it: when the QQ package (com.tencent.mobileqq)
 * is not installed a share ends in onError, otherwise the share is written to the log and reported
 * complete. Nothing is started, so no result comes back through onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    private static final String TAG = "Tencent";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String mAppId;
    private final Context mContext;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    /**
     * @return whether the result belonged to a share started here (never, in the stand-in)
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void share(String what, Bundle params, IUiListener listener) {
        if (!isQQInstalled()) {
            if (listener != null) {
                listener.onError(new UiError(-6, "未安装QQ", what));
            }
            return;
        }
        Log.i(TAG, what + " appId=" + mAppId + " " + params);
        if (listener != null) {
            listener.onComplete(null);
        }
    }

    private boolean isQQInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
