/*
 * Stores and reads the user's session, profile, game and channel data as static wrappers over
 * PreferUtils, each value under a fixed string key. Most values pair a put method that writes the
 * key with a get method that reads it back with a default: usually "", but "792_1_1" for the
 * channel ID, "1" for the Baidu type, and true for the two boolean flags. The is* checks report
 * presence by testing whether the stored string differs from "". The clear* methods write ""
 * instead of removing the key, so the matching is* check turns false. Login and password state are
 * inferred from these same strings.
 */
package com.zalbetro.game.service.utils;

import android.text.TextUtils;

/**
 * 将内容保存到本地偏好设置中
 */

public class SessionUtils {
    /**
     * Private so the class cannot be instantiated; every member is static and all state lives in
     * PreferUtils.
     */
    private SessionUtils() {

    }

    /**
     * 保存用户标号
     * @param userAccount
     */
    public static void putUserAccount(String userAccount) {
        // The key "userAccount" is shared with getUserAccount and clearUserAccount; renaming it in
        // one place makes values written under the old key unreadable.
        PreferUtils.put("userAccount", userAccount);
    }

    /**
     * 获取用户标号
     * @return
     */
    public static String getUserAccount() {
        return PreferUtils.getString("userAccount", "");
    }

    /**
     * 清除用户账号
     */
    public static void clearUserAccount() {
        // Writes "" rather than deleting the key, so getUserAccount returns "" both after clearing
        // and when nothing was ever stored.
        PreferUtils.put("userAccount", "");
    }

    /**
     * 判断用户是否已保存真实姓名
     * @return
     */
    public static boolean isUserRealName() {
        // True only when a non-empty real name is stored; after clearUserRealName or on a fresh
        // install it reads "" and gives false.
        return TextUtils.equals(getUserRealName(), "") ? false : true;
    }

    /**
     * 清除用户姓名
     */
    public static void clearUserRealName() {
        PreferUtils.put("userRealname", "");
    }

    /**
     * 保存用户姓名
     * @param userRealname
     */
    public static void putUserRealName(String userRealname) {
        PreferUtils.put("userRealname", userRealname);
    }

    /**
     * 获取用户姓名
     */
    public static String getUserRealName() {
        return PreferUtils.getString("userRealname", "");
    }

    /**
     * 保存用户手机
     * @param mobile
     */
    public static void putMobile(String mobile) {
        PreferUtils.put("mobile", mobile);
    }

    /**
     * 获取用户手机
     */

    public static String getMobile() {
        return PreferUtils.getString("mobile", "");
    }
    /**
     * 保存是否需要提示绑定手机
     * @param tip
     */
    public static void putBindMobileTip(boolean tip) {
        // Stored as a boolean, unlike most values here, and read back with getBindMobileTip.
        PreferUtils.put("isOrNotTip", tip);
    }

    /**
     * 获取是否需要提示绑定手机
     */

    public static boolean getBindMobileTip() {
        // Defaults to true, so the tip is on until putBindMobileTip(false) has been called.
        return PreferUtils.getBoolean("isOrNotTip",true);
    }
    /**
     * 保存用户图像
     * @param UserPortrait
     */
    public static void putUserPortrait(String UserPortrait) {
        PreferUtils.put("UserPortrait", UserPortrait);
    }

    /**
     * 获取图像
     * @return
     */
    public static String getUserPortrait() {
        return PreferUtils.getString("UserPortrait", "");
    }
    
    /**
     * 保存客服QQ
     * @param qq
     */
    public static void putCustomQq(String qq) {
        PreferUtils.put("CustomQq", qq);
    }

    /**
     * 获取客服QQ
     * @return
     */
    public static String getCustomQq() {
        return PreferUtils.getString("CustomQq", ""); 
    }
    /**
     * 优惠券
     * @param CouponFaceValue
     */
    public static void putCouponFaceValue(String CouponFaceValue) {
        PreferUtils.put("CouponFaceValue",CouponFaceValue);
    }

