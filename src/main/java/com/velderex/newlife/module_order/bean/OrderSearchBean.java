/*
 * Holds the result of a lookup by consumption code as five String fields with plain getters and
 * setters. Values are neither checked nor converted, and any field left unset reads back as null.
 */
package com.velderex.newlife.module_order.bean;

/**
 * 消费码查询
 */

public class OrderSearchBean {

    /**
     * Amount as text; parse it before comparing or summing, and guard against empty values.
     */
    private String amount;
    private String consumeTime;
    private String ticketCode;
    private String tuanName;
    private String tuanType;

    public String getAmount() {
        return amount;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTuanName() {
        return tuanName;
    }

    public String getTuanType() {
        return tuanType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTuanName(String tuanName) {
        this.tuanName = tuanName;
    }

    public void setTuanType(String tuanType) {
        this.tuanType = tuanType;
    }
}
