/*
 * Describes one shop by id, name, address, logo and unread-message count, and can be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor used by
 * CREATOR move the five fields in the same order.
 */
package com.velderex.newlife.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopNameBean implements Parcelable {

  /**
   * Sets only id and name; shopAddress and logo stay null, and noReadMessageNum keeps its initial
   * 0.
   */
  public ShopNameBean(String shopId, String name) {
    this.shopId = shopId;
    this.shopName = name;
  }

  private String shopId;    // 店铺 id
  private String shopName; // 店铺名称
  private String shopAddress; // 店铺地址
  private String logo;     // 店铺头像 url
  private int noReadMessageNum = 0; // 未读消息数量


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in ShopNameBean(Parcel), with the int last; a mismatch
    // would put values into the wrong fields on the receiving side.
    dest.writeString(this.shopId);
    dest.writeString(this.shopName);
    dest.writeString(this.shopAddress);
    dest.writeString(this.logo);
    dest.writeInt(this.noReadMessageNum);
  }


  /**
   * Protected, so code outside the package and subclasses gets instances from a Parcel only
   * through CREATOR.
   */
  protected ShopNameBean(Parcel in) {
    this.shopId = in.readString();
    this.shopName = in.readString();
    this.shopAddress = in.readString();
    this.logo = in.readString();
    this.noReadMessageNum = in.readInt();
  }

  public static final Parcelable.Creator<ShopNameBean> CREATOR = new Parcelable.Creator<ShopNameBean>() {
    @Override
    public ShopNameBean createFromParcel(Parcel source) {
      return new ShopNameBean(source);
    }

    @Override
    public ShopNameBean[] newArray(int size) {
      return new ShopNameBean[size];
    }
  };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLogo() {
        return logo;
    }

    public int getNoReadMessageNum() {
        return noReadMessageNum;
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

    public void setNoReadMessageNum(int noReadMessageNum) {
        this.noReadMessageNum = noReadMessageNum;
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
