/*
 * Holds a role name and one list of shop rows, where each row has a logo, name, id and address as
 * strings. The list can be read or written under two property names. Whichever setter runs last
 * decides its content, and both getters return that same list.
 */
package com.velderex.newlife.moudle_user.model;

import java.util.List;

public class ShopListBean {

    private String roleName;
    /**
     * The only storage behind both property names. It stays null until either setRows or
     * setShopList is called.
     */
    private List<RowsBean> shopList;


    public String getRoleName() {
        return roleName;
    }

    public List<RowsBean> getRows() {// same list as shopList, exposed as "rows"
        return shopList;
    }


    public List<RowsBean> getShopList() {
        return shopList;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRows(List<RowsBean> shopList) { // same list as shopList, exposed as "rows"
        this.shopList = shopList;
    }

    public void setShopList(List<RowsBean> shopList) {
        this.shopList = shopList;
    }


    public static class RowsBean {

        private String logo;
        private String shopName;
        /**
         * Kept as a String here, while RowListBean.RowsBean stores shopId as an int, so matching
         * the two needs a conversion.
         */
        private String shopId;
        private String shopAddress;

        public String getLogo() {
            return logo;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

    }
}
