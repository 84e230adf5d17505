/*
 * Holds a version-check reply: an opcode, a reason, and a Result with download link, update notes
 * and update type, all Strings. Result is a non-static inner class tied to its NewVersionBean.
 */
package com.zalbetro.game.service.bean;

/**
 * Version check reply. An empty downloadLink means no update; updateType "1" forces it.
 */
public class NewVersionBean {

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
     * Non-static inner class holding the new version's link, text and type.
     */
    public class Result {

        /**
         * Null and empty are different values: a link missing from the reply stays null and needs
         * its own check before the empty-means-no-update rule applies.
         */
        private String downloadLink;
        private String updateContent;
        /**
         * Compared as text: only the string "1" marks a forced update, and any other value,
         * including null, means it is not forced.
         */
        private String updateType;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }
    }
}
