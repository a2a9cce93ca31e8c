/*
 * Holds a list of tiered group-buy settings. Each tier is a TuanPinSacaleListBean that carries its
 * ids, duration, target count and price as strings, plus a boolean add flag. The outer class only
 * wraps the list. The nested class has a full constructor with getters and setters, and no method
 * checks or converts any value.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class PinScaleBean {
    /**
     * Stays null until setTuanPinScaleList is called. The getter returns the stored list object
     * itself, so changes made through it show in this bean.
     */
    private List<TuanPinSacaleListBean> tuanPinScaleList;

    public List<TuanPinSacaleListBean> getTuanPinScaleList() {
        return tuanPinScaleList;
    }

    public void setTuanPinScaleList(List<TuanPinSacaleListBean> tuanPinScaleList) {
        this.tuanPinScaleList = tuanPinScaleList;
    }

    public static class TuanPinSacaleListBean {
        /**
         * scaleId 梯度值
         * tuanId 拼团id
         * pinDuration 拼团时长（s)
         * targetNum 达标数
         * pinPrice 拼团金额
         * isAdd 是否添加拼团梯度
         */
        private String scaleId;
        private String tuanId;
        private String pinDuration;
        private String targetNum;
        private String pinPrice;
        private boolean isAdd;

        /**
         * Copies the six arguments as given, with no parsing or null checks. Numeric-looking
         * values such as a duration of "3600" stay as text, and callers must convert them before
         * doing arithmetic.
         */
        public TuanPinSacaleListBean(String scaleId,String tuanId,String pinDuration, String targetNum, String pinPrice, boolean isAdd) {
            this.scaleId = scaleId;
            this.tuanId = tuanId;
            this.pinDuration = pinDuration;
            this.targetNum = targetNum;
            this.pinPrice = pinPrice;
            this.isAdd = isAdd;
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

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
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
}
