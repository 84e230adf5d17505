/*
 * Holds a wallet view: a status code, an account balance and a list of trade records. Each Result
 * row stores a related order number, int trade type and out status, a creation time and an amount
 * as Strings, and a trade name. The balance and the rows are set independently, and nothing here
 * derives one from the other.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class WalletListBean {
	
	private String opcode;

	/**
	 * A float keeps about seven significant digits, so for example 123456789f is stored as
	 * 123456792.
	 */
	private float accountBalance;
	private List<Result> result;
	
	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}
	
	public float getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(float accountBalance) {
		this.accountBalance = accountBalance;
	}
	
	public List<Result> getResult() {
		return result;
	}

	public void setResult(List<Result> result) {
		this.result = result;
	}
	
	
	public class Result {
		private String RELATION_ORDER_NO;
		private int TRADE_TYPE;
		/**
		 * Time and amount are text, so no date parsing or arithmetic happens here, and sorting
		 * these strings gives time order only when every value uses the same fixed-width format.
		 */
		private String CREATE_TIME;
		private String TRADE_MONEY;
		private String tradeName;
		private int OUT_STATUS;
		
		public int getTRADE_TYPE() {
			return TRADE_TYPE;
		}

		public void setTRADE_TYPE(int tRADE_TYPE) {
			TRADE_TYPE = tRADE_TYPE;
		}
		
		public String getCREATE_TIME() {
			return CREATE_TIME;
		}
		public void setCREATE_TIME(String cREATE_TIME) {
			CREATE_TIME = cREATE_TIME;
		}
		
		public String getTRADE_MONEY() {
			return TRADE_MONEY;
		}
		public void setTRADE_MONEY(String tRADE_MONEY) {
			TRADE_MONEY = tRADE_MONEY;
		}
		
		public String getTradeName() {
			return tradeName;
		}
		public void setTradeName(String tradeName) {
			this.tradeName = tradeName;
		}
		public int getOUT_STATUS() {
			return OUT_STATUS;
		}
		public void setOUT_STATUS(int oUT_STATUS) {
			OUT_STATUS = oUT_STATUS;
		}
		public String getRELATION_ORDER_NO() {
			return RELATION_ORDER_NO;
		}
		public void setRELATION_ORDER_NO(String rELATION_ORDER_NO) {
			RELATION_ORDER_NO = rELATION_ORDER_NO;
		}
	}

}
