/*
 * Holds an opcode, gameUrl and reason at the top level and a single nested Result with
 * GAME_ROW_ID, HZ_SOURCE_NO_ID and GAME_URL. Unlike GameDetailBeanHZ, no getter here replaces
 * null, so every unset field and an unset result read back as null.
 */
package com.zalbetro.game.service.bean;

public class GameDetailByHzGameBean {

    private String opcode;
    private String gameUrl;
    private String reason;
    private Result result;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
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
     * Inner class, so a new instance needs an enclosing bean, as in bean.new Result(); its
     * GAME_URL is stored apart from the outer gameUrl, and nothing copies one to the other.
     */
    public class Result {
        private String GAME_ROW_ID;
        private String HZ_SOURCE_NO_ID;
        private String GAME_URL;

        public String getGAME_ROW_ID() {
            return GAME_ROW_ID;
        }

        public void setGAME_ROW_ID(String GAME_ROW_ID) {
            this.GAME_ROW_ID = GAME_ROW_ID;
        }

        public String getHZ_SOURCE_NO_ID() {
            return HZ_SOURCE_NO_ID;
        }

        public void setHZ_SOURCE_NO_ID(String HZ_SOURCE_NO_ID) {
            this.HZ_SOURCE_NO_ID = HZ_SOURCE_NO_ID;
        }

        public String getGAME_URL() {
            return GAME_URL;
        }

        public void setGAME_URL(String GAME_URL) {
            this.GAME_URL = GAME_URL;
        }
    }
}
