/*
 * Holds an opcode and one nested DisCountMap carrying disCount, rechargeDiscount, isTip and an int
 * firstOrContinueRechargeFlag. No accessor converts or checks its value, so getDisCountMap returns
 * null until set.
 */
package com.zalbetro.game.service.bean;

public class PlayerUserAccountRightBean {

    private String opcode;
    private DisCountMap disCountMap;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public DisCountMap getDisCountMap() {
        return disCountMap;
    }

    public void setDisCountMap(DisCountMap disCountMap) {
        this.disCountMap = disCountMap;
    }

    /**
     * Inner class, so it needs an enclosing bean to be created; disCount and rechargeDiscount are
     * kept as separate strings, and neither is derived from the other here.
     */
    public class DisCountMap {
        private String disCount;
        private String rechargeDiscount;
        /**
         * Primitive int, so it reads 0 until set, and an explicit 0 looks the same as unset.
         */
        private int firstOrContinueRechargeFlag;
        private String isTip;

        /**
         * isTip is held as a String rather than a boolean; the class never parses it.
         */
        public String getIsTip() {
            return isTip;
        }

        public void setIsTip(String isTip) {
            this.isTip = isTip;
        }

        public String getRechargeDiscount() {
            return rechargeDiscount;
        }

        public void setRechargeDiscount(String rechargeDiscount) {
            this.rechargeDiscount = rechargeDiscount;
        }

        public int getFirstOrContinueRechargeFlag() {
            return firstOrContinueRechargeFlag;
        }

        public void setFirstOrContinueRechargeFlag(int firstOrContinueRechargeFlag) {
            this.firstOrContinueRechargeFlag = firstOrContinueRechargeFlag;
        }

        public String getDisCount() {
            return disCount;
        }

        public void setDisCount(String disCount) {
            this.disCount = disCount;
        }
    }
}
