/*
 * Wraps a list of the common ShopListBean type, not this package's ShopListBean, in a Serializable
 * holder. The constructor and setter store the given list as is.
 */
package com.velderex.newlife.moudle_user.model;

import java.io.Serializable;
import java.util.List;

public class ShopListOutBean implements Serializable {

    List<com.velderex.newlife.common.bean.ShopListBean> list;

    public ShopListOutBean(List<com.velderex.newlife.common.bean.ShopListBean> list) {
        this.list = list;
    }

    public List<com.velderex.newlife.common.bean.ShopListBean> getList() {
        return list;
    }

    public void setList(List<com.velderex.newlife.common.bean.ShopListBean> list) {
        this.list = list;
    }

}
