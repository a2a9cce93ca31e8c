/*
 * Mutable holder for seven string fields of a ticket, with no validation or conversion; each
 * getter returns exactly what its setter stored, or null if nothing was set.
 */
package com.velderex.newlife.common.base.bean;

public class TicketBean {

    /**
     * No constructor is declared, so the implicit no-argument one leaves every field null until
     * its setter runs.
     */
    private String payChannel;
    private String ticketStatus;
    private String timeLimit;
    private String tuanExpireDate;
    private String tuanIntroduction;
    private String tuanName;
    /**
     * tuanPrice is text, not a number, so any arithmetic on it needs parsing by the caller first.
     */
    private String tuanPrice;

    public String getPayChannel() {
        return payChannel;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getTuanExpireDate() {
        return tuanExpireDate;
    }

    public String getTuanIntroduction() {
        return tuanIntroduction;
    }

    public String getTuanName() {
        return tuanName;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTuanExpireDate(String tuanExpireDate) {
        this.tuanExpireDate = tuanExpireDate;
    }

    public void setTuanIntroduction(String tuanIntroduction) {
        this.tuanIntroduction = tuanIntroduction;
    }

    public void setTuanName(String tuanName) {
        this.tuanName = tuanName;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }
}
