/*
 * Holds an opcode and one nested Result with three upper-case string fields, PROMPT_TITLE,
 * BASIS_SOURCE_ID and PROMPT_CONTENT. All accessors pass values through unchanged, so a missing
 * result or field reads back as null.
 */
package com.zalbetro.game.service.bean;

public class OrderPrompBean {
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

    /**
     * Inner class; creating one needs an enclosing OrderPrompBean, as in bean.new Result().
     */
    public class Result {
        private String PROMPT_TITLE;
        private String BASIS_SOURCE_ID;
        private String PROMPT_CONTENT;

        public String getPROMPT_TITLE() {
            return PROMPT_TITLE;
        }

        public void setPROMPT_TITLE(String PROMPT_TITLE) {
            this.PROMPT_TITLE = PROMPT_TITLE;
        }

        public String getBASIS_SOURCE_ID() {
            return BASIS_SOURCE_ID;
        }

        public void setBASIS_SOURCE_ID(String BASIS_SOURCE_ID) {
            this.BASIS_SOURCE_ID = BASIS_SOURCE_ID;
        }

        public String getPROMPT_CONTENT() {
            return PROMPT_CONTENT;
        }

        public void setPROMPT_CONTENT(String PROMPT_CONTENT) {
            this.PROMPT_CONTENT = PROMPT_CONTENT;
        }
    }
}
