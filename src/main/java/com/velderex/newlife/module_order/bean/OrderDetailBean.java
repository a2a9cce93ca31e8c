/*
 * Holds the detail of one order as plain fields, each with a getter and a setter. Nothing is
 * validated, converted or derived, so every value stays a String exactly as set, including the
 * count, price and times. Fields never set read back as null.
 */
package com.velderex.newlife.module_order.bean;

/**
 * 订单详情
 */

public class OrderDetailBean {
    private String businessType;
    private String consumeTime;
    private String consumeUserId;
    /**
     * Kept as text, so callers must parse it before doing arithmetic; an empty or non-numeric
     * value is stored without complaint.
     */
    private String count;
    private String orderNo;
    private String payChannel;
    /**
     * No date format is enforced here; whatever string is set is what the display code gets back.
     */
    private String payTime;
    private String ticketCode;
    private String tuanName;
    /**
     * Price as text; no currency or decimal handling happens in this class.
     */
    private String tuanPrice;

    public String getBusinessType() {
        return businessType;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getConsumeUserId() {
        return consumeUserId;
    }

    public String getCount() {
        return count;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTuanName() {
        return tuanName;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setConsumeUserId(String consumeUserId) {
        this.consumeUserId = consumeUserId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTuanName(String tuanName) {
        this.tuanName = tuanName;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }
}
