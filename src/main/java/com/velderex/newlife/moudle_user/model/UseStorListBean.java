/*
 * Carries a list of rows and lets both the list and each row travel through an Android Parcel.
 * Each row holds a shop id, name, address and logo string. The outer writeToParcel hands each
 * element to RowsBean.writeToParcel through writeTypedList. The Parcel constructor rebuilds the
 * elements with RowsBean.CREATOR, so the outer class and the row class must stay in step.
 */
package com.velderex.newlife.moudle_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UseStorListBean implements Parcelable {

    private List<RowsBean> rows;

    public UseStorListBean() {
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Reads back what writeToParcel wrote. A null list written by writeTypedList comes back as
     * null, not as an empty list.
     */
    protected UseStorListBean(Parcel in) {
        rows = in.createTypedArrayList(RowsBean.CREATOR);
    }

    public static final Creator<UseStorListBean> CREATOR = new Creator<UseStorListBean>() {
        @Override
        public UseStorListBean createFromParcel(Parcel in) {
            return new UseStorListBean(in);
        }

        @Override
        public UseStorListBean[] newArray(int size) {
            return new UseStorListBean[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rows);
    }

    public static class RowsBean implements  Parcelable{

        private String shopId;
        private String shopName;
        private String shopAddress;
        private String logo;

        public RowsBean() {
        }

        /**
         * Writes the four strings in a fixed order, and the Parcel constructor below reads them
         * back in that same order. Adding, removing or reordering a field in only one of the two
         * places shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.shopId);
            out.writeString(this.shopName);
            out.writeString(this.shopAddress);
            out.writeString(this.logo);
        }

        protected RowsBean(Parcel in) {
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.shopAddress = in.readString();
            this.logo = in.readString();
        }

        /**
         * The outer class's createTypedArrayList uses this creator to rebuild each row.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLogo() {
            return logo;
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


}
