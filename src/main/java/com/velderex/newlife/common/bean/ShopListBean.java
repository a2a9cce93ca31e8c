package com.velderex.newlife.common.bean;

import java.io.Serializable;

/** A shop of the merchant, as the login stores the shop list. */
public class ShopListBean implements Serializable {
    private String shopId;
    private String shopName;
    private String shopAddress;
    private String logo;

    public String getShopId() { return shopId; }

    public String getShopName() { return shopName; }

    public String getShopAddress() { return shopAddress; }

    public String getLogo() { return logo; }
}
