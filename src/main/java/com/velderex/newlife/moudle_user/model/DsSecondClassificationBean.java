/*
 * Holds an id and a spuCategoryName, both strings that stay null until their setters run; there is
 * no logic beyond the accessors.
 */
package com.velderex.newlife.moudle_user.model;

public class DsSecondClassificationBean {

    private String id;
    private String spuCategoryName;

    public String getId() {
        return id;
    }

    public String getSpuCategoryName() {
        return spuCategoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpuCategoryName(String spuCategoryName) {
        this.spuCategoryName = spuCategoryName;
    }
}
