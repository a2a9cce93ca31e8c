/*
 * Groups a specKeyName with its list of SkuSpecsBean values, and lets the group be passed through
 * an Android Parcel. writeToParcel and the Parcel constructor must handle specKeyId, specKeyName
 * and specValueList in the same order, because Parcel reads are positional; a new field has to be
 * added at the same position in both.
 */
package com.velderex.newlife.moudle_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DsAttrBean implements Parcelable {

    private String specKeyId;
    private String specKeyName;
    private List<SkuSpecsBean> specValueList;

    /**
     * Leaves specKeyId null; it is filled only by setSpecKeyId or when the bean is rebuilt from a
     * Parcel.
     */
    public DsAttrBean(String specKeyName, List<SkuSpecsBean> specValueList) {
        this.specKeyName = specKeyName;
        this.specValueList = specValueList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specKeyId);
        dest.writeString(this.specKeyName);
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null, so a missing list survives the round trip.
        dest.writeTypedList(this.specValueList);
    }

    protected DsAttrBean(Parcel in) {
        this.specKeyId = in.readString();
        this.specKeyName = in.readString();
        this.specValueList = in.createTypedArrayList(SkuSpecsBean.CREATOR);
    }

    public static final Parcelable.Creator<DsAttrBean> CREATOR = new Parcelable.Creator<DsAttrBean>() {
        @Override
        public DsAttrBean createFromParcel(Parcel source) {
            return new DsAttrBean(source);
        }

        @Override
        public DsAttrBean[] newArray(int size) {
            return new DsAttrBean[size];
        }
    };

    public String getSpecKeyId() {
        return specKeyId;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public List<SkuSpecsBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecKeyId(String specKeyId) {
        this.specKeyId = specKeyId;
    }

    public void setSpecKeyName(String specKeyName) {
        this.specKeyName = specKeyName;
    }

    public void setSpecValueList(List<SkuSpecsBean> specValueList) {
        this.specValueList = specValueList;
    }

}
