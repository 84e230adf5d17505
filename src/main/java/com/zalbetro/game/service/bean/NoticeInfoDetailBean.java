/*
 * Holds the reply with one notice's detail: an opcode, a reason, and a Result with title, content
 * and creation time. Result is a non-static inner class.
 */
package com.zalbetro.game.service.bean;

/**
 * One notice's detail: title, content and time.
 */
public class NoticeInfoDetailBean {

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

        private String messageTitle;
        private String messageContent;
        /**
         * Kept as text with no format enforced here, so code that shows or parses it must cope
         * with whatever string arrives, including null.
         */
        private String createTime;

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
