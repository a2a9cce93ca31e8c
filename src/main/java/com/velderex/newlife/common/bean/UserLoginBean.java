package com.velderex.newlife.common.bean;

import java.util.List;

/** What a login returns: the session the app keeps in UserPrefs. */
public class UserLoginBean {
    private String token;
    private String merchantId;
    private String userName;
    private String roleName;
    private boolean overseasMerchant;
    /** The account logs in, but must change its password first. */
    private boolean needChangePwd;
    private List<ShopNameBean> shopList;
    private List<String> permissions;

    public String getToken() { return token; }

    public String getMerchantId() { return merchantId; }

    public String getUserName() { return userName; }

    public String getRoleName() { return roleName; }

    public boolean isOverseasMerchant() { return overseasMerchant; }

    public boolean isNeedChangePwd() { return needChangePwd; }

    public List<ShopNameBean> getShopList() { return shopList; }

    public List<String> getPermissions() { return permissions; }
}
