/*
 * Holds a player's account summary: a status code, account name, balance, head icon, order count
 * and two boolean message flags. All are bare getter/setter pairs, and the primitive fields read 0
 * or false until set.
 */
package com.zalbetro.game.service.bean;

public class UserCenterBean {

	private String opcode;
	private String playerAccount; 
	/**
	 * A double is binary floating point, so for example 0.1 + 0.2 gives 0.30000000000000004 when
	 * amounts are added.
	 */
	private double balance;
	private String playerHeadIcon;
	private int orderCount;
	/**
	 * The two booleans are independent; setting one never changes the other.
	 */
	private boolean messageFlag;
	private boolean messageFlagState;
	
	
	
	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public String getPlayerHeadIcon() {
		return playerHeadIcon;
	}

	/**
	 * The parameter is named playerHead, but the value is stored in playerHeadIcon.
	 */
	public void setPlayerHeadIcon(String playerHead) {
		this.playerHeadIcon = playerHead;
	}

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public String getPlayerAccount() {
		return playerAccount;
	}

	public void setPlayerAccount(String playerAccount) {
		this.playerAccount = playerAccount;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public boolean isMessageFlag() {
		return messageFlag;
	}

	public void setMessageFlag(boolean messageFlag) {
		this.messageFlag = messageFlag;
	}

	public boolean isMessageFlagState() {
		return messageFlagState;
	}

	public void setMessageFlagState(boolean messageFlagState) {
		this.messageFlagState = messageFlagState;
	}

}
