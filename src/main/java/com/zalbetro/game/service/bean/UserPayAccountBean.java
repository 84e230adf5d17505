/*
 * Wraps a list of payment account rows with a status code. Each Result row stores a name, a long
 * row id, an Integer bank id, a bank number String and a float tax rate. Result is a non-static
 * inner class, so each row is created through an outer instance.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class UserPayAccountBean {

	private String opcode;
	private List<Result> result;
	
	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public List<Result> getResult() {
		return result;
	}

	public void setResult(List<Result> result) {
		this.result = result;
	}

	public class Result {
		private String DIC_NAME;
		private long  ROW_ID;
		/**
		 * An Integer rather than an int, so getBANK_ID can return null, and unboxing that null
		 * into an int throws NullPointerException.
		 */
		private Integer BANK_ID;
		private String BANK_NO;
		/**
		 * The rate is stored exactly as given, with no range check.
		 */
		private float TAX_RATE;
		
		public String getDIC_NAME() {
			return DIC_NAME;
		}
		
		public void setDIC_NAME(String dIC_NAME) {
			DIC_NAME = dIC_NAME;
		}
		public long getROW_ID() {
			return ROW_ID;
		}
		public void setROW_ID(long rOW_ID) {
			ROW_ID = rOW_ID;
		}
		public Integer getBANK_ID() {
			return BANK_ID;
		}
		public void setBANK_ID(Integer bANK_ID) {
			BANK_ID = bANK_ID;
		}
		public String getBANK_NO() {
			return BANK_NO;
		}
		public void setBANK_NO(String bANK_NO) {
			BANK_NO = bANK_NO;
		}
		public float getTAX_RATE() {
			return TAX_RATE;
		}
		public void setTAX_RATE(float tAX_RATE) {
			TAX_RATE = tAX_RATE;
		}
		

	}
}
