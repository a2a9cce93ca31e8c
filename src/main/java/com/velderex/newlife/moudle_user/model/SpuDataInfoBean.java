/*
 * Holds a product summary row: names, ids, image, stock and sales counts, a price range and flags.
 * Every field except spuState is a String, so counts and prices stay as text until a caller parses
 * them. The class declares no constructor and has no logic; each getter returns its field and each
 * setter stores its argument.
 */
package com.velderex.newlife.moudle_user.model;

public class SpuDataInfoBean {
    /**
     * allStock, activityStock and stock are independent fields. No code here derives one from the
     * others or keeps them consistent.
     */
    private String allStock;
    private String activityStock;
    private String stock;
    private String refundCount;
    private String joinActivity;
    /**
     * The only int field, so it defaults to 0 when unset, while the String fields default to null.
     * The class gives no meaning to particular values.
     */
    private int spuState;
    private String spuListImg;
    private String spuName;
    private String spuId;
    private String specType;
    /**
     * The price range and salesPrice are stored independently, so nothing checks that minSkuPrice
     * is at most maxSkuPrice. Comparing them as text would misorder values: for example, "9.00"
     * sorts after "10.00".
     */
    private String maxSkuPrice;
    private String minSkuPrice;
    private String salesPrice;
    private String soldCount;
    private String shopName;
    private String pinStarted;


    public String getActivityStock() {
        return activityStock;
    }

    public String getAllStock() {
        return allStock;
    }

    public String getJoinActivity() {
        return joinActivity;
    }

    public String getMaxSkuPrice() {
        return maxSkuPrice;
    }

    public String getMinSkuPrice() {
        return minSkuPrice;
    }

    public String getPinStarted() {
        return pinStarted;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getSpecType() {
        return specType;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuListImg() {
        return spuListImg;
    }

    public String getSpuName() {
        return spuName;
    }

    public int getSpuState() {
        return spuState;
    }

    public String getStock() {
        return stock;
    }

    public void setActivityStock(String activityStock) {
        this.activityStock = activityStock;
    }

    public void setAllStock(String allStock) {
        this.allStock = allStock;
    }

    public void setJoinActivity(String joinActivity) {
        this.joinActivity = joinActivity;
    }

    public void setMaxSkuPrice(String maxSkuPrice) {
        this.maxSkuPrice = maxSkuPrice;
    }

    public void setMinSkuPrice(String minSkuPrice) {
        this.minSkuPrice = minSkuPrice;
    }

    public void setPinStarted(String pinStarted) {
        this.pinStarted = pinStarted;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSpuListImg(String spuListImg) {
        this.spuListImg = spuListImg;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuState(int spuState) {
        this.spuState = spuState;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
