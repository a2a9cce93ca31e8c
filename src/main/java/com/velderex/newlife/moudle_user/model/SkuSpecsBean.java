/*
 * Holds one spec value as an id and a name, and can pass through a Parcel. writeToParcel writes
 * the id and then the name. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.velderex.newlife.moudle_user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuSpecsBean implements Parcelable {

    public static final Creator<SkuSpecsBean> CREATOR = new Creator<SkuSpecsBean>() {
        @Override
        public SkuSpecsBean createFromParcel(Parcel in) {
            return new SkuSpecsBean(in);
        }

        @Override
        public SkuSpecsBean[] newArray(int size) {
            return new SkuSpecsBean[size];
        }
    };

    private String specValueId;
    private String specValueName;

    public SkuSpecsBean(String specValueId, String specValueName) {
        this.specValueId = specValueId;
        this.specValueName = specValueName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Swapping either side would
        // put the name into specValueId.
        dest.writeString(specValueId);
        dest.writeString(specValueName);
    }

    public SkuSpecsBean() {
    }

    protected SkuSpecsBean(Parcel in) {
        specValueId = in.readString();
        specValueName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only strings and no file descriptors.
        return 0;
    }

    public String getSpecValueId() {
        return specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueId(String specValueId) {
        this.specValueId = specValueId;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }
}
