/*
 * Pairs a status code with an int account flag that reads 0 until set. The class name starts lower
 * case, so references must spell it exactly as checkTxAccountBean.
 */
package com.zalbetro.game.service.bean;

public class checkTxAccountBean {

	private String opcode;
	private int txAccountFlag;
	
	public String getOpcode() {
		return opcode;
	}
	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}
	public int getTxAccountFlag() {
		return txAccountFlag;
	}
	public void setTxAccountFlag(int txAccountFlag) {
		this.txAccountFlag = txAccountFlag;
	}
}
