package com.zalbetro.game.service.bean;

/**
 * Whether the slide captcha must be passed before an SMS code is sent (state true).
 */
public class SlideStateBean {

    private String opcode;
    private String reason;
    private boolean state;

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

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
