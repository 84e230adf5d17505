/*
 * Wraps the QQ SDK's share calls for one activity. The constructor creates the SDK instance;
 * QQShare and QQShareZone each fill a Bundle with the SDK's keys and start a share from mActivity.
 * Both share calls and onResult report through the one mShareListener, which shows a toast for
 * success, failure or cancel.
 */
package com.zalbetro.game.service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * QQ 分享（QQ 好友、QQ 空间），结果以 toast 提示。
 * 调用分享的界面要在 onActivityResult 里把结果交给 onResult。
 */
public class ShareUtils {

    /** QQ 互联的应用 id */
    private static final String QQ_APP_ID = "1100000000";

    private Activity mActivity;
    private Tencent mTencent;

    private IUiListener mShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.custom("分享成功");
        }

        @Override
        public void onError(UiError error) {
            // The message text is shown as the SDK supplies it.
            ToastUtils.custom("分享失败：" + error.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.custom("分享已取消");
        }
    };

    public ShareUtils(Activity activity) {
        mActivity = activity;
        // Created with QQ_APP_ID and the application context rather than the activity, which is
        // kept separately for starting shares.
        mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    /**
     * 分享链接给 QQ 好友
     */
    public void QQShare(String title, String summary, String targetUrl, String imageUrl, String appName) {
        Bundle params = new Bundle();
        // Default type: a link share built from title, summary, target link and image.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        mTencent.shareToQQ(mActivity, params, mShareListener);
    }

    /**
     * 分享链接到 QQ 空间
     */
    public void QQShareZone(String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        // The image-and-text type takes its images as a list rather than a single string, hence
        // the ArrayList below.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> images = new ArrayList<>();
        // A null imageUrl gives an empty list instead of a list holding null.
        if (imageUrl != null) {
            images.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        mTencent.shareToQzone(mActivity, params, mShareListener);
    }

    /**
     * 把 QQ 返回的分享结果交给 SDK
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // The same listener is passed, so a share that comes back through onActivityResult ends in
        // the same toasts.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Delegates to RuleUtils; this class does not check for the app itself.
        return RuleUtils.isWeixinAvilible(context);
    }
}
