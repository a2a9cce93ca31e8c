/*
 * Wraps a single spuId string, which is null until setSpuId is called.
 */
package com.velderex.newlife.moudle_user.model;

public class DsAddGoodsReuslt {

    private String spuId;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
