/*
 * Holds an id and a pName string; the accessors are named getpName and setpName, with a lowercase
 * p.
 */
package com.velderex.newlife.moudle_user.model;

public class DsClassificationBean {

    private String id;
    private String pName;

    public String getId() {
        return id;
    }

    public String getpName() {
        return pName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
