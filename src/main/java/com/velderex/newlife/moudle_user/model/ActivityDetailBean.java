/*
 * Holds the details of one tuan entry as plain fields, each with a getter and setter, and has no
 * logic of its own. Every value except the two lists is kept as a String, including prices,
 * counts, limits and times, so any arithmetic or comparison needs the caller to parse the value
 * first and to handle null. Only the implicit no-argument constructor exists, so a new instance
 * starts with every field null and is filled through the setters.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class ActivityDetailBean {

    /**
     * Kept as text next to tuanPrice; nothing here checks that either one parses as a number or
     * how the two compare.
     */
    private String originalPrice;
    private String timeLimit;
    /**
     * tuanStartTimes and tuanEndTimes are separate strings with no order enforced between them, so
     * the bean accepts an end that comes before a start.
     */
    private String tuanEndTimes;
    private String tuanId;
    private String tuanName;
    private String tuanSerial;
    private String tuanType;
    private String warmPrompt;
    /**
     * The category ids and names are stored independently, so setting an id does not update its
     * matching name, and setting a name does not update its id.
     */
    private String mainCategoryName;
    private String mainCategoryId;
    private String subCategoryId;
    private String subCategoryName;
    private String tuanStartTimes;
    private String pinStarted;
    private String tuanIntroduction;
    private String tuanStatus;
    private String pinScaleCount;
    private String expireDates;
    private String store;
    /**
     * buyLimit and buyCount are both strings and nothing here relates them, so keeping a count
     * within its limit is left to the caller.
     */
    private String buyLimit;
    private String buyCount;
    private String originalSales;
    private String tuanPrice;
    /**
     * Elements are UseStorListBean.RowsBean, so this list's content type follows that class, and a
     * change to it changes what this list holds.
     */
    private List<UseStorListBean.RowsBean> shopList;
    /**
     * Image entries as strings, kept in whatever order the setter received them.
     */
    private List<String> tuanImgList;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getTuanEndTimes() {
        return tuanEndTimes;
    }

    public String getTuanId() {
        return tuanId;
    }

    public String getTuanName() {
        return tuanName;
    }

    public String getTuanSerial() {
        return tuanSerial;
    }

    public String getTuanType() {
        return tuanType;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public String getMainCategoryId() {
        return mainCategoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getTuanStartTimes() {
        return tuanStartTimes;
    }

    public String getPinStarted() {
        return pinStarted;
    }

    public String getTuanIntroduction() {
        return tuanIntroduction;
    }

    public String getTuanStatus() {
        return tuanStatus;
    }

    public String getPinScaleCount() {
        return pinScaleCount;
    }

    public String getExpireDates() {
        return expireDates;
    }

    public String getStore() {
        return store;
    }

    public String getBuyLimit() {
        return buyLimit;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getOriginalSales() {
        return originalSales;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this bean; the result is null until setShopList is called.
     */
    public List<UseStorListBean.RowsBean> getShopList() {
        return shopList;
    }

    /**
     * Like getShopList, returns the live list reference, or null if it was never set.
     */
    public List<String> getTuanImgList() {
        return tuanImgList;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTuanEndTimes(String tuanEndTimes) {
        this.tuanEndTimes = tuanEndTimes;
    }

    public void setTuanId(String tuanId) {
        this.tuanId = tuanId;
    }

    public void setTuanName(String tuanName) {
        this.tuanName = tuanName;
    }

    public void setTuanSerial(String tuanSerial) {
        this.tuanSerial = tuanSerial;
    }

    public void setTuanType(String tuanType) {
        this.tuanType = tuanType;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public void setMainCategoryName(String mainCategoryName) {
        this.mainCategoryName = mainCategoryName;
    }

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setTuanStartTimes(String tuanStartTimes) {
        this.tuanStartTimes = tuanStartTimes;
    }

    public void setPinStarted(String pinStarted) {
        this.pinStarted = pinStarted;
    }

    public void setTuanIntroduction(String tuanIntroduction) {
        this.tuanIntroduction = tuanIntroduction;
    }

    public void setTuanStatus(String tuanStatus) {
        this.tuanStatus = tuanStatus;
    }

    public void setPinScaleCount(String pinScaleCount) {
        this.pinScaleCount = pinScaleCount;
    }

    public void setExpireDates(String expireDates) {
        this.expireDates = expireDates;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setOriginalSales(String originalSales) {
        this.originalSales = originalSales;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getShopList.
     */
    public void setShopList(List<UseStorListBean.RowsBean> shopList) {
        this.shopList = shopList;
    }

    public void setTuanImgList(List<String> tuanImgList) {
        this.tuanImgList = tuanImgList;
    }
}
