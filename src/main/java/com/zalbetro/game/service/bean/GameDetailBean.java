/*
 * Models a game-detail response as a msg and code String plus a data field of type GameInfoBean.
 * It also declares six inner classes for the pieces of a game's detail: labels, coupons, images,
 * gifts and comments, and Data, which gathers those five as lists next to descriptive, package,
 * discount and share fields. Every nested class is non-static, so each instance must be created
 * through an enclosing GameDetailBean, for example outer.new GameCoupon(). Every scalar field is a
 * String, including counts, sizes, flags and times, so any numeric or boolean use needs parsing by
 * the caller; no accessor validates or copies.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class GameDetailBean {

    private String msg;
    /**
     * code is a String, so compare it with equals rather than ==; a null code means it was never
     * set.
     */
    private String code;
    /**
     * Typed GameInfoBean; the inner class Data below extends nothing, so a Data instance cannot be
     * stored here.
     */
    private GameInfoBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GameInfoBean getData() {
        return data;
    }

    public void setData(GameInfoBean data) {
        this.data = data;
    }

    /**
     * Wraps a single label name; labelName is public, so direct field access and the accessors
     * share the same value.
     */
    public class GameLabel {

        public String labelName;

        public String getLabelName() {
            return labelName;
        }

        /**
         * Overwrites the public field; a null argument is stored as it is.
         */
        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * One coupon entry whose five fields are independent; a null couponFaceValue must be handled
     * before conversion, since Double.parseDouble(null) throws NullPointerException.
     */
    public class GameCoupon{
        private String couponButtonName;
        private String couponFaceValue;
        /**
         * couponId is a String identifier, so comparisons need equals; two coupons with the same
         * id are neither merged nor rejected here.
         */
        private String couponId;
        private String couponInstruction;
        private String couponName;

        public String getCouponButtonName() {
            return couponButtonName;
        }

        public void setCouponButtonName(String couponButtonName) {
            this.couponButtonName = couponButtonName;
        }

        public String getCouponFaceValue() {
            return couponFaceValue;
        }

        public void setCouponFaceValue(String couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponInstruction() {
            return couponInstruction;
        }

        public void setCouponInstruction(String couponInstruction) {
            this.couponInstruction = couponInstruction;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }
    }

    /**
     * Holds just one image path; Data keeps a list of these in imgsList.
     */
    public class Images{
        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }

        /**
         * Stores the path as given, with no check that it is non-empty or well formed.
         */
        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    /**
     * One gift entry; giftEffectTime is kept as raw text, with no date handling here.
     */
    public class GameGift{

        private String giftButtonName;
        private String giftEffectTime;
        private String giftId;
        private String giftTitle;
        /**
         * Integer.parseInt on a null or non-numeric remain throws NumberFormatException, so guard
         * before converting it.
         */
        private String remain;

        public String getGiftButtonName() {
            return giftButtonName;
        }

        public void setGiftButtonName(String giftButtonName) {
            this.giftButtonName = giftButtonName;
        }

        public String getGiftEffectTime() {
            return giftEffectTime;
        }

        public void setGiftEffectTime(String giftEffectTime) {
            this.giftEffectTime = giftEffectTime;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }
    }

    /**
     * One user comment; praiseNum is separate from isPraise, so updating one does not change the
     * other.
     */
    public class GameComment{

        /**
         * commentId is text, and a list may hold duplicate ids, since nothing here checks for
         * them.
         */
        private String commentId;
        private String portrait;
        private String content;
        private String createTime;
        private String isPraise;
        private String memName;
        private String praiseNum;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }
    }

    /**
     * Aggregates one game's detail: five lists of the sibling inner types, descriptive and package
     * strings, discount strings and share strings; unset lists are null, not empty, so iterate
     * only after a null check.
     */
    public class Data {

        private String classify;
        /**
         * commentNums is a String count held apart from gameCommentsList; its value need not equal
         * the list size, since nothing links the two.
         */
        private String commentNums;
        private String gameDesc;
        private String gameIcon;
        private String gameId;
        /**
         * gameImgPath is a single String while imgsList holds Images entries; the two are stored
         * independently.
         */
        private String gameImgPath;
        private String gameName;
        private String gameShotInfo;
        private String initial;
        /**
         * isInstall is a String, not a boolean; a null value means it was never set, so compare a
         * constant against it with equals to avoid a NullPointerException.
         */
        private String isInstall;
        /**
         * market_flag and update_time keep underscores, unlike the camelCase fields, and their
         * accessors copy that spelling (getMarket_flag, getUpdate_time).
         */
        private String market_flag;
        /**
         * packageDownUrl is only stored; no format or reachability check happens here.
         */
        private String packageDownUrl;
        private String packageName;
        /**
         * packageSize and packageSizeByte are two independent Strings; nothing here converts
         * between them or keeps them consistent.
         */
        private String packageSize;
        private String packageSizeByte;
        private String smallTypeName;
        private String update_time;
        /**
         * Element types are inner classes of GameDetailBean, so building the elements also needs
         * an enclosing GameDetailBean.
         */
        private List<GameDetailBean.GameLabel> gameLabelList;
        private List<GameDetailBean.Images> imgsList;
        private List<GameDetailBean.GameGift> gameGiftsList;
        private List<GameDetailBean.GameCoupon> gameCouponsList;
        private List<GameDetailBean.GameComment> gameCommentsList;
        /**
         * The four discount fields are plain Strings stored independently; no method here picks
         * between the default and limit discount or checks the period.
         */
        private String gameDefaultDiscount;
        private String gameLimitDiscount;
        private String gameDiscountType;
        private String discountPeriod;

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

        /**
         * Declared after their accessors, which is legal because Java resolves fields by name
         * anywhere in the class body.
         */
        private String shareImg;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;

        public String getGameLimitDiscount() {
            return gameLimitDiscount;
        }

        public void setGameLimitDiscount(String gameLimitDiscount) {
            this.gameLimitDiscount = gameLimitDiscount;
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

        public String getDiscountPeriod() {
            return discountPeriod;
        }

        public void setDiscountPeriod(String discountPeriod) {
            this.discountPeriod = discountPeriod;
        }

        /**
         * Like every list getter in Data, this returns the stored reference or null, never a fresh
         * empty list.
         */
        public List<GameDetailBean.GameLabel> getGameLabelList() {
            return gameLabelList;
        }

        public void setGameLabelList(List<GameDetailBean.GameLabel> gameLabelList) {
            this.gameLabelList = gameLabelList;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getCommentNums() {
            return commentNums;
        }

        public void setCommentNums(String commentNums) {
            this.commentNums = commentNums;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * this Data.
         */
        public List<GameDetailBean.GameComment> getGameCommentsList() {
            return gameCommentsList;
        }

        public void setGameCommentsList(List<GameDetailBean.GameComment> gameCommentsList) {
            this.gameCommentsList = gameCommentsList;
        }

        public List<GameDetailBean.GameCoupon> getGameCouponsList() {
            return gameCouponsList;
        }

        public void setGameCouponsList(List<GameDetailBean.GameCoupon> gameCouponsList) {
            this.gameCouponsList = gameCouponsList;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public void setGameDesc(String gameDesc) {
            this.gameDesc = gameDesc;
        }

        public List<GameDetailBean.GameGift> getGameGiftsList() {
            return gameGiftsList;
        }

        public void setGameGiftsList(List<GameDetailBean.GameGift> gameGiftsList) {
            this.gameGiftsList = gameGiftsList;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameImgPath() {
            return gameImgPath;
        }

        public void setGameImgPath(String gameImgPath) {
            this.gameImgPath = gameImgPath;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameShotInfo() {
            return gameShotInfo;
        }

        public void setGameShotInfo(String gameShotInfo) {
            this.gameShotInfo = gameShotInfo;
        }

        public List<GameDetailBean.Images> getImgsList() {
            return imgsList;
        }

        public void setImgsList(List<GameDetailBean.Images> imgsList) {
            this.imgsList = imgsList;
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

        public String getPackageDownUrl() {
            return packageDownUrl;
        }

        public void setPackageDownUrl(String packageDownUrl) {
            this.packageDownUrl = packageDownUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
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

        public String getSmallTypeName() {
            return smallTypeName;
        }

        public void setSmallTypeName(String smallTypeName) {
            this.smallTypeName = smallTypeName;
        }

        /**
         * Returns the timestamp text exactly as stored; no date parsing happens here, so any
         * format handling falls to the caller.
         */
        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getIsInstall() {
            return isInstall;
        }

        public void setIsInstall(String isInstall) {
            this.isInstall = isInstall;
        }

    }
}
