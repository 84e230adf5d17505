/*
 * Holds a status code, a reason text, a link string and a picture URL, each stored and returned
 * unchanged with no null handling.
 */
package com.zalbetro.game.service.bean;

public class UserEarnTgUrlBean {

	private String opcode;
	private String reason;
	/**
	 * A single String despite the plural name; this bean does no splitting into separate links.
	 */
	private String tgLinks;
	private String appSharePictUrl;

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public String getTgLinks() {
		return tgLinks;
	}

	public void setTgLinks(String tgLinks) {
		this.tgLinks = tgLinks;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAppSharePictUrl() {
		return appSharePictUrl;
	}

	public void setAppSharePictUrl(String appSharePictUrl) {
		this.appSharePictUrl = appSharePictUrl;
	}

}
