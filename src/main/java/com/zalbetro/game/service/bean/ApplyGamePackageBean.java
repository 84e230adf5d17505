/*
 * Plain holder for an opcode, a reason text and a game URL, each a String that stays null until
 * its setter is called.
 */
package com.zalbetro.game.service.bean;

public class ApplyGamePackageBean {

	private String opcode;
	private String reason;

	private String gameUrl;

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

	public String getGameUrl() {
		return gameUrl;
	}

	public void setGameUrl(String gameUrl) {
		this.gameUrl = gameUrl;
	}
}
