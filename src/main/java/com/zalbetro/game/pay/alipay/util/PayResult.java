/*
 * Parses the SDK's raw payment result into status, memo and result by searching for each key={
 * marker; a null input leaves all three fields null.
 */
package com.zalbetro.game.pay.alipay.util;

/**
 * 解析支付宝 SDK 返回的结果字符串：resultStatus={9000};memo={...};result={...}
 * resultStatus 9000 支付成功，8000 处理中，4000 支付失败，6001 用户取消，6002 网络出错
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    /** key={value}，value 到下一个 "};" 为止，最后一项到末尾的 "}" */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Example: in resultStatus={9000};memo={};result={ok}, memo ends at the next }; and gives
        // an empty string, while result has no }; after it, so the last } ends it and gives ok.
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        // Covers text such as key={ with no closing brace after it, where lastIndexOf finds an
        // earlier } or none at all.
        if (end < start) {
            return null;
        }
        return rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
