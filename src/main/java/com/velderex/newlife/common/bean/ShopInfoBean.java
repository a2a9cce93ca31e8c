/*
 * Serializable holder for one shop's profile: delivery type, introduction, logo, opening-time
 * strings, address, category, city, province, id, and phone prefix and number. Apart from plain
 * accessors, isFlashDelivery derives a flag from deliveryType.
 */
package com.velderex.newlife.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺信息
 */

public class ShopInfoBean implements Serializable{

  private String deliveryType;
  private String introductionText;
  private String logo;
  /**
   * Java serialization of this bean succeeds only if the list object set here is itself
   * serializable; otherwise it throws NotSerializableException.
   */
  private List<String> openingTime;
  private String shopAddress;
  private String shopCategoryName;
  private String shopCity;
  private String shopId;
  private String shopProvince;
  /**
   * telPrefix and telephone are stored apart, and nothing here joins them.
   */
  private String telPrefix;
  private String telephone;

  public String getDeliveryType() {
    return deliveryType;
  }

  public String getIntroductionText() {
    return introductionText;
  }

  public String getLogo() {
    return logo;
  }

  public List<String> getOpeningTime() {
    return openingTime;
  }

  public String getShopAddress() {
    return shopAddress;
  }

  public String getShopCategoryName() {
    return shopCategoryName;
  }

  public String getShopCity() {
    return shopCity;
  }

  public String getShopId() {
    return shopId;
  }

  public String getShopProvince() {
    return shopProvince;
  }

  public String getTelPrefix() {
    return telPrefix;
  }

  public String getTelephone() {
    return telephone;
  }

  /**
   * TextUtils.equals accepts null, so a null deliveryType gives false rather than an exception;
   * only the exact string "2" gives true, so "02" or " 2" give false.
   */
  public boolean isFlashDelivery() {return TextUtils.equals(deliveryType,"2");}

  public void setDeliveryType(String deliveryType) {
    this.deliveryType = deliveryType;
  }

  public void setIntroductionText(String introductionText) {
    this.introductionText = introductionText;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setOpeningTime(List<String> openingTime) {
    this.openingTime = openingTime;
  }

  public void setShopAddress(String shopAddress) {
    this.shopAddress = shopAddress;
  }

  public void setShopCategoryName(String shopCategoryName) {
    this.shopCategoryName = shopCategoryName;
  }

  public void setShopCity(String shopCity) {
    this.shopCity = shopCity;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public void setShopProvince(String shopProvince) {
    this.shopProvince = shopProvince;
  }

  public void setTelPrefix(String telPrefix) {
    this.telPrefix = telPrefix;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }
}
