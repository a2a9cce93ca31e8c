/*
 * Plain holder for an order number, SKU count and SPU name, all strings, with getters and setters
 * only; nothing here checks or converts them.
 */
package com.velderex.newlife.modul_home.bean;

public class SkipParamBean {

    private String orderNo;
    private String skuCount;
    private String spuName;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
