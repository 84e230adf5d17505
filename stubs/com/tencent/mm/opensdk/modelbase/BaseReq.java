/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseReq (no registry serves the
 * SDK): the base of a request sent through IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** 请求的标识，WeChat 在响应里原样带回 */
    public String transaction;
}
