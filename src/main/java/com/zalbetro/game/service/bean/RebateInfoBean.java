/*
 * Holds an opcode and one Result, which in turn holds a double totalTgAmount and a list of
 * DataList entries, each with a commissionAmount and a createTime string. Result and DataList are
 * both inner classes of RebateInfoBean, so each needs an enclosing RebateInfoBean instance.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class RebateInfoBean {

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
         * Stored as given; the class never sums the commissionAmount values, so entries of 1.5 and
         * 2.0 leave it at 0.0 unless setTotalTgAmount(3.5) is called.
         */
        private double totalTgAmount;
        private List<DataList> dataList;

        public double getTotalTgAmount() {
            return totalTgAmount;
        }

        public void setTotalTgAmount(double totalTgAmount) {
            this.totalTgAmount = totalTgAmount;
        }

        /**
         * Returns the stored list or null, with no empty fallback.
         */
        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }
    }

    public class DataList {
        private double commissionAmount;
        private String createTime;

        public double getCommissionAmount() {
            return commissionAmount;
        }

        public void setCommissionAmount(double commissionAmount) {
            this.commissionAmount = commissionAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
