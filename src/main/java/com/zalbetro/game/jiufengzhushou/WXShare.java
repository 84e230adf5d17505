/*
 * Shares a web page link to WeChat through its open SDK. The constructor builds the IWXAPI, and
 * register and unregister bracket the screen's lifetime. shareUrl first checks that WeChat is
 * installed. It then builds a webpage message with an optional JPEG thumbnail from thumbData and
 * sends it to the chat or timeline scene, showing a toast if the request cannot be sent.
 */
package com.zalbetro.game.jiufengzhushou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbetro.game.service.utils.ToastUtils;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享网页链接（好友或朋友圈）。界面创建时 register，销毁时 unregister。
 */
public class WXShare {

    /** 微信开放平台的应用 id */
    private static final String APP_ID = "wx0000000000000000";
    /**
     * Edge of the thumbnail in pixels; the image is always squeezed into 100 x 100, whatever its
     * own size or aspect ratio.
     */
    private static final int THUMB_SIZE = 100;

    private IWXAPI mApi;

    public WXShare(Activity activity) {
        // Gets the application context rather than the Activity, so the API object is not built
        // around a screen that may be destroyed.
        mApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
    }

    public void register() {
        mApi.registerApp(APP_ID);
    }

    public void unregister() {
        mApi.unregisterApp();
    }

    /**
     * @param type        0 分享给微信好友，1 分享到朋友圈
     * @param thumbSource 取它显示的图片作缩略图，可为 null
     */
    public void shareUrl(int type, Activity activity, String url, String title, String description, ImageView thumbSource) {
        if (!mApi.isWXAppInstalled()) {
            ToastUtils.custom("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData(thumbSource);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond makes the tag differ between calls, unless two shares start in
        // the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any type other than 0, not only 1, selects the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // false only means the request could not be handed to WeChat; whether the user finishes
        // the share is not reported here.
        if (!mApi.sendReq(req)) {
            ToastUtils.custom("分享失败");
        }
    }

    /** 把 ImageView 当前的图片画成 THUMB_SIZE 见方的 JPEG */
    private byte[] thumbData(ImageView thumbSource) {
        if (thumbSource == null || thumbSource.getDrawable() == null) {
            return null;
        }
        Drawable drawable = thumbSource.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved and restored around the draw, so making the thumbnail
        // does not change how the ImageView shows the image.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Once the pixels are compressed into the stream the bitmap is no longer needed, so its
        // memory is freed at once.
        bitmap.recycle();
        return out.toByteArray();
    }
}
