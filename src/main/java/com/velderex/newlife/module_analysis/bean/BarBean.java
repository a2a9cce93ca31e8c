/*
 * Holds one bar group for a bar chart: an x-axis label plus income and refund values as floats,
 * set through the constructor or the setters.
 */
package com.velderex.newlife.module_analysis.bean;

/**
 * 柱状图实体类
 */
public class BarBean {
   private String xLabel;//横轴名称
   private float income;//收入柱
   private float refund;//退款柱

    public BarBean(String xLabel, float income, float refund) {
        this.xLabel = xLabel;
        this.income = income;
        this.refund = refund;
    }

    public float getIncome() {
        return income;
    }

    public float getRefund() {
        return refund;
    }

    /**
     * The accessors are spelled getxLabel and setxLabel, keeping the field's lowercase x, so
     * callers must use that spelling.
     */
    public String getxLabel() {
        return xLabel;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setRefund(float refund) {
        this.refund = refund;
    }

    public void setxLabel(String xLabel) {
        this.xLabel = xLabel;
    }
}
