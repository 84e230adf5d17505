/*
 * Builds an Alipay order string, signs it with the merchant RSA key and runs the SDK payment on a
 * new thread. pay chains getOrderInfo, sign and URL encoding into one payInfo string. The worker
 * thread then posts the SDK's raw result to the caller's Handler as a message with what
 * SDK_PAY_FLAG, for PayResult to parse. Each instance signs with the partner, seller and key given
 * to its constructor, not with the static fields.
 */
package com.zalbetro.game.pay.alipay.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：拼订单信息、用商户私钥签名，在子线程里交给支付宝 SDK，
 * 把 SDK 返回的结果字符串作为 what = 1 的消息发给调用方的 Handler（用 PayResult 解析）
 */
public class AlipayService {

    /** 商户 PID、收款账号、商户私钥（PKCS8，Base64），由下单接口的返回设置 */
    public static String PARTNER = "";
    public static String SELLER = "";
    public static String RSA_PRIVATE = "";

    /** 支付结果消息的 what */
    public static final int SDK_PAY_FLAG = 1;

    private Activity mActivity;
    private Handler mHandler;
    private String mPartner;
    private String mSeller;
    private String mRsaPrivate;

    public AlipayService(Activity activity, Handler handler, String partner, String seller, String rsaPrivate) {
        this.mActivity = activity;
        this.mHandler = handler;
        this.mPartner = partner;
        this.mSeller = seller;
        this.mRsaPrivate = rsaPrivate;
    }

    /**
     * @param orderNo 商户订单号
     * @param subject 商品名称，也作商品描述
     * @param price   金额（元）
     */
    public void pay(String orderNo, String subject, String price) {
        // subject is passed twice, so the body sent to Alipay is the same text as the product
        // name.
        String orderInfo = getOrderInfo(orderNo, subject, subject, price);
        String sign = sign(orderInfo);
        try {
            // A Base64 signature can contain +, / and =, so it is URL-encoded before being
            // appended; if the encoding failed, the raw signature would be used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signature covers only orderInfo, so the appended sign and sign_type pairs are not
        // part of the signed text.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // 支付宝 SDK 的 pay 会阻塞，不能在主线程调用
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(payInfo, true);

                // The message is sent from the worker thread, and the Handler delivers it on its
                // own looper's thread, so any UI work belongs in its handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * 订单信息，各参数值用双引号括起，以 & 连接
     */
    private String getOrderInfo(String orderNo, String subject, String body, String price) {
        // The signature is computed over this exact text, so the field order and the quoting here
        // are part of what gets signed.
        String orderInfo = "partner=" + "\"" + mPartner + "\"";
        orderInfo += "&seller_id=" + "\"" + mSeller + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // 30 分钟内未付款则关闭交易
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * RSA（SHA1withRSA）签名；私钥不可用时返回空串，签名不对的订单由支付宝拒绝
     */
    private String sign(String content) {
        try {
            // mRsaPrivate must be Base64-encoded PKCS#8; a malformed or non-RSA key throws, the
            // catch below handles it, and the signature comes back empty.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(mRsaPrivate, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, so no line breaks end up inside payInfo.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
