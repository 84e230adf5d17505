/*
 * Collects the display data for one game in a single mutable object: identity and package fields,
 * type ids and names, discount strings, counters, share text, and five lists whose element types
 * are nested in GameDetailBean. Every value is written and read through a plain setter and getter
 * pair with no conversion, validation or null substitution, so an unset String or List reads back
 * as null and the int position reads back as 0. The nested ImageList class stores one path and is
 * separate from the imgsList field, which holds GameDetailBean.Images elements instead.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class GameInfoBean {
    /**
     * Size and byte count are kept as two separate strings; nothing here derives one from the
     * other, so both have to be set when the size changes.
     */
    private String packageSize;
    private String packageSizeByte;
    private String totalInital;
    /**
     * totalInital and totalSpace are plain strings with no link to initial or to any other field
     * inside this class.
     */
    private String totalSpace;
    /**
     * A few fields such as update_time and market_flag keep their underscores in the accessor
     * names, as getUpdate_time and getMarket_flag.
     */
    private String update_time;
    private String packageName;
    private String gameVersion;
    private String smallTypeName;
    private String smallTypeId;
    private String classify;
    private String initial;
    private String isInstall;
    private String gameImgPath;
    /**
     * The discount strings gameDefaultDiscount, gameDiscount, gameLimitDiscount and
     * discountPeriod, plus gameDiscountType, are stored independently; the class does no
     * arithmetic on them and never picks one over another.
     */
    private String gameDefaultDiscount;
    private String packageDownUrl;
    private String gameDesc;
    private String gameScore;
    private String commentNums;
    private String discountPeriod;
    private String gameDiscountType;
    /**
     * The only primitive field: it starts at 0 and stays 0 until setPosition is called, so 0 also
     * stands for never set.
     */
    private int position;
    private String gameIcon;
    private String gameId;
    private String gameName;
    private String bigTypeId;
    /**
     * downNum, gameScore and commentNums hold numbers as text; this class never parses them, and
     * each may be null.
     */
    private String downNum;
    private String gameDiscount;
    private String gameLimitDiscount;
    private String gameShotInfo;
    private String market_flag;
    /**
     * Element types come from GameDetailBean; the setters store the list references they are
     * handed without copying, so changes made through the caller's list show up here.
     */
    private List<GameDetailBean.GameComment> gameCommentsList;
    private List<GameDetailBean.GameGift> gameGiftsList;
    private List<GameDetailBean.Images> imgsList;
    private List<GameDetailBean.GameCoupon> gameCouponsList;
    private List<GameDetailBean.GameLabel> gameLabelList;


    /**
     * The four share fields are independent of gameName, gameIcon and gameDesc; setting those does
     * not fill these.
     */
    private String shareImg;
    private String shareTitle;
    private String shareContent;//description
    private String shareUrl;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getPackageDownUrl() {
        return packageDownUrl;
    }

    public void setPackageDownUrl(String packageDownUrl) {
        this.packageDownUrl = packageDownUrl;
    }

    public String getGameImgPath() {
        return gameImgPath;
    }

    public void setGameImgPath(String gameImgPath) {
        this.gameImgPath = gameImgPath;
    }

    public String getSmallTypeId() {
        return smallTypeId;
    }

    public void setSmallTypeId(String smallTypeId) {
        this.smallTypeId = smallTypeId;
    }

    public String getSmallTypeName() {
        return smallTypeName;
    }

    public void setSmallTypeName(String smallTypeName) {
        this.smallTypeName = smallTypeName;
    }

    public String getGameShotInfo() {
        return gameShotInfo;
    }

    public void setGameShotInfo(String gameShotInfo) {
        this.gameShotInfo = gameShotInfo;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getPackageSizeByte() {
        return packageSizeByte;
    }

    public void setPackageSizeByte(String packageSizeByte) {
        this.packageSizeByte = packageSizeByte;
    }

    public String getDiscountPeriod() {
        return discountPeriod;
    }

    public void setDiscountPeriod(String discountPeriod) {
        this.discountPeriod = discountPeriod;
    }

    public String getGameDefaultDiscount() {
        return gameDefaultDiscount;
    }

    public void setGameDefaultDiscount(String gameDefaultDiscount) {
        this.gameDefaultDiscount = gameDefaultDiscount;
    }

    public String getGameDiscountType() {
        return gameDiscountType;
    }

    public void setGameDiscountType(String gameDiscountType) {
        this.gameDiscountType = gameDiscountType;
    }

    public String getGameLimitDiscount() {
        return gameLimitDiscount;
    }

    public void setGameLimitDiscount(String gameLimitDiscount) {
        this.gameLimitDiscount = gameLimitDiscount;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getMarket_flag() {
        return market_flag;
    }

    public void setMarket_flag(String market_flag) {
        this.market_flag = market_flag;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getCommentNums() {
        return commentNums;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public String getTotalInital() {
        return totalInital;
    }

    public void setTotalInital(String totalInital) {
        this.totalInital = totalInital;
    }

    public String getBigTypeId() {
        return bigTypeId;
    }

    public void setBigTypeId(String bigTypeId) {
        this.bigTypeId = bigTypeId;
    }

    public String getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getGameDiscount() {
        return gameDiscount;
    }

    public void setGameDiscount(String gameDiscount) {
        this.gameDiscount = gameDiscount;
    }

    /**
     * Returns the stored list itself, or null if none was set; unlike GameDetailBeanHZ.getResult
     * there is no empty-list fallback, so callers check for null before iterating. The other list
     * getters below behave the same way.
     */
    public List<GameDetailBean.GameComment> getGameCommentsList() {
        return gameCommentsList;
    }

    public void setGameCommentsList(List<GameDetailBean.GameComment> gameCommentsList) {
        this.gameCommentsList = gameCommentsList;
    }

    public List<GameDetailBean.GameGift> getGameGiftsList() {
        return gameGiftsList;
    }

    public void setGameGiftsList(List<GameDetailBean.GameGift> gameGiftsList) {
        this.gameGiftsList = gameGiftsList;
    }

    public List<GameDetailBean.Images> getImgsList() {
        return imgsList;
    }

    public void setImgsList(List<GameDetailBean.Images> imgsList) {
        this.imgsList = imgsList;
    }

    public List<GameDetailBean.GameCoupon> getGameCouponsList() {
        return gameCouponsList;
    }

    public void setGameCouponsList(List<GameDetailBean.GameCoupon> gameCouponsList) {
        this.gameCouponsList = gameCouponsList;
    }

    public List<GameDetailBean.GameLabel> getGameLabelList() {
        return gameLabelList;
    }

    public void setGameLabelList(List<GameDetailBean.GameLabel> gameLabelList) {
        this.gameLabelList = gameLabelList;
    }

    /**
     * Inner class holding one imgPath string, written through setImgPathlic and read through
     * getImgPath; creating one needs an enclosing GameInfoBean instance.
     */
    public class ImageList {
        public String getImgPath() {
            return imgPath;
        }

        public void setImgPathlic(String imgPath) {
            this.imgPath = imgPath;
        }

        private String imgPath;
    }
}
