/*
 * Holds a login reply: an opcode and a reason, plus one Result with the session, account, identity
 * number, real name and pay-password flag. Result is an inner class, so it can only be created
 * through an enclosing LoginBean.
 */
package com.zalbetro.game.service.bean;

/**
 * Login reply: the session and the account's details in one Result.
 */
public class LoginBean {

    private String opcode;
    private String reason;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, one per reply. payFlag 0 means no pay password is set.
     */
    public class Result {

        /**
         * Null on a new object, like every other String field here, until a setter or the parsed
         * reply fills it.
         */
        private String session;
        private String userAccount;
        private String idNum;
        private String realName;
        /**
         * An int, so a missing value reads as 0, which looks the same as having no pay password
         * set.
         */
        private int payFlag;

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }
    }
}
