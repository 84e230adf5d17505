/*
 * Wraps one game detail record, not a list, with a status code. Its Result holds a game row id, a
 * user id, a name and a comment as Strings. Result is a non-static inner class, so it is created
 * through an outer instance.
 */
package com.zalbetro.game.service.bean;

public class WapFindGameDetailBean {

	private String opcode;
	/**
	 * Null until set, so getResult().getGAME_NAME() throws if no result was stored.
	 */
	private Result result;

	public String getOpcode() {
		return opcode;
	}
	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public class Result{
		private String GAME_ROW_ID;
		private String HZ_USER_ID;
		private String GAME_NAME;
		private String COMMENT;
		
		public String getGAME_ROW_ID() {
			return GAME_ROW_ID;
		}
		/**
		 * The parameter name differs from the field, but the value lands in GAME_ROW_ID and is
		 * read back by getGAME_ROW_ID.
		 */
		public void setGAME_ROW_ID(String HZ_GAME_ROW_ID) {
			this.GAME_ROW_ID = HZ_GAME_ROW_ID;
		}
		public String getHZ_USER_ID() {
			return HZ_USER_ID;
		}
		public void setHZ_USER_ID(String hZ_USER_ID) {
			HZ_USER_ID = hZ_USER_ID;
		}
		public String getGAME_NAME() {
			return GAME_NAME;
		}
		public void setGAME_NAME(String gAME_NAME) {
			GAME_NAME = gAME_NAME;
		}
		public String getCOMMENT() {
			return COMMENT;
		}
		public void setCOMMENT(String cOMMENT) {
			COMMENT = cOMMENT;
		}
	}
}
