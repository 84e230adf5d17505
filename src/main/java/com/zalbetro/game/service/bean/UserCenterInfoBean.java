/*
 * Carries a user account name and three int flags with a status code, as bare getter/setter pairs.
 * The flags read 0 until set.
 */
package com.zalbetro.game.service.bean;

public class UserCenterInfoBean {

	private String opcode;
	private String userAccount;
	/**
	 * The flags are ints, not booleans, so any value, not just 0 or 1, is stored as given.
	 */
	private int realFlag;
	private int payPwdFlag;
	private int payAccountFlag;
	
	public String getOpcode() {
		return opcode;
	}
	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public int getRealFlag() {
		return realFlag;
	}
	public void setRealFlag(int realFlag) {
		this.realFlag = realFlag;
	}
	public int getPayPwdFlag() {
		return payPwdFlag;
	}
	public void setPayPwdFlag(int payPwdFlag) {
		this.payPwdFlag = payPwdFlag;
	}
	public int getPayAccountFlag() {
		return payAccountFlag;
	}
	public void setPayAccountFlag(int payAccountFlag) {
		this.payAccountFlag = payAccountFlag;
	}
	
}
