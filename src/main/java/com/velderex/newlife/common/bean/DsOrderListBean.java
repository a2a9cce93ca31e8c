/*
 * Describes one page of orders: a total, the rows of that page and an isLoadMore flag. Each
 * RowsBean holds one order's amount, number, statuses, payment time, receive info and user fields
 * as strings. It also holds a list of SpuListBean entries that each carry a single image string.
 */
package com.velderex.newlife.common.bean;

import java.util.List;

public class DsOrderListBean {

    /**
     * total is an int and reads 0 until set; it is stored apart from rows, so nothing keeps it
     * equal to rows.size().
     */
    private int total;
    private List<RowsBean> rows;
    /**
     * Only setLoadMore changes this flag; it reads false until then and is independent of total
     * and rows.
     */
    private boolean isLoadMore;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so rows can be created on their own; every field, including actualAmount and
     * payTime, is a string with no format check.
     */
    public static class RowsBean {

        private String actualAmount;
        private String orderNo;
        private String orderStatus;
        private String payTime;
        private String receiveInfo;
        private String runningStatus;
        /**
         * spuList is null until setSpuList is called, so code iterating it must handle null as
         * well as an empty list.
         */
        private List<SpuListBean> spuList;
        private String userAddress;
        private String userName;

        public String getActualAmount() {
            return actualAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getReceiveInfo() {
            return receiveInfo;
        }

        public String getRunningStatus() {
            return runningStatus;
        }

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserName() {
            return userName;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setReceiveInfo(String receiveInfo) {
            this.receiveInfo = receiveInfo;
        }

        public void setRunningStatus(String runningStatus) {
            this.runningStatus = runningStatus;
        }

        public void setSpuList(List<SpuListBean> spuList) {
            this.spuList = spuList;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Holds only spuListImg, so an order with several entries carries several image strings.
         */
        public static class SpuListBean {

            private String spuListImg;

            public String getSpuListImg() {
                return spuListImg;
            }

            public void setSpuListImg(String spuListImg) {
                this.spuListImg = spuListImg;
            }
        }
    }
}
