/*
 * Holds an opcode and msg pair plus a list of Result entries, each entry a flat record of
 * seventeen string fields. The outer getters for opcode and msg return the stored value as is,
 * while getResult and every getter on Result substitute an empty value for null, so callers
 * reading entries never get null from them. Result is a non-static inner class, so it is created
 * through an enclosing instance, as in bean.new Result(). Values go in through the setters and
 * come back unchanged apart from that null substitution.
 */
package com.zalbetro.game.service.bean;

import java.util.ArrayList;
import java.util.List;

public class GameDetailBeanHZ {
    private String opcode;
    private String msg;
    /**
     * Stays null until setResult is called; the getter hides that from readers but does not fill
     * the field.
     */
    private List<Result> result;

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

    /**
     * When no list was set, a fresh empty ArrayList is returned on each call and is not stored in
     * the field, so entries added to that returned list are lost; attach a list through setResult
     * first if the caller wants to fill it.
     */
    public List<Result> getResult() {
        return result == null ? new ArrayList<Result>() : result;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * through getResult; passing null brings back the empty-list fallback.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Each instance keeps a reference to the enclosing GameDetailBeanHZ. Field names and accessor
     * names match letter for letter, e.g. GAME_ROW_ID with getGAME_ROW_ID, and discount is the
     * only field spelled in lower case.
     */
    public class Result {
        private String GAME_FIRST_TYPE;
        private String GAME_ICON;
        private String GAME_LABEL;
        private String GAME_NAME;
        /**
         * The five picture fields are independent strings; none is derived from another, and any
         * that was never set reads back as "".
         */
        private String GAME_PICTURE_FIVE;
        private String GAME_PICTURE_FOUR;
        private String GAME_PICTURE_ONE;
        private String GAME_PICTURE_THREE;
        private String GAME_PICTURE_TWO;
        private String GAME_ROW_ID;
        private String GAME_SIZE;
        private String GAME_URL;
        private String GAME_VERSION;
        private String HZ_GAME_PACK_NAME;
        private String SOURCE_ICON;
        private String discount;
        private String COMMENT;

        /**
         * Like every getter in Result, maps a null field to "" and passes any other value through,
         * so a caller cannot tell an unset field from one set to "".
         */
        public String getCOMMENT() {
            return COMMENT == null ? "" : COMMENT;
        }

        /**
         * Accepts null; the getter then reads back "" for this field, as for all other Result
         * fields.
         */
        public void setCOMMENT(String COMMENT) {
            this.COMMENT = COMMENT;
        }

        public String getDiscount() {
            return discount == null ? "" : discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getGAME_FIRST_TYPE() {
            return GAME_FIRST_TYPE == null ? "" : GAME_FIRST_TYPE;
        }

        public void setGAME_FIRST_TYPE(String GAME_FIRST_TYPE) {
            this.GAME_FIRST_TYPE = GAME_FIRST_TYPE;
        }

        public String getGAME_ICON() {
            return GAME_ICON == null ? "" : GAME_ICON;
        }

        public void setGAME_ICON(String GAME_ICON) {
            this.GAME_ICON = GAME_ICON;
        }

        public String getGAME_LABEL() {
            return GAME_LABEL == null ? "" : GAME_LABEL;
        }

        public void setGAME_LABEL(String GAME_LABEL) {
            this.GAME_LABEL = GAME_LABEL;
        }

        public String getGAME_NAME() {
            return GAME_NAME == null ? "" : GAME_NAME;
        }

        public void setGAME_NAME(String GAME_NAME) {
            this.GAME_NAME = GAME_NAME;
        }

        public String getGAME_PICTURE_FIVE() {
            return GAME_PICTURE_FIVE == null ? "" : GAME_PICTURE_FIVE;
        }

        public void setGAME_PICTURE_FIVE(String GAME_PICTURE_FIVE) {
            this.GAME_PICTURE_FIVE = GAME_PICTURE_FIVE;
        }

        public String getGAME_PICTURE_FOUR() {
            return GAME_PICTURE_FOUR == null ? "" : GAME_PICTURE_FOUR;
        }

        public void setGAME_PICTURE_FOUR(String GAME_PICTURE_FOUR) {
            this.GAME_PICTURE_FOUR = GAME_PICTURE_FOUR;
        }

        public String getGAME_PICTURE_ONE() {
            return GAME_PICTURE_ONE == null ? "" : GAME_PICTURE_ONE;
        }

        public void setGAME_PICTURE_ONE(String GAME_PICTURE_ONE) {
            this.GAME_PICTURE_ONE = GAME_PICTURE_ONE;
        }

        public String getGAME_PICTURE_THREE() {
            return GAME_PICTURE_THREE == null ? "" : GAME_PICTURE_THREE;
        }

        public void setGAME_PICTURE_THREE(String GAME_PICTURE_THREE) {
            this.GAME_PICTURE_THREE = GAME_PICTURE_THREE;
        }

        public String getGAME_PICTURE_TWO() {
            return GAME_PICTURE_TWO == null ? "" : GAME_PICTURE_TWO;
        }

        public void setGAME_PICTURE_TWO(String GAME_PICTURE_TWO) {
            this.GAME_PICTURE_TWO = GAME_PICTURE_TWO;
        }

        public String getGAME_ROW_ID() {
            return GAME_ROW_ID == null ? "" : GAME_ROW_ID;
        }

        public void setGAME_ROW_ID(String GAME_ROW_ID) {
            this.GAME_ROW_ID = GAME_ROW_ID;
        }

        public String getGAME_SIZE() {
            return GAME_SIZE == null ? "" : GAME_SIZE;
        }

        public void setGAME_SIZE(String GAME_SIZE) {
            this.GAME_SIZE = GAME_SIZE;
        }

        public String getGAME_URL() {
            return GAME_URL == null ? "" : GAME_URL;
        }

        public void setGAME_URL(String GAME_URL) {
            this.GAME_URL = GAME_URL;
        }

        public String getGAME_VERSION() {
            return GAME_VERSION == null ? "" : GAME_VERSION;
        }

        public void setGAME_VERSION(String GAME_VERSION) {
            this.GAME_VERSION = GAME_VERSION;
        }

        public String getHZ_GAME_PACK_NAME() {
            return HZ_GAME_PACK_NAME == null ? "" : HZ_GAME_PACK_NAME;
        }

        public void setHZ_GAME_PACK_NAME(String HZ_GAME_PACK_NAME) {
            this.HZ_GAME_PACK_NAME = HZ_GAME_PACK_NAME;
        }

        public String getSOURCE_ICON() {
            return SOURCE_ICON == null ? "" : SOURCE_ICON;
        }

        public void setSOURCE_ICON(String SOURCE_ICON) {
            this.SOURCE_ICON = SOURCE_ICON;
        }
    }
}
