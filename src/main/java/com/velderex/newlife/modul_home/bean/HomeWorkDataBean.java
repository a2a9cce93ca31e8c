/*
 * Plain holder for three sales figures, refunded count, sales count and sales price, each kept as
 * a string with no validation or parsing.
 */
package com.velderex.newlife.modul_home.bean;

public class HomeWorkDataBean {

    private String refundedCount;
    private String salesCount;
    private String salesPrice;

    public String getRefundedCount() {
        return refundedCount;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setRefundedCount(String refundedCount) {
        this.refundedCount = refundedCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    
}
