/*
 * Models a first-page response: an opcode and msg, a list of Result sections that each carry their
 * own list of GameMap entries, and a separate list of AppBanner items. AppBanner is a static
 * nested class and can be built on its own, while Result and GameMap are inner classes that need
 * an enclosing FirstPageBean instance to be created. Every accessor only stores or returns the
 * reference it is given, so a list passed in or out is shared rather than copied, and an unset
 * list is null.
 */
package com.zalbetro.game.service.bean;

import java.util.ArrayList;
import java.util.List;

public class FirstPageBean {

    private String opcode;
    private String msg;
    private List<FirstPageBean.Result> result;
    /**
     * Typed as ArrayList rather than List, so setAppBanner rejects other List implementations at
     * compile time.
     */
    private ArrayList<AppBanner> appBanner;

    public ArrayList<FirstPageBean.AppBanner> getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(ArrayList<FirstPageBean.AppBanner> appBanner) {
        this.appBanner = appBanner;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FirstPageBean.Result> getResult() {
        return result;
    }

    public void setResult(List<FirstPageBean.Result> result) {
        this.result = result;
    }

    /**
     * Static, unlike Result and GameMap; its fields are public, so code may bypass the accessors,
     * and both routes read and write the same storage.
     */
    public static class AppBanner {

        public String MAP_NAME;
        public String JUMP_TYPE;
        public String MAP_ADDRESS;
        public String JUMP_DETAILS;
        /**
         * The row id is kept as a String here, while GameMap.ROW_ID is a long, so comparing the
         * two needs a conversion.
         */
        public String gameRowId;

        public String getGameRowId() {
            return gameRowId;
        }

        public void setGameRowId(String gameRowId) {
            this.gameRowId = gameRowId;
        }

        public String getMAP_ADDRESS() {
            return MAP_ADDRESS;
        }

        public void setMAP_ADDRESS(String MAP_ADDRESS) {
            this.MAP_ADDRESS = MAP_ADDRESS;
        }

        public String getMAP_NAME() {
            return MAP_NAME;
        }

        public void setMAP_NAME(String MAP_NAME) {
            this.MAP_NAME = MAP_NAME;
        }

        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public void setJUMP_TYPE(String JUMP_TYPE) {
            this.JUMP_TYPE = JUMP_TYPE;
        }

        public String getJUMP_DETAILS() {
            return JUMP_DETAILS;
        }

        public void setJUMP_DETAILS(String JUMP_DETAILS) {
            this.JUMP_DETAILS = JUMP_DETAILS;
        }
    }

    /**
     * One page section: picture, recommendType and titleName describe it, and gameMap holds its
     * entries, stored exactly as given, whether null or empty.
     */
    public class Result {

        private String picture;
        private String recommendType;
        private String titleName;
        private List<FirstPageBean.GameMap> gameMap;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public List<FirstPageBean.GameMap> getGameMap() {
            return gameMap;
        }

        public void setGameMap(List<FirstPageBean.GameMap> gameMap) {
            this.gameMap = gameMap;
        }
    }

    /**
     * One game entry inside a Result section; as an inner class it holds an implicit reference to
     * its FirstPageBean.
     */
    public class GameMap {

        /**
         * discount is a String like the other descriptive fields, so any numeric use requires
         * parsing by the caller.
         */
        private String discount;
        private String GAME_ICON;
        private String GAME_LABEL;
        private String GAME_NAME;
        private String GAME_SIZE;
        /**
         * The three ids are primitive long, so missing values read as 0, whereas HOME_PAGE_FLAG
         * and ORDER_NUM are boxed Integer and can be null.
         */
        private long ROW_ID;
        private long HOME_PAGE_ROW_ID;
        private long GAME_MATERIAL_ID;
        /**
         * Unboxing a null Integer into an int throws NullPointerException, so check for null
         * before arithmetic or assignment to an int.
         */
        private Integer HOME_PAGE_FLAG;
        private Integer ORDER_NUM;

        public String getGAME_SIZE() {
            return GAME_SIZE;
        }

        public void setGAME_SIZE(String GAME_SIZE) {
            this.GAME_SIZE = GAME_SIZE;
        }

        public long getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(long ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public long getHOME_PAGE_ROW_ID() {
            return HOME_PAGE_ROW_ID;
        }

        public void setHOME_PAGE_ROW_ID(long HOME_PAGE_ROW_ID) {
            this.HOME_PAGE_ROW_ID = HOME_PAGE_ROW_ID;
        }

        public long getGAME_MATERIAL_ID() {
            return GAME_MATERIAL_ID;
        }

        public void setGAME_MATERIAL_ID(long GAME_MATERIAL_ID) {
            this.GAME_MATERIAL_ID = GAME_MATERIAL_ID;
        }

        public Integer getHOME_PAGE_FLAG() {
            return HOME_PAGE_FLAG;
        }

        public void setHOME_PAGE_FLAG(Integer HOME_PAGE_FLAG) {
            this.HOME_PAGE_FLAG = HOME_PAGE_FLAG;
        }

        public Integer getORDER_NUM() {
            return ORDER_NUM;
        }

        public void setORDER_NUM(Integer ORDER_NUM) {
            this.ORDER_NUM = ORDER_NUM;
        }

        public String getGAME_NAME() {
            return GAME_NAME;
        }

        public void setGAME_NAME(String GAME_NAME) {
            this.GAME_NAME = GAME_NAME;
        }

        public String getGAME_ICON() {
            return GAME_ICON;
        }

        public void setGAME_ICON(String GAME_ICON) {
            this.GAME_ICON = GAME_ICON;
        }

        public String getGAME_PHRASE() {
            return GAME_PHRASE;
        }

        public void setGAME_PHRASE(String GAME_PHRASE) {
            this.GAME_PHRASE = GAME_PHRASE;
        }

        /**
         * Declared after its accessors; Java resolves members regardless of order, so the getter
         * and setter above use this field.
         */
        private String GAME_PHRASE;

        public String getGAME_LABEL() {
            return GAME_LABEL;
        }

        public void setGAME_LABEL(String GAME_LABEL) {
            this.GAME_LABEL = GAME_LABEL;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