    /**
     * 优惠券
     * @return
     */
    public static String geCouponFaceValue() {
        // Reads the key written by putCouponFaceValue and returns "" if none is stored.
        return PreferUtils.getString("CouponFaceValue", "");
    }
    /**
     * 保存是否已有登录密码：只记下有无，不保存密码本身
     * @param loginPassword
     */
    public static void putLoginPassword(String loginPassword) {
        // Keeps only a marker: for example "abc" stores "1", while null or "" stores ""
        // (TextUtils.isEmpty treats null as empty). The password text itself is never written.
        PreferUtils.put("loginPassword", TextUtils.isEmpty(loginPassword) ? "" : "1");
    }

    /**
     * 获取是否已有登录密码："1" 为有，"" 为无
     * @return
     */
    public static String getLoginPassword() {
        // Returns the marker ("1" or ""), not a password.
        return PreferUtils.getString("loginPassword", "");
    }

    /**
     * 保存session
     * @param session
     */
    public static void putSession(String session) {
        PreferUtils.put("session", session);
    }

    /**
     * 获取session
     * @return
     */
    public static String getSession() {
        return PreferUtils.getString("session", "");
    }
    /**
     * 保存是否首次登录
     * @param isOrNot
     */
    public static void putIsOrNotFirstLogin(boolean isOrNot) {
        PreferUtils.put("isOrNotFirstLogin", isOrNot);
    }

    /**
     * 获取是否首次登录
     * @return
     */
    public static boolean getIsOrNotFirstLogin() {
        // Defaults to true, so a first login is reported until putIsOrNotFirstLogin(false) is
        // written.
        return PreferUtils.getBoolean("isOrNotFirstLogin", true);
    }
    
    /**
     * 清除session
     */
    public static void clearSession() {
        // After this, getSession returns "" and isLogin reports false.
        PreferUtils.put("session", "");
    }
    
    /**
     * 清除所有个人信息
     */
    public static void clearAll() {
        // Delegates to PreferUtils.clear; whatever it removes falls back to the getters' defaults,
        // for example getChannelId returns "792_1_1" again and getIsOrNotFirstLogin returns true.
        PreferUtils.clear();
    }
    
    /**
     * 判断用户是否已经登录
     * @return
     */
    public static boolean isLogin() {
        // The logged-in state depends only on the session string being non-empty; no other stored
        // value is consulted.
        return TextUtils.equals(getSession(), "") ? false : true;
    }

    /**
     * 保存渠道Id
     * @param channelId
     */
    public static void putChannleId(String channelId) {
        // Writes the same "channelId" key that getChannelId reads, despite the differing method
        // spelling.
        PreferUtils.put("channelId", channelId);
    }

    /**
     * 获取渠道Id
     * @return
     */
    public static String getChannelId(){
        // Returns the built-in default whenever no channel has been stored or storage was cleared.
        return PreferUtils.getString("channelId", "792_1_1");
    }
    


    /**
     * 判断是否已保存支付密码
     * @return
     */
    public static boolean isPayPassWord() {
        // True once putPayPassWord has been given a non-empty password, which stores the marker
        // "1".
        return TextUtils.equals(getPayPassWord(), "") ? false : true;
    }

    /**
     * 获取是否已设置支付密码："" 为未设置，否则已设置（密码本身不保存）
     */
    public static String getPayPassWord() {
        return PreferUtils.getString("PayPassWord", "");
    }

    /**
     * 保存已设置支付密码：只记下有无，不保存密码本身
     * @param password
     */
    public static void putPayPassWord(String password) {
        // Same marker scheme as putLoginPassword: a non-empty password stores "1", and null or ""
        // stores "".
        PreferUtils.put("PayPassWord", TextUtils.isEmpty(password) ? "" : "1");
    }

    /**
     * Resets the marker so that isPayPassWord returns false.
     */
    public static void clearPayPassWord() {
        PreferUtils.put("PayPassWord", "");
    }
    /**
     * True when any non-empty string is stored under "PassWordcount".
     */
    public static boolean isPassWordcount() {
        return TextUtils.equals(getPassWordcount(), "") ? false : true;
    }

    public static String getPassWordcount() {
        return PreferUtils.getString("PassWordcount", "");
    }

