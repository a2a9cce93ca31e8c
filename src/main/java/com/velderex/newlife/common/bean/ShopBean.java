/*
 * Holds a shop list result: a total count, a hasResult string and a list of ShopListDetailBean
 * entries. Each entry carries one shop's id and favoriteFrom, which are set through its only
 * constructor. Each entry also has fourteen more fields, all strings and all changeable through
 * setters.
 */
package com.velderex.newlife.common.bean;

import java.util.List;

public class ShopBean {

    /**
     * total is a separate int that reads 0 until set and is not derived from shopList's size;
     * hasResult is a string rather than a boolean, so checks on it must compare text.
     */
    private int total;
    private String hasResult;
    /**
     * Null until setShopList runs; code reading it must allow for null as well as an empty list.
     */
    private List<ShopListDetailBean> shopList;

    public String getHasResult() {
        return hasResult;
    }

    public List<ShopListDetailBean> getShopList() {
        return shopList;
    }

    public int getTotal() {
        return total;
    }

    public void setHasResult(String hasResult) {
        this.hasResult = hasResult;
    }

    public void setShopList(List<ShopListDetailBean> shopList) {
        this.shopList = shopList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries exist without a ShopBean; there is no no-argument constructor, so
     * any code building one must pass an id and favoriteFrom.
     */
    public static class ShopListDetailBean {
        private String couponName;
        /**
         * distance is kept as text, so ordering shops by it needs parsing first; comparing the raw
         * strings would put "10" before "9".
         */
        private String distance;
        private String favoriteFrom;
        /**
         * foodOrderOpened, opened, takeOutOpened, tuanOpened and isNewShop are strings, not
         * booleans, so any test on them is a string comparison.
         */
        private String foodOrderOpened;
        private String id;
        private String isNewShop;
        private String logo;
        private String name;
        private String opened;
        private String openingTime;
        private String secondCategoryName;
        private String starLevel;
        private String takeOutOpened;
        private String thirdCategoryName;
        private String tuanName;
        private String tuanOpened;

        /**
         * Sets only id and favoriteFrom; the other fourteen fields stay null until their setters
         * run.
         */
        public ShopListDetailBean(String id, String favoriteFrom) {
            this.id = id;
            this.favoriteFrom = favoriteFrom;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getDistance() {
            return distance;
        }

        public String getFavoriteFrom() {
            return favoriteFrom;
        }

        public String getFoodOrderOpened() {
            return foodOrderOpened;
        }

        public String getId() {
            return id;
        }

        public String getIsNewShop() {
            return isNewShop;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getOpened() {
            return opened;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getTakeOutOpened() {
            return takeOutOpened;
        }

        public String getThirdCategoryName() {
            return thirdCategoryName;
        }

        public String getTuanName() {
            return tuanName;
        }

        public String getTuanOpened() {
            return tuanOpened;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * favoriteFrom and id also have setters, so values passed to the constructor can be
         * replaced later.
         */
        public void setFavoriteFrom(String favoriteFrom) {
            this.favoriteFrom = favoriteFrom;
        }

        public void setFoodOrderOpened(String foodOrderOpened) {
            this.foodOrderOpened = foodOrderOpened;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewShop(String isNewShop) {
            this.isNewShop = isNewShop;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpened(String opened) {
            this.opened = opened;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public void setTakeOutOpened(String takeOutOpened) {
            this.takeOutOpened = takeOutOpened;
        }

        public void setThirdCategoryName(String thirdCategoryName) {
            this.thirdCategoryName = thirdCategoryName;
        }

        public void setTuanName(String tuanName) {
            this.tuanName = tuanName;
        }

        public void setTuanOpened(String tuanOpened) {
            this.tuanOpened = tuanOpened;
        }
    }
}
