/*
 * Holds a top-up order reply: an opcode, a reason, the order number, the amount as text, and the
 * Alipay partner and seller. The private key comes split over four fields. AlipayService takes its
 * key as one Base64 PKCS#8 string, so the parts must be put back together into a single string
 * before they are passed to it.
 */
package com.zalbetro.game.service.bean;

/**
 * Wallet top-up order reply: order number and amount, plus the Alipay parameters (key in four parts).
 */
public class SubmitOrderBean {

    private String opcode;
    private String reason;
    private String orderNo;
    /**
     * A String, so it fits AlipayService.pay's price argument, which takes the amount in yuan as
     * text.
     */
    private String payMoney;
    /**
     * The upper-case names match AlipayService's static PARTNER and SELLER fields.
     */
    private String PARTNER;
    private String SELLER;
    private String RSA_PRIVATE1;
    private String RSA_PRIVATE2;
    private String RSA_PRIVATE3;
    private String RSA_PRIVATE4;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPARTNER() {
        return PARTNER;
    }

    public void setPARTNER(String PARTNER) {
        this.PARTNER = PARTNER;
    }

    public String getSELLER() {
        return SELLER;
    }

    public void setSELLER(String SELLER) {
        this.SELLER = SELLER;
    }

    public String getRSA_PRIVATE1() {
        return RSA_PRIVATE1;
    }

    public void setRSA_PRIVATE1(String RSA_PRIVATE1) {
        this.RSA_PRIVATE1 = RSA_PRIVATE1;
    }

    public String getRSA_PRIVATE2() {
        return RSA_PRIVATE2;
    }

    public void setRSA_PRIVATE2(String RSA_PRIVATE2) {
        this.RSA_PRIVATE2 = RSA_PRIVATE2;
    }

    public String getRSA_PRIVATE3() {
        return RSA_PRIVATE3;
    }

    public void setRSA_PRIVATE3(String RSA_PRIVATE3) {
        this.RSA_PRIVATE3 = RSA_PRIVATE3;
    }

    public String getRSA_PRIVATE4() {
        return RSA_PRIVATE4;
    }

    public void setRSA_PRIVATE4(String RSA_PRIVATE4) {
        this.RSA_PRIVATE4 = RSA_PRIVATE4;
    }
}
