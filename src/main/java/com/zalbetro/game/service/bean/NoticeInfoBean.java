/*
 * Holds one page of notices: an opcode, a reason and a list of Result rows. Each row is a notice
 * with row id, message id, title, content and read flag. Result is a non-static inner class, so
 * each row belongs to a NoticeInfoBean instance.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

/**
 * One page of the player's notices.
 */
public class NoticeInfoBean {

    private String opcode;
    private String reason;
    /**
     * Null until set, so an unset list and an empty page are different states for callers.
     */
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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, one per notice. lookFlag 0 means not read yet.
     */
    public class Result {

        /**
         * The ids are longs here, while NewNoticeInfoBean keeps the same kind of ids as Strings.
         */
        private long rowId;
        private long messageId;
        private String messageTitle;
        private String messageContent;
        /**
         * An int, so a missing value reads as 0, which counts as not read.
         */
        private int lookFlag;

        public long getRowId() {
            return rowId;
        }

        public void setRowId(long rowId) {
            this.rowId = rowId;
        }

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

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

        public int getLookFlag() {
            return lookFlag;
        }

        public void setLookFlag(int lookFlag) {
            this.lookFlag = lookFlag;
        }
    }
}
