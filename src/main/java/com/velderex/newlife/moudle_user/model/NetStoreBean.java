/*
 * Holds a list of RowsBean entries and an int total. total is stored separately from rows, and
 * nothing keeps it equal to rows.size(). RowsBean mixes int and String fields for related values;
 * for example, soldCount is an int while remainStock is a String, so callers must handle each
 * field by its own type.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class NetStoreBean {

    private List<RowsBean> rows;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit zero.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * As a static nested class, its instances need no enclosing NetStoreBean; it is a separate
     * type from UseStorListBean.RowsBean despite the shared simple name.
     */
    public static class RowsBean {

        /**
         * The int fields default to 0 when unset, while the String fields default to null.
         */
        private int receivedCount;
        private int refundCount;
        private String spuListImg;
        private String remainStock;
        private int soldCount;
        private String spuName;
        private int spuState;
        private int spuId;
        private String pinStarted;
        /**
         * minSkuPrice and maxSkuPrice are independent strings, and nothing checks that the minimum
         * does not exceed the maximum.
         */
        private String minSkuPrice;
        private String maxSkuPrice;

        public String getMaxSkuPrice() {
            return maxSkuPrice;
        }

        public void setMaxSkuPrice(String maxSkuPrice) {
            this.maxSkuPrice = maxSkuPrice;
        }

        public int getReceivedCount() {
            return receivedCount;
        }

        public int getRefundCount() {
            return refundCount;
        }

        public String getSpuListImg() {
            return spuListImg;
        }

        public String getRemainStock() {
            return remainStock;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public String getSpuName() {
            return spuName;
        }

        public int getSpuState() {
            return spuState;
        }

        public int getSpuId() {
            return spuId;
        }

        public String getPinStarted() {
            return pinStarted;
        }

        public String getMinSkuPrice() {
            return minSkuPrice;
        }

        public void setReceivedCount(int receivedCount) {
            this.receivedCount = receivedCount;
        }

        public void setRefundCount(int refundCount) {
            this.refundCount = refundCount;
        }

        public void setSpuListImg(String spuListImg) {
            this.spuListImg = spuListImg;
        }

        public void setRemainStock(String remainStock) {
            this.remainStock = remainStock;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setSpuState(int spuState) {
            this.spuState = spuState;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setPinStarted(String pinStarted) {
            this.pinStarted = pinStarted;
        }

        public void setMinSkuPrice(String minSkuPrice) {
            this.minSkuPrice = minSkuPrice;
        }
    }
}
