/*
 * Holds one page of invited users: an opcode, a reason, a total kept as text, and a list of Result
 * rows, each with an account and its registration time.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

/**
 * One page of the users this player invited, with the total as text.
 */
public class CustomerInfoBean {

    private String opcode;
    private String reason;
    /**
     * This is a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String myUserTotal;
    private List<Result> result;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMyUserTotal() {
        return myUserTotal;
    }

    public void setMyUserTotal(String myUserTotal) {
        this.myUserTotal = myUserTotal;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, one per invited user.
     */
    public class Result {

        /**
         * The upper-case field names set the getter and setter names other code calls, so renaming
         * a field changes its accessors too.
         */
        private String USER_ACCOUNT;
        private String REG_TIME;

        public String getUSER_ACCOUNT() {
            return USER_ACCOUNT;
        }

        public void setUSER_ACCOUNT(String USER_ACCOUNT) {
            this.USER_ACCOUNT = USER_ACCOUNT;
        }

        public String getREG_TIME() {
            return REG_TIME;
        }

        public void setREG_TIME(String REG_TIME) {
            this.REG_TIME = REG_TIME;
        }
    }
}