    /**
     * Stores the argument as given under "PassWordcount", with no reduction to a marker.
     */
    public static void putPassWordcount(String password) {
        PreferUtils.put("PassWordcount", password);
    }
    /**
     * 判断游戏账号
     * @return
     */
    public static boolean isGameZhanghao() {
        return TextUtils.equals(getGameZhanghao(), "") ? false : true;
    }

    /**
     * 获取游戏账号
     */
    public static String getGameZhanghao() {
        return PreferUtils.getString("GameZhanghao", "");
    }

    /**
     * 保存游戏账号
     */
    public static void putGameZhanghao(String gameZhanghao) {
        PreferUtils.put("GameZhanghao", gameZhanghao);
    }
    /**
     * 判断游戏账号密码
     * @return
     */
    public static boolean isZhanghaoMima() {
        return TextUtils.equals(getZhanghaoMima(), "") ? false : true;
    }

    /**
     * 获取游戏账号密码
     */
    public static String getZhanghaoMima() {
        return PreferUtils.getString("ZhanghaoMima", "");
    }

    /**
     * 保存游戏账号密码
     * @param password
     */
    public static void putZhanghaoMima(String password) {
        // Unlike putPayPassWord, the value is stored as given rather than reduced to a marker.
        PreferUtils.put("ZhanghaoMima", password);
    }
    /**
     * 判断游戏区服
     * @return
     */
    public static boolean isQufu() {
        return TextUtils.equals(getQufu(), "") ? false : true;
    }

    /**
     * 获取游戏区服
     */
    public static String getQufu() {
        return PreferUtils.getString("Qufu", "");
    }

    /**
     * 保存游戏区服
     */
    public static void putQufu(String qufu) {
        PreferUtils.put("Qufu", qufu);
    }
    /**
     * 判断角色名
     * @return
     */
    public static boolean isPlayerName() {
        return TextUtils.equals(getPlayerName(), "") ? false : true;
    }

    /**
     * 获取角色名
     */
    public static String getPlayerName() {
        return PreferUtils.getString("PlayerName", "");
    }

    /**
     * 保存角色名
     */
    public static void putPlayerName(String playerName) {
        PreferUtils.put("PlayerName", playerName);
    }
    /**
     * 判断打包apk
     * @return
     */
    public static boolean isPackApk() {
        // Checks the same "PlayerAPK" key that getPlayerAPK reads and putPlayerAPK writes.
        return TextUtils.equals(getPlayerAPK(), "") ? false : true;
    }

    /**
     * 获取打包apk
     * @return
     */
    public static String getPlayerAPK() {
        return PreferUtils.getString("PlayerAPK", "");
    }

    public static void putPlayerAPK(String playerAPK) {
        PreferUtils.put("PlayerAPK", playerAPK);
    }
    public static String getPlayerAPKimg() {
        return PreferUtils.getString("PlayerAPKimg", "");
    }

    public static void putPlayerAPKimg(String playerAPKimg) {
        PreferUtils.put("PlayerAPKimg", playerAPKimg);
    }
    public static boolean isSearchPay() {
        return TextUtils.equals(getSearchPay(), "") ? false : true;
    }

    public static String getSearchPay() {
        return PreferUtils.getString("SearchPay", "");
    }

    public static void putSearchPay(String searchPay) {
        PreferUtils.put("SearchPay", searchPay);
    }
    public static String getGameName() {
        return PreferUtils.getString("GameName", "");
    }

    public static void putGameName(String gameName) {
        PreferUtils.put("GameName", gameName);
    }
    public static String getGameIcon() {
        return PreferUtils.getString("GameIcon", "");
    }

    /**
     * 保存游戏图标
     */
    public static void putGameIcon(String gameIcon) {
        PreferUtils.put("GameIcon", gameIcon);
    }
    /**
     * 获取百度统计类型
     * @return
     */
    public static String getSourceBaiduType() {
        // Defaults to "1" when no type has been stored.
        return PreferUtils.getString("SourceBaiduType", "1");
    }

