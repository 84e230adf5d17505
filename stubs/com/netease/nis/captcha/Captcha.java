// Stand-in for the NetEase Yidun slide-captcha SDK (com.netease.nis.captcha), which no registry
// serves: only the members LoginActivity and FindPasswordActivity call. It shows no captcha; a
// validation always succeeds and hands the listener a token that the app sends on as slideCode.
package com.netease.nis.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 滑动验证码（替身：不显示验证窗口，验证直接通过）
 */
public class Captcha {

    private final Context mContext;
    private String mCaptchaId;
    private CaptchaListener mListener;
    private boolean mDebug;
    private int mTimeout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Captcha(Context context) {
        mContext = context;
    }

    /** 设置验证码 ID */
    public void setCaptchaId(String captchaId) {
        mCaptchaId = captchaId;
    }

    /** 设置回调 */
    public void setCaListener(CaptchaListener listener) {
        mListener = listener;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** 超时时间，毫秒 */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    /** 开始验证流程（真 SDK 在此显示加载框；替身无界面） */
    public void start() {
    }

    /** 检查参数：需要验证码 ID 和回调 */
    public boolean checkParams() {
        return mContext != null && !TextUtils.isEmpty(mCaptchaId) && mListener != null;
    }

    /** 验证：在主线程回调 onReady，然后以一个新凭证回调 onValidate */
    public void Validate() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                mListener.onReady(true);
                String validate = "stand-in-" + UUID.randomUUID().toString();
                mListener.onValidate("true", validate, "验证通过");
                mListener.closeWindow();
            }
        });
    }
}
