package com.zalbetro.game.constant;

/**
 * 全局常量；appParentId、appParentSign、appParentUserType 由 MainActivityNew 从字符串资源读入
 */
public class Constant {
    /** 渠道商编号 */
    public static String appParentId;
    /** 渠道商类型 */
    public static Integer appParentUserType;
    /** 接口签名 */
    public static String appParentSign;
    /** 滑动验证码的 ID */
    public static String CaptchaId = "stand-in-captcha";
    /** 渠道类型：百度 */
    public static String TYPE_SOURCE_BAIDU = "baidu";
    /** 渠道类型：当乐 */
    public static String TYPE_SOURCE_DANGLE = "dangle";
    /** 渠道类型：熊猫玩 */
    public static String TYPE_SOURCE_XIONGMAOWAN = "xiongmaowan";
    /** 登录后首页需要刷新 */
    public static boolean isLoginUpdate;
}
