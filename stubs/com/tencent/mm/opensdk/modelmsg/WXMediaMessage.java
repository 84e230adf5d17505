/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelmsg.WXMediaMessage (no registry
 * serves the SDK): a shared message with title, description, thumbnail and content object, as WXShare
 * uses it.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    /** 缩略图（压缩后的图片数据） */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content of a message, e.g. WXWebpageObject. */
    public interface IMediaObject {
    }
}
