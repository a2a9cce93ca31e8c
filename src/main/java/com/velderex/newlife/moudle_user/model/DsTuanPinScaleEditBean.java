/*
 * Holds one scale row of five string values, including a skuId and a pinPrice. The empty
 * constructor leaves all five null, to be filled through the setters, and the full constructor
 * sets them all in one call. The fields match PinDsScaleBean.TuanPinSacaleListBean, minus that
 * class's isAdd flag.
 */
package com.velderex.newlife.moudle_user.model;

public class DsTuanPinScaleEditBean {

    private String scaleId;
    private String skuId;
    private String pinDuration;
    private String targetNum;
    private String pinPrice;

    public DsTuanPinScaleEditBean() {
    }

    /**
     * The arguments are all strings, so passing them in the wrong order still compiles and
     * silently swaps the values.
     */
    public DsTuanPinScaleEditBean(String scaleId, String skuId, String pinDuration, String targetNum, String pinPrice) {
        this.scaleId = scaleId;
        this.skuId = skuId;
        this.pinDuration = pinDuration;
        this.targetNum = targetNum;
        this.pinPrice = pinPrice;
    }

    public String getPinDuration() {
        return pinDuration;
    }

    public String getPinPrice() {
        return pinPrice;
    }

    public String getScaleId() {
        return scaleId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTargetNum() {
        return targetNum;
    }

    public void setPinDuration(String pinDuration) {
        this.pinDuration = pinDuration;
    }

    public void setPinPrice(String pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setScaleId(String scaleId) {
        this.scaleId = scaleId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }
}
