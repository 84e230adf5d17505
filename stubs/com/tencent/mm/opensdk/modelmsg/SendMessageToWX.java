/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelmsg.SendMessageToWX (no registry
 * serves the SDK): the request that shares a message to a chat or to moments, as WXShare uses it.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        /** 分享给好友 */
        public static final int WXSceneSession = 0;
        /** 分享到朋友圈 */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public String toString() {
            Object page = message == null ? null : message.mediaObject;
            return "scene=" + scene + " title=" + (message == null ? null : message.title)
                    + " url=" + (page instanceof WXWebpageObject ? ((WXWebpageObject) page).webpageUrl : null);
        }
    }
}
