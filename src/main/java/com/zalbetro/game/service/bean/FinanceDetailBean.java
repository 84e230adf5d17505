/*
 * Holds an opcode and a single Result record of trade fields. Result is a non-static inner class,
 * so creating one needs an enclosing FinanceDetailBean instance, as in outer.new Result(). The
 * getters and setters only store and return values; nothing here validates a field or derives one
 * field from another.
 */
package com.zalbetro.game.service.bean;

public class FinanceDetailBean {

    private String opcode;
    private Result result;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    public class Result {

        /**
         * TRADE_TYPE is an int code while tradeTypeName is a separate String; nothing here keeps
         * the two in step.
         */
        private int TRADE_TYPE;
        private String CREATE_TIME;
        private String REMARK;
        /**
         * Both amounts are float primitives, so an unset amount reads as 0.0 rather than null;
         * TRADE_MONEY_AFTER is stored on its own, not computed from TRADE_MONEY.
         */
        private float TRADE_MONEY;
        private String tradeTypeName;
        private String RELATION_ORDER_NO;
        private float TRADE_MONEY_AFTER;
        /**
         * Primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int OUT_STATUS;

        public int getTRADE_TYPE() {
            return TRADE_TYPE;
        }

        public void setTRADE_TYPE(int TRADE_TYPE) {
            this.TRADE_TYPE = TRADE_TYPE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public float getTRADE_MONEY() {
            return TRADE_MONEY;
        }

        public void setTRADE_MONEY(float TRADE_MONEY) {
            this.TRADE_MONEY = TRADE_MONEY;
        }

        public float getTRADE_MONEY_AFTER() {
            return TRADE_MONEY_AFTER;
        }

        public void setTRADE_MONEY_AFTER(float TRADE_MONEY_AFTER) {
            this.TRADE_MONEY_AFTER = TRADE_MONEY_AFTER;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getOUT_STATUS() {
            return OUT_STATUS;
        }

        public void setOUT_STATUS(int OUT_STATUS) {
            this.OUT_STATUS = OUT_STATUS;
        }

        public String getRELATION_ORDER_NO() {
            return RELATION_ORDER_NO;
        }

        public void setRELATION_ORDER_NO(String RELATION_ORDER_NO) {
            this.RELATION_ORDER_NO = RELATION_ORDER_NO;
        }

        public String getTradeTypeName() {
            return tradeTypeName;
        }

        public void setTradeTypeName(String tradeTypeName) {
            this.tradeTypeName = tradeTypeName;
        }
    }
}
