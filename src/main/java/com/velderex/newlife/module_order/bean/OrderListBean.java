/*
 * Wraps one page of an order list. rows carries the entries and total carries a count alongside
 * them. isLoadMore is a client-side flag that starts false and changes only through setLoadMore.
 * Nothing ties total to the size of rows; each is stored as set.
 */
package com.velderex.newlife.module_order.bean;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListBean {

    /**
     * Null until setRows is called, and getRows returns this same reference, so callers must
     * handle null before iterating.
     */
    private List<RowsBean> rows;
    private int total;
    private boolean isLoadMore = false;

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
     * One entry in the order list; like the outer class, it stores every field as an unchanged
     * String.
     */
    public static class RowsBean {
        private String amount;
        private String code;
        private String count;
        private String icon;
        private String orderType;

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public String getCount() {
            return count;
        }

        public String getIcon() {
            return icon;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
