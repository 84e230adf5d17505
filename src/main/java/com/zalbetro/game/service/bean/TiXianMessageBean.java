package com.zalbetro.game.service.bean;

/**
 * Reply to a withdrawal (提现) request: a status code and a reason text.
 */
public class TiXianMessageBean {

    private String opcode;
    private String reason;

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
}
