/*
 * Carries the data for one recharge order: a status code and int flag, the order number,
 * description and fee, and partner, seller and four private-key text fields. Each property is a
 * bare field with a getter and setter, so the bean does no validation and never joins values
 * together.
 */
package com.zalbetro.game.service.bean;

public class RechargeOrderBean {

	private String opcode;
	private int orderFlag;
	
	private String orderNo;
	private String orderDesc;
	/**
	 * A float keeps only about seven significant digits, so large or finely divided amounts are
	 * rounded when stored.
	 */
	private float orderFee;
	
	private String PARTNER;
	private String SELLER;
	/**
	 * The key text is held in four separate fields; each is stored and returned on its own, with
	 * no combining here.
	 */
	private String RSA_PRIVATE1;
	private String RSA_PRIVATE2;
	private String RSA_PRIVATE3;
	private String RSA_PRIVATE4;
	
	
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getOrderDesc() {
		return orderDesc;
	}
	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}
	
	public float getOrderFee() {
		return orderFee;
	}
	
	public void setOrderFee(float orderFee) {
		this.orderFee = orderFee;
	}

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public int getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(int orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getPARTNER() {
		return PARTNER;
	}

	/**
	 * The upper-case field is assigned without this., which works only because the parameter
	 * starts lower case; a parameter named PARTNER would shadow the field and the assignment would
	 * be lost.
	 */
	public void setPARTNER(String pARTNER) {
		PARTNER = pARTNER;
	}

	public String getSELLER() {
		return SELLER;
	}

	public void setSELLER(String sELLER) {
		SELLER = sELLER;
	}

	public String getRSA_PRIVATE1() {
		return RSA_PRIVATE1;
	}

	public void setRSA_PRIVATE1(String rSA_PRIVATE1) {
		RSA_PRIVATE1 = rSA_PRIVATE1;
	}

	public String getRSA_PRIVATE2() {
		return RSA_PRIVATE2;
	}

	public void setRSA_PRIVATE2(String rSA_PRIVATE2) {
		RSA_PRIVATE2 = rSA_PRIVATE2;
	}

	public String getRSA_PRIVATE3() {
		return RSA_PRIVATE3;
	}

	public void setRSA_PRIVATE3(String rSA_PRIVATE3) {
		RSA_PRIVATE3 = rSA_PRIVATE3;
	}

	public String getRSA_PRIVATE4() {
		return RSA_PRIVATE4;
	}

	public void setRSA_PRIVATE4(String rSA_PRIVATE4) {
		RSA_PRIVATE4 = rSA_PRIVATE4;
	}

}
