package com.velderex.newlife.moudle_user.model;

/**
 * One role an employee account can take.
 */
public class RoleListBean {
    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
