/*
 * Carries one ticket's code, consume time and consume user id as strings, and can be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor used by
 * CREATOR move the three fields in the same order.
 */
package com.velderex.newlife.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckTicketBean implements Parcelable{

    private String ticketCode;
    private String consumeTime;
    private String consumeUserId;

    public CheckTicketBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in CheckTicketBean(Parcel); swapping two writes
        // would swap those values on the receiving side.
        dest.writeString(this.ticketCode);
        dest.writeString(this.consumeTime);
        dest.writeString(this.consumeUserId);
    }

    protected CheckTicketBean(Parcel in) {
        this.ticketCode = in.readString();
        this.consumeTime = in.readString();
        this.consumeUserId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CheckTicketBean> CREATOR = new Parcelable.Creator<CheckTicketBean>() {
        @Override
        public CheckTicketBean createFromParcel(Parcel source) {
            return new CheckTicketBean(source);
        }

        @Override
        public CheckTicketBean[] newArray(int size) {
            return new CheckTicketBean[size];
        }
    };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public String getConsumeUserId() {
            return consumeUserId;
        }

        public String getTicketCode() {
            return ticketCode;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setConsumeUserId(String consumeUserId) {
            this.consumeUserId = consumeUserId;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }
}
