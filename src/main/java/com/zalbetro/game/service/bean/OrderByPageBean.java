/*
 * Holds an opcode and a list of Result records, each describing one order with game, source,
 * account, amount, status and time fields. Getters and setters store and return values unchanged,
 * so getResult is null until set and each int or float field reads 0 until set. Fields and
 * accessors are interleaved in the source; their order has no effect on behaviour.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class OrderByPageBean {
    /**
     * Returns the stored list reference itself, with no empty-list fallback and no copy, so edits
     * through either reference are seen by both.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    private List<Result> result;
    private String opcode;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    /**
     * Non-static inner class, created through an enclosing OrderByPageBean as bean.new Result().
     */
    public class Result {
        public String getGameRowId() {
            return gameRowId;
        }

        public void setGameRowId(String gameRowId) {
            this.gameRowId = gameRowId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        private String gameRowId;
        private String gameName;
        private String basisSourceId;
        /**
         * rowId, status and orderType are primitive ints, so an unset value and an explicit 0 both
         * read back as 0.
         */
        private int rowId;
        private String orderNo;
        private int status;
        private int orderType;
        private String rechargeAccount;
        /**
         * The two amounts are separate floats; the class does not compute rechargeReallyAmount
         * from rechargeAmount or from any discount. Example: after setRechargeAmount(100) alone,
         * getRechargeReallyAmount still returns 0.0.
         */
        private float rechargeReallyAmount;
        private String createTime;
        private float rechargeAmount;
        /**
         * failReason is a plain string with no tie to status in this class; it is not cleared when
         * status changes.
         */
        private String failReason;

        public String getBasisSourceId() {
            return basisSourceId;
        }

        public void setBasisSourceId(String basisSourceId) {
            this.basisSourceId = basisSourceId;
        }


        public String getHzSourceName() {
            return hzSourceName;
        }

        public void setHzSourceName(String hzSourceName) {
            this.hzSourceName = hzSourceName;
        }

        /**
         * Declared after its accessors, which Java allows; like the other String fields it is null
         * until set.
         */
        private String hzSourceName;

        /**
         * Also an int that defaults to 0; it has no relation to orderType inside this class.
         */
        private int rechargeType;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getRechargeAccount() {
            return rechargeAccount;
        }

        public void setRechargeAccount(String rechargeAccount) {
            this.rechargeAccount = rechargeAccount;
        }

        public float getRechargeReallyAmount() {
            return rechargeReallyAmount;
        }

        public void setRechargeReallyAmount(float rechargeReallyAmount) {
            this.rechargeReallyAmount = rechargeReallyAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(int rechargeType) {
            this.rechargeType = rechargeType;
        }


        public float getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(float rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        private String gameIcon;
    }
}
