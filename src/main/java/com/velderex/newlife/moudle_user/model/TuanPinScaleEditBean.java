/*
 * Holds five string values (a scale id, a tuan id, a pin duration, a target number and a pin
 * price) with a getter and setter for each. No value is parsed, checked or converted, so fields
 * that look numeric stay as the text they were given.
 */
package com.velderex.newlife.moudle_user.model;

public class TuanPinScaleEditBean {
    private String scaleId;

    private String tuanId;

    private String pinDuration;

    private String targetNum;

    private String pinPrice;

    public TuanPinScaleEditBean(){

    }

    /**
     * Assigns the arguments in order, so any null argument leaves that field null.
     */
    public TuanPinScaleEditBean(String scaleId, String tuanId, String pinDuration, String targetNum, String pinPrice) {
        this.scaleId = scaleId;
        this.tuanId = tuanId;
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

    public String getTargetNum() {
        return targetNum;
    }

    public String getTuanId() {
        return tuanId;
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

    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }

    public void setTuanId(String tuanId) {
        this.tuanId = tuanId;
    }
}
