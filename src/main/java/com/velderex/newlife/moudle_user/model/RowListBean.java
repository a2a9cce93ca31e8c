/*
 * Carries one page of employee rows with a total count. Each row is a RowsBean of ids, names,
 * account details, shop, role, phone parts and a freezed flag. Both classes implement
 * Serializable, so an instance and its rows can be written with Java serialization, provided the
 * list implementation is serializable too. No method holds logic: each getter returns its field
 * and each setter stores its argument.
 */
package com.velderex.newlife.moudle_user.model;

import java.io.Serializable;
import java.util.List;

/**
 * @desc: 员工管理--角色模型
 */

public class RowListBean implements Serializable {

    private List<RowsBean> rows;
    /**
     * Defaults to 0 and is set separately from rows, so nothing here ties it to rows.size().
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Must stay Serializable for the outer bean to serialize while rows holds instances of it.
     * When unset, the int fields empId, shopId and freezed default to 0, and the String fields
     * default to null.
     */
    public static class RowsBean implements Serializable {

        private int empId;
        private String name;
        private String account;
        private String password;
        private int shopId;
        private String shopName;
        private String roleId;
        private String roleName;
        private String telPrefix;
        private String telephone;
        /**
         * Stored as an int rather than a boolean, and the class gives no meaning to any particular
         * value.
         */
        private int freezed;

        public String getAccount() {
            return account;
        }

        public int getEmpId() {
            return empId;
        }

        public int getFreezed() {
            return freezed;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTelPrefix() {
            return telPrefix;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setEmpId(int empId) {
            this.empId = empId;
        }

        public void setFreezed(int freezed) {
            this.freezed = freezed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTelPrefix(String telPrefix) {
            this.telPrefix = telPrefix;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
