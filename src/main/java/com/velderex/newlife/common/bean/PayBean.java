/*
 * Mutable holder for a payment's order number, total amount, effective value and surplusTime, all
 * stored as strings without conversion; fields are null until their setters run.
 */
package com.velderex.newlife.common.bean;

public class PayBean {

  private String effective;
  private String orderNo;
  private String orderTotalAmount;
  private String surplusTime;

  public String getEffective() {
    return effective;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public String getOrderTotalAmount() {
    return orderTotalAmount;
  }

  public String getSurplusTime() {
    return surplusTime;
  }

  public void setEffective(String effective) {
    this.effective = effective;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setOrderTotalAmount(String orderTotalAmount) {
    this.orderTotalAmount = orderTotalAmount;
  }

  public void setSurplusTime(String surplusTime) {
    this.surplusTime = surplusTime;
  }
}
