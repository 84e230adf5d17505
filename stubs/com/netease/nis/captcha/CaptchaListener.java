// Stand-in for the NetEase Yidun slide-captcha SDK (com.netease.nis.captcha), which no registry
// serves: the listener interface as LoginActivity and FindPasswordActivity implement it.
package com.netease.nis.captcha;

/**
 * 验证码回调
 */
public interface CaptchaListener {

    /** 验证窗口已准备好 */
    void onReady(boolean ret);

    /** 验证窗口关闭 */
    void closeWindow();

    /** 出错 */
    void onError(String msg);

    /**
     * 验证结束
     *
     * @param result   验证结果
     * @param validate 二次校验用的凭证，验证失败时为空
     * @param message  结果说明
     */
    void onValidate(String result, String validate, String message);

    /** 用户取消验证 */
    void onCancel();
}
