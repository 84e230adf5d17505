/*
 * Holds a game search response: a status code, a message and a list of matching games. Each Result
 * row stores a game row id, a source id, name, icon, phrase, label and discount as Strings, with
 * no conversion or checks. Result is a non-static inner class, so rows can only be created through
 * a SearchGamesBean instance.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class SearchGamesBean {

	private String opcode;
	private String msg;
	/**
	 * Null until setResult is called; getResult hands back the same list object, not a copy.
	 */
	private List<Result> result;

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<Result> getResult() {
		return result;
	}

	public void setResult(List<Result> result) {
		this.result = result;
	}

	public class Result {
		/**
		 * Ids here are Strings while SourceByGameBean holds gameRowId as an int, so comparing them
		 * means converting one side first.
		 */
		private String GAME_ROW_ID;
		private String HZ_SOURCE_ID;
		private String GAME_NAME;
		private String GAME_ICON;
		private String GAME_PHRASE;
		private String GAME_LABEL;
		private String discount;

		public String getGAME_ROW_ID() {
			return GAME_ROW_ID;
		}

		public void setGAME_ROW_ID(String game_row_id) {
			GAME_ROW_ID = game_row_id;
		}

		public String getHZ_SOURCE_ID() {
			return HZ_SOURCE_ID;
		}

		public void setHZ_SOURCE_ID(String hz_source_id) {
			HZ_SOURCE_ID = hz_source_id;
		}

		public String getGAME_NAME() {
			return GAME_NAME;
		}

		public void setGAME_NAME(String game_name) {
			GAME_NAME = game_name;
		}

		public String getGAME_ICON() {
			return GAME_ICON;
		}

		public void setGAME_ICON(String game_icon) {
			GAME_ICON = game_icon;
		}

		public String getGAME_PHRASE() {
			return GAME_PHRASE;
		}

		public void setGAME_PHRASE(String game_phrase) {
			GAME_PHRASE = game_phrase;
		}

		public String getGAME_LABEL() {
			return GAME_LABEL;
		}

		public void setGAME_LABEL(String game_label) {
			GAME_LABEL = game_label;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

	}
}
