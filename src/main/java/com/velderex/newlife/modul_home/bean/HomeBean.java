/*
 * Carries the home screen's summary: three amount totals, kept as strings with no parsing here,
 * and a list of HomeBarBean time/amount points.
 */
package com.velderex.newlife.modul_home.bean;

import java.util.List;

public class HomeBean {

    private String couponTotalAmount;
    private String totalAmount;
    private String tuanTotalAmount;
    /**
     * Null until set; the getter hands out this same list, so sorting it through the getter, which
     * HomeBarBean's Comparable allows, reorders the bean's own list.
     */
    private List<HomeBarBean> lastDaysTotalAmountList;

    public String getCouponTotalAmount() {
        return couponTotalAmount;
    }

    public List<HomeBarBean> getLastDaysTotalAmountList() {
        return lastDaysTotalAmountList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTuanTotalAmount() {
        return tuanTotalAmount;
    }

    public void setCouponTotalAmount(String couponTotalAmount) {
        this.couponTotalAmount = couponTotalAmount;
    }

    public void setLastDaysTotalAmountList(List<HomeBarBean> lastDaysTotalAmountList) {
        this.lastDaysTotalAmountList = lastDaysTotalAmountList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTuanTotalAmount(String tuanTotalAmount) {
        this.tuanTotalAmount = tuanTotalAmount;
    }

}
