/*
 * Holds the price, stock and weight strings and a list of SkuSpecsBean for one sku, and lets them
 * be passed through an Android Parcel. writeToParcel and the Parcel constructor must handle all
 * five fields in the same order; Parcel values are read by position, so a field added or moved in
 * one method must be matched in the other.
 */
package com.velderex.newlife.moudle_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DsSkuBean implements Parcelable {

    /**
     * No accessor or public constructor sets skuId; it only gets a value when the Parcel
     * constructor reads it, which carries over whatever the writing instance held.
     */
    private String skuId;//sku id
    private String skuPrice;
    private String skuStock;
    private String skuWeight;
    private List<SkuSpecsBean> skuSpecs;

    /**
     * Takes every field except skuId, which therefore starts null.
     */
    public DsSkuBean(String skuPrice, String skuStock, String skuWeight, List<SkuSpecsBean> skuSpecs) {
        this.skuPrice = skuPrice;
        this.skuStock = skuStock;
        this.skuWeight = skuWeight;
        this.skuSpecs = skuSpecs;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuId);
        dest.writeString(this.skuPrice);
        dest.writeString(this.skuStock);
        dest.writeString(this.skuWeight);
        // Pairs with createTypedArrayList in the reader; a null skuSpecs list is written as a
        // marker and comes back as null.
        dest.writeTypedList(this.skuSpecs);
    }

    protected DsSkuBean(Parcel in) {
        this.skuId = in.readString();
        this.skuPrice = in.readString();
        this.skuStock = in.readString();
        this.skuWeight = in.readString();
        this.skuSpecs = in.createTypedArrayList(SkuSpecsBean.CREATOR);
    }

    public static final Creator<DsSkuBean> CREATOR = new Creator<DsSkuBean>() {
        @Override
        public DsSkuBean createFromParcel(Parcel source) {
            return new DsSkuBean(source);
        }

        @Override
        public DsSkuBean[] newArray(int size) {
            return new DsSkuBean[size];
        }
    };

    public String getSkuPrice() {
        return skuPrice;
    }

    public List<SkuSpecsBean> getSkuSpecs() {
        return skuSpecs;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public String getSkuWeight() {
        return skuWeight;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuSpecs(List<SkuSpecsBean> skuSpecs) {
        this.skuSpecs = skuSpecs;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

}
