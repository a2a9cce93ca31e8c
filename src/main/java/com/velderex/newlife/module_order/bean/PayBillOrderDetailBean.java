/*
 * Holds the detail of a collection-bill order together with the refunds made against it. Order
 * fields are Strings kept exactly as set, and refundList nests one RefundListBean per refund. The
 * class does no summing, so any refunded total or remaining amount must be computed by the caller
 * from these strings.
 */
package com.velderex.newlife.module_order.bean;

import java.util.List;

/**
 * 收款账单订单详情
 */

public class PayBillOrderDetailBean {


    private String amount;//支付金额
    private String businessType;//订单类型
    private String operatorId;//操作员
    private String orderNo;//订单编号
    private String orderSerialNo;//订单流水号
    /**
     * Status is free text here; no set of allowed values is enforced.
     */
    private String orderStatus;//订单状态
    private String payTime;//支付时间
    /**
     * Null until setRefundList is called, so callers must handle both null and an empty list
     * before iterating.
     */
    private List<RefundListBean> refundList;
    private String shopName;

    public String getAmount() {
        return amount;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public List<RefundListBean> getRefundList() {
        return refundList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRefundList(List<RefundListBean> refundList) {
        this.refundList = refundList;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * One refund against the order. Amount, serial number and time are Strings with no parsing, so
     * entries can only be compared as text unless the caller converts them.
     */
    public static class RefundListBean {
        /**
         * Amount as text; parse each entry before adding refunds up, and guard against empty or
         * non-numeric values.
         */
        private String refundAmount;//退款金额
       private String refundSerialNo;//退款流水号
       private String refundTime;//退款时间

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundSerialNo() {
            return refundSerialNo;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundSerialNo(String refundSerialNo) {
            this.refundSerialNo = refundSerialNo;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
    }
}
