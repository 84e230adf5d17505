/*
 * Plain holder for an opcode and reason String plus two int values, payPwdFlag and errorNum; the
 * strings start null and the ints start at 0 until set.
 */
package com.zalbetro.game.service.bean;

public class CheckHzPayPwdBean {

	private String opcode;
	private String reason;
	private int payPwdFlag;
	private int errorNum;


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

	public int getPayPwdFlag() {
		return payPwdFlag;
	}

	public void setPayPwdFlag(int payPwdFlag) {
		this.payPwdFlag = payPwdFlag;
	}

	public int getErrorNum() {
		return errorNum;
	}

	public void setErrorNum(int errorNum) {
		this.errorNum = errorNum;
	}
}