    /**
     * 保存百度统计类型
     */
    public static void putSourceBaiduType(String sourceBaiduType) {
        PreferUtils.put("SourceBaiduType", sourceBaiduType);
    }
    public static String getSourceName() {
        return PreferUtils.getString("SourceName", "");
    }

    public static void putSourceName(String sourceName) {
        PreferUtils.put("SourceName", sourceName);
    }

    /**
     * 获取渠道类型(小额统计)
     */
    public static String getSourceType() {
        return PreferUtils.getString("SourceType", "");
    }

    /**
     * 保存渠道类型(小额统计)
     */
    public static void putSourceType(String sourceType) {
        PreferUtils.put("SourceType", sourceType);
    }
    /**
     * 获取渠道卡冲来源Id
     */
    public static String getHzSourceId() {
        return PreferUtils.getString("HzSourceId", "");
    }

    /**
     * 保存渠道卡冲来源Id
     */
    public static void putHzSourceId(String hzSourceId) {
        PreferUtils.put("HzSourceId", hzSourceId);
    }

    /**
     * 获取游戏Id
     */
    public static String getGameRowId() {
        return PreferUtils.getString("GameRowId", "");
    }

    /**
     * 保存游戏Id
     */
    public static void putGameRowId(String gameRowId) {
        PreferUtils.put("GameRowId", gameRowId);
    }
    /**
     * 获取游戏信息
     */
    public static String getDaichongMin() {
        return PreferUtils.getString("DaichongMin", "");
    }

    /**
     * 保存游戏信息
     */
    public static void putDaichongMin(String daichongMin) {
        PreferUtils.put("DaichongMin", daichongMin);
    }
    public static String getTidaiMin() {
        return PreferUtils.getString("TidaiMin", "");
    }

    /**
     * 保存游戏信息
     */
    public static void putTidaiMin(String tidaiMin) {
        PreferUtils.put("TidaiMin", tidaiMin);
    }

    /**
     * 获取游戏信息
     */
    public static String getOrderFlag() {
        return PreferUtils.getString("OrderFlag", "");
    }

    /**
     * 保存游戏信息
     */
    public static void putOrderFlag(String orderFlag) {
        PreferUtils.put("OrderFlag", orderFlag);
    }
    /**
     * 获取游戏折扣
     */
    public static String getGameZhekou() {
        return PreferUtils.getString("GameZhekou", "");
    }

    /**
     * 保存游戏折扣
     */
    public static void putGameZhekou(String gameZhekou) {
        PreferUtils.put("GameZhekou", gameZhekou);
    }
    /**
     * 获取游戏Id
     */
    public static String getPlayerGameID() {
        return PreferUtils.getString("PlayerGameID", "");
    }

    /**
     * 保存游戏Id
     */
    public static void putPlayerGameID(String playerGameID) {
        PreferUtils.put("PlayerGameID", playerGameID);
    }
    /**
     * 保存轮询打包游戏Id
     */
    public static void putLunXunID(String id,String state) {
        // Uses the caller's id itself as the preference key, so each game ID gets its own entry;
        // the ids must differ from the fixed key names used in this class, or they share the same
        // entry.
        PreferUtils.put(id, state);
    }
    /**
     * 获取轮询打包游戏Id
     */
    public static String getLunXunID(String id) {
        return PreferUtils.getString(id, "");
    }
    /**
     * 判断游戏是否在轮询打包
     * @return
     */
    public static boolean isLunXunID(String id) {
        // True while a non-empty state is stored for that id; clearLunXunID makes it false again.
        return TextUtils.equals(getLunXunID(id), "") ? false : true;
    }
    /**
     * 清除轮询打包游戏Id
     */
    public static void clearLunXunID(String id) {
        // Writes "" under the id rather than removing it, matching how the other clear methods
        // work.
        PreferUtils.put(id, "");
    }
    /**
     * 支付说明
     */
    public static void putPayExplain(String payExplain) {
        PreferUtils.put("PayExplain", payExplain);
    }
    /**
     * 获取支付说明
     */
    public static String getPayExplain() {
        return PreferUtils.getString("PayExplain", "");
    }
}
