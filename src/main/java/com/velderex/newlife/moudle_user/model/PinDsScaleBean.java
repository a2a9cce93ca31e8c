/*
 * Wraps a list of TuanPinSacaleListBean rows, each holding five scale strings and an isAdd flag.
 * The list is reached through getTuanPinScaleList and setTuanPinScaleList, but the field itself is
 * named ebusinessPinScaleList, so code that maps fields by name sees that name and not the
 * accessors' name.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class PinDsScaleBean {

    private List<TuanPinSacaleListBean> ebusinessPinScaleList;

    public List<TuanPinSacaleListBean> getTuanPinScaleList() {
        return ebusinessPinScaleList;
    }

    public void setTuanPinScaleList(List<TuanPinSacaleListBean> tuanPinScaleList) {
        this.ebusinessPinScaleList = tuanPinScaleList;
    }

    /**
     * A static nested row type that declares only the six-argument constructor; with no
     * no-argument constructor, every instance must be built with all values supplied.
     */
    public static class TuanPinSacaleListBean {

        private String scaleId;
        private String skuId;
        private String pinDuration;
        private String targetNum;
        private String pinPrice;
        /**
         * Read through isAdd and written through setAdd, so the accessor names drop the field's is
         * prefix when writing.
         */
        private boolean isAdd;
        public TuanPinSacaleListBean(String scaleId, String skuId, String pinDuration, String targetNum, String pinPrice, boolean isAdd) {
            this.scaleId = scaleId;
            this.skuId = skuId;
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

        public String getSkuId() {
            return skuId;
        }

        public String getTargetNum() {
            return targetNum;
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

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setTargetNum(String targetNum) {
            this.targetNum = targetNum;
        }
    }


}
