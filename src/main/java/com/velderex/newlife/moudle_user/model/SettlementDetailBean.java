/*
 * Holds a settlement summary and a list of RowsBean entries. The summary has amounts, a price type
 * and a total, all as strings. Each row describes one trade by business type, trade number, update
 * time, price type, settle status, order state, trade type and amount. All values stay as text, so
 * any arithmetic or comparison on amounts needs the caller to parse them first. The outer class
 * and its rows only store and return what their setters receive.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class SettlementDetailBean {

    private String alreadySettlementAmount;
    /**
     * The summary priceType and each row's priceType are separate fields, and setting one does not
     * change the other.
     */
    private String priceType;
    private String settlementAmount;
    /**
     * Unlike the int totals in RowListBean and TuanListBean, this total is a String, so code
     * reading it as a count must parse it.
     */
    private String total;
    private List<RowsBean> rows;

    public String getAlreadySettlementAmount() {
        return alreadySettlementAmount;
    }

    public String getPriceType() {
        return priceType;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getTotal() {
        return total;
    }

    public void setAlreadySettlementAmount(String alreadySettlementAmount) {
        this.alreadySettlementAmount = alreadySettlementAmount;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class RowsBean {

        private String businessType;
        private String paymentTradeNo;
        private String updateTime;
        private String priceType;
        private String settleStatus;
        private String orderState;
        private String tradeType;
        /**
         * Kept as a String like the summary amounts. Summing rows, for example "10.50" and "2.25"
         * to get 12.75, requires parsing each value first.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getPaymentTradeNo() {
            return paymentTradeNo;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getSettleStatus() {
            return settleStatus;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPaymentTradeNo(String paymentTradeNo) {
            this.paymentTradeNo = paymentTradeNo;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setSettleStatus(String settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }


}
