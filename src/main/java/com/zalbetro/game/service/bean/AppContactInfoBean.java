/*
 * Holds the customer-service contact reply: an opcode and a reason, then a Result whose list has
 * one Data per contact type, each with its ContactInfo entries. The nested types are inner rather
 * than static. Each Result, Data or ContactInfo therefore exists only through an enclosing
 * AppContactInfoBean and keeps a reference to the object it was created from.
 */
package com.zalbetro.game.service.bean;

import java.util.List;

/**
 * Customer-service contacts, grouped by type (微信, QQ, QQ群, 联系电话).
 * Result, Data and ContactInfo are non-static inner classes: WaiterDialog builds them with temp.new Data().
 */
public class AppContactInfoBean {

    private String opcode;
    private String reason;
    private Result result;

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The whole contact list.
     */
    public class Result {

        /**
         * Null until set; nothing here replaces a missing list with an empty one.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * One contact type with its contacts.
     */
    public class Data {

        private String contactType;
        /**
         * Here contactInfo is a list of entries; inside ContactInfo the field of the same name is
         * the single contact string.
         */
        private List<ContactInfo> contactInfo;

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public List<ContactInfo> getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(List<ContactInfo> contactInfo) {
            this.contactInfo = contactInfo;
        }
    }

    /**
     * One contact and its remark.
     */
    public class ContactInfo {

        /**
         * The contact value itself, such as a WeChat id, QQ number or phone number, depending on
         * the contactType of the Data that holds it.
         */
        private String contactInfo;
        private String remark;

        public String getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
