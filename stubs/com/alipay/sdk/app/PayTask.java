/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves the SDK), with only
 * the members AlipayService calls. It is a billing service that takes no money: every order is
 * answered "unpaid" with resultStatus 4000, so the app's success path (9000) is never taken.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo        the signed order string built by the app
     * @param isShowPayLoading whether the real SDK would show its loading view
     * @return the SDK result string: resultStatus={...};memo={...};result={...}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={未支付};result={}";
    }
}
