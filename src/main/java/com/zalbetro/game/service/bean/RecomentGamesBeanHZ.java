/*
 * Wraps a list of recommended games together with a status code and message. Each Result row gives
 * one game's row ids, a home-page flag, an order number, name, icon, phrase, label and discount,
 * all as Strings. The list and its rows are only held and returned, with no sorting by ORDER_NUM
 * or filtering by flag. Result is a non-static inner class, so each row needs an outer instance to
 * be created.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

public class RecomentGamesBeanHZ {

	private String opcode;
	private String msg;
	/**
	 * Null until setResult is called; getResult returns this same list object, so changes a caller
	 * makes to it are visible through the bean.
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
		private String ROW_ID;
		private String HOME_PAGE_ROW_ID;
		private String GAME_MATERIAL_ID;
		private String HOME_PAGE_FLAG;
		/**
		 * Kept as text, so a plain string comparison puts "10" before "9".
		 */
		private String ORDER_NUM;
		private String GAME_NAME;
		private String GAME_ICON;
		private String GAME_PHRASE;
		private String GAME_LABEL;
		private String discount;

		public String getROW_ID() {
			return ROW_ID;
		}

		/**
		 * Setters assign the upper-case fields without this.; the lower-case parameter names keep
		 * them from shadowing the fields.
		 */
		public void setROW_ID(String row_id) {
			ROW_ID = row_id;
		}

		public String getHOME_PAGE_ROW_ID() {
			return HOME_PAGE_ROW_ID;
		}

		public void setHOME_PAGE_ROW_ID(String home_page_row_id) {
			HOME_PAGE_ROW_ID = home_page_row_id;
		}

		public String getGAME_MATERIAL_ID() {
			return GAME_MATERIAL_ID;
		}

		public void setGAME_MATERIAL_ID(String game_material_id) {
			GAME_MATERIAL_ID = game_material_id;
		}

		public String getHOME_PAGE_FLAG() {
			return HOME_PAGE_FLAG;
		}

		public void setHOME_PAGE_FLAG(String home_page_flag) {
			HOME_PAGE_FLAG = home_page_flag;
		}

		public String getORDER_NUM() {
			return ORDER_NUM;
		}

		public void setORDER_NUM(String order_num) {
			ORDER_NUM = order_num;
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
