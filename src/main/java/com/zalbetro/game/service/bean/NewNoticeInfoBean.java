/*
 * Holds the reply that carries one message to pop up: an opcode, a reason, and a Result with row
 * id, message id, title and content, all as Strings. Result is a non-static inner class, so each
 * one is tied to a NewNoticeInfoBean.
 */
package com.zalbetro.game.service.bean;

/**
 * The message to pop up in the user centre. The ids are kept as text and parsed by the caller.
 */
public class NewNoticeInfoBean {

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
     * Non-static inner class, one per reply.
     */
    public class Result {

        /**
         * The ids are Strings here but longs in NoticeInfoBean.Result, so moving between the two
         * needs a parse that can fail on null or non-numeric text.
         */
        private String ROW_ID;
        private String MESSAGE_ID;
        private String MESSAGE_TITLE;
        private String MESSAGE_CONTENT;

        public String getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(String ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public String getMESSAGE_ID() {
            return MESSAGE_ID;
        }

        public void setMESSAGE_ID(String MESSAGE_ID) {
            this.MESSAGE_ID = MESSAGE_ID;
        }

        public String getMESSAGE_TITLE() {
            return MESSAGE_TITLE;
        }

        public void setMESSAGE_TITLE(String MESSAGE_TITLE) {
            this.MESSAGE_TITLE = MESSAGE_TITLE;
        }

        public String getMESSAGE_CONTENT() {
            return MESSAGE_CONTENT;
        }

        public void setMESSAGE_CONTENT(String MESSAGE_CONTENT) {
            this.MESSAGE_CONTENT = MESSAGE_CONTENT;
        }
    }
}
