/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelmsg.WXWebpageObject (no registry
 * serves the SDK): a web link as the content of a shared message.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
