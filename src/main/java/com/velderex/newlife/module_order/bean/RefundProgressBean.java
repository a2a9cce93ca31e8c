/*
 * Holds the progress of one refund request as four String fields: when it was applied for, the
 * amount, its status and when it was refunded. Nothing is validated or converted, and unset fields
 * read back as null.
 */
package com.velderex.newlife.module_order.bean;

/**
 * 退款进度查询
 */

public class RefundProgressBean {

    private String applyTime;
    private String refundAmount;
    private String refundStatus;
    private String refundTime;

    public String getApplyTime() {
        return applyTime;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }
}
