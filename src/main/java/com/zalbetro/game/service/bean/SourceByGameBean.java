/*
 * Describes the recharge sources for one game: two minimum-amount limits, a status code and a list
 * of Reault rows, one per source. Each row carries ids, name, icon, type, URL, first-time and
 * repeat discounts and several flags. Unlike the other beans here, the outer fields are public, so
 * they can be read or written directly as well as through the accessors. The gameUrl, sourceIcon
 * and both discount getters turn a null field into "", and every other getter returns its field as
 * stored.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class SourceByGameBean {
	/**
	 * Both limits are Strings, so nothing here parses them, and comparing an amount against them
	 * needs a numeric conversion first.
	 */
	public String discountRechargeMinMoneyLimit;
	public String extractRechargeMinMoneyLimit;
	public String opcode;
	/**
	 * Public and unguarded, so direct writes bypass setResult and the list may be null.
	 */
	public List<Reault> result;

	public String getDiscountRechargeMinMoneyLimit() {
		return discountRechargeMinMoneyLimit;
	}

	public void setDiscountRechargeMinMoneyLimit(String discountRechargeMinMoneyLimit) {
		this.discountRechargeMinMoneyLimit = discountRechargeMinMoneyLimit;
	}

	public String getExtractRechargeMinMoneyLimit() {
		return extractRechargeMinMoneyLimit;
	}

	public void setExtractRechargeMinMoneyLimit(String extractRechargeMinMoneyLimit) {
		this.extractRechargeMinMoneyLimit = extractRechargeMinMoneyLimit;
	}

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public List<Reault> getResult() {
		return result;
	}

	public void setResult(List<Reault> result) {
		this.result = result;
	}

	/**
	 * Reault is a non-static inner class, so each row is created through a SourceByGameBean
	 * instance, as in bean.new Reault().
	 */
	public class Reault {

		private String gameUrl;
		private String sourceAgainDiscount;
		private String sourceFirstDiscount;
		/**
		 * hzSourceId is an int while hzSourceNoId is a String; the two are set independently and
		 * never kept in step here.
		 */
		private int hzSourceId;
		private String sourceName;
		private int gameRowId;
		/**
		 * These have the same names and int type as the flags in RechargeGameHistoryBean, but
		 * nothing here copies values between the two beans.
		 */
		private int extractOrderFlag;
		private int checkRechargeAccount;
		private String sourceIcon;
		private String sourceType;
		private int basisSourceId;
		private String packageFlag;
		private String hzSourceNoId;
		private String whiteListFlag;

		public String getWhiteListFlag() {
			return whiteListFlag;
		}

		public void setWhiteListFlag(String whiteListFlag) {
			this.whiteListFlag = whiteListFlag;
		}

		public int getBasisSourceId() {
			return basisSourceId;
		}

		public void setBasisSourceId(int basisSourceId) {
			this.basisSourceId = basisSourceId;
		}

		public String getHzSourceNoId() {
			return hzSourceNoId;
		}

		public void setHzSourceNoId(String hzSourceNoId) {
			this.hzSourceNoId = hzSourceNoId;
		}

		public String getSourceType() {
			return sourceType;
		}

		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}

		public String getPackageFlag() {
			return packageFlag;
		}

		public void setPackageFlag(String packageFlag) {
			this.packageFlag = packageFlag;
		}

		public String getSourceAgainDiscount() {
			// Only the getter maps null to ""; the setter stores null as given, so after
			// setSourceAgainDiscount(null) the field is null but this returns "", and an unset
			// discount cannot be told from an empty one.
			return sourceAgainDiscount == null?"":sourceAgainDiscount;
		}

		public void setSourceAgainDiscount(String sourceAgainDiscount) {
			this.sourceAgainDiscount = sourceAgainDiscount;
		}

		public String getSourceFirstDiscount() {
			// The same null-to-"" rule applies to the first-time discount.
			return sourceFirstDiscount== null?"":sourceFirstDiscount;
		}

		public void setSourceFirstDiscount(String sourceFirstDiscount) {
			this.sourceFirstDiscount = sourceFirstDiscount;
		}

		public int getHzSourceId() {
			return hzSourceId;
		}

		public void setHzSourceId(int hzSourceId) {
			this.hzSourceId = hzSourceId;
		}

		public String getSourceName() {
			return sourceName;
		}

		public void setSourceName(String sourceName) {
			this.sourceName = sourceName;
		}

		public int getGameRowId() {
			return gameRowId;
		}

		public void setGameRowId(int gameRowId) {
			this.gameRowId = gameRowId;
		}

		public int getExtractOrderFlag() {
			return extractOrderFlag;
		}

		public void setExtractOrderFlag(int extractOrderFlag) {
			this.extractOrderFlag = extractOrderFlag;
		}

		public int getCheckRechargeAccount() {
			return checkRechargeAccount;
		}

		public void setCheckRechargeAccount(int checkRechargeAccount) {
			this.checkRechargeAccount = checkRechargeAccount;
		}

		public String getSourceIcon() {
			// A missing icon comes back as "", so callers should test isEmpty() rather than null.
			return sourceIcon == null? "" : sourceIcon;
		}

		public void setSourceIcon(String sourceIcon) {
			this.sourceIcon = sourceIcon;
		}

		public String getGameUrl() {
			// A missing URL also comes back as "", never null.
			return gameUrl == null? "":gameUrl;
		}

		public void setGameUrl(String gameUrl) {
			this.gameUrl = gameUrl;
		}
	};
}
