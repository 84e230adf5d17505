package com.zalbetro.game.service.bean;

/**
 * Plain reply of the password and withdrawal-account requests: a status code and a reason text.
 */
public class PasswordBean {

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
