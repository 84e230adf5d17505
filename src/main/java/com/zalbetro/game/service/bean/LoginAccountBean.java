/*
 * Holds an opcode and a boxed sendType, which reads back as null rather than 0 until setSendType
 * is called.
 */
package com.zalbetro.game.service.bean;

public class LoginAccountBean {
    private Integer sendType;
    private String opcode;

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }
}
