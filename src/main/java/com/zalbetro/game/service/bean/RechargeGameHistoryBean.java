/*
 * Holds one response about a player's earlier recharge for a game: a status code and message, two
 * int flags, a remark text, and two nested objects for saved account details and the discount that
 * applies. Every member is a bare getter/setter pair with no checks, so nulls and any int values
 * pass through unchanged. PlayerHistory and DisCountMap are non-static inner classes, so code
 * outside this class can only create one through an existing instance, as in bean.new
 * PlayerHistory().
 */
package com.zalbetro.game.service.bean;

public class RechargeGameHistoryBean {

	private String beforeRechargeRemark;
	private String opcode;
	private String msg;
	/**
	 * Both int flags read 0 until set, so an unset flag looks the same as an explicit 0.
	 */
	private int extractOrderFlag;
	private int checkRechargeAccount;
	/**
	 * Both nested references start null, and reading their fields before setting them throws
	 * NullPointerException.
	 */
	private PlayerHistory playerHistory;
	private DisCountMap disCountMap;
	
	public String getBeforeRechargeRemark() {
		return beforeRechargeRemark;
	}

	public void setBeforeRechargeRemark(String beforeRechargeRemark) {
		this.beforeRechargeRemark = beforeRechargeRemark;
	}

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

	public PlayerHistory getPlayerHistory() {
		return playerHistory;
	}

	public void setPlayerHistory(PlayerHistory playerHistory) {
		this.playerHistory = playerHistory;
	}

	public DisCountMap getDisCountMap() {
		return disCountMap;
	}

	public void setDisCountMap(DisCountMap disCountMap) {
		this.disCountMap = disCountMap;
	}

	public class PlayerHistory{
		private String gamePassWord; 
		private String rechargeAccount;
		private String gameServer;
		private String roleName;
		private String baiduRechargeFlag;
		public String getBaiduRechargeFlag() {
			return baiduRechargeFlag;
		}

		public void setBaiduRechargeFlag(String baiduRechargeFlag) {
			this.baiduRechargeFlag = baiduRechargeFlag;
		}

		public String getRechargeAccount() {
			return rechargeAccount;
		}

		public void setRechargeAccount(String rechargeAccount) {
			this.rechargeAccount = rechargeAccount;
		}

		public String getGamePassWord() {
			return gamePassWord;
		}

		public void setGamePassWord(String gamePassWord) {
			this.gamePassWord = gamePassWord;
		}

		public String getGameServer() {
			return gameServer;
		}

		public void setGameServer(String gameServer) {
			this.gameServer = gameServer;
		}

		public String getRoleName() {
			return roleName;
		}

		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}

	};
	
	/**
	 * Despite the type name this is a plain two-field object, not a java.util.Map.
	 */
	public class DisCountMap{
		private int firstOrContinueRechargeFlag;
		/**
		 * The discount is kept as text, so no numeric format or range is enforced here.
		 */
		private String disCount;
		
		public int getFirstOrContinueRechargeFlag() {
			return firstOrContinueRechargeFlag;
		}

		public void setFirstOrContinueRechargeFlag(int firstOrContinueRechargeFlag) {
			this.firstOrContinueRechargeFlag = firstOrContinueRechargeFlag;
		}

		public String getDisCount() {
			return disCount;
		}

		public void setDisCount(String disCount) {
			this.disCount = disCount;
		}
		
	};
}
