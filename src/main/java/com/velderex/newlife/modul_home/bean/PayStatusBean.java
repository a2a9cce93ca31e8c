/*
 * Carries the result of a payment, its statuses, order and serial numbers, pay time, amount and a
 * re-payment flag, and implements Parcelable so it can travel in an Intent or Bundle between
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR is what the platform uses to rebuild instances.
 */
package com.velderex.newlife.modul_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayStatusBean implements Parcelable {
    private String transStatus;//	交易状态

    private String successStatus;//	提交状态
    private String orderNo;//	订单编号
    private String TransInfo;//	支付信息
    private String paymentSerialNo;//	支付流水号
    private String payTime;//	支付时间
    private String orderActualAmount;//	支付金额

    private boolean isRePay;//是否为重新支付

    public PayStatusBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: seven strings, then one byte; a new field
     * has to go at the same position in both methods, or every later field reads the wrong value.
     */
    protected PayStatusBean(Parcel in) {
        transStatus = in.readString();
        successStatus = in.readString();
        orderNo = in.readString();
        TransInfo = in.readString();
        paymentSerialNo = in.readString();
        payTime = in.readString();
        orderActualAmount = in.readString();
        // The boolean travels as a byte written as 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        isRePay = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<PayStatusBean> CREATOR = new Creator<PayStatusBean>() {
        @Override
        public PayStatusBean createFromParcel(Parcel in) {
            return new PayStatusBean(in);
        }

        @Override
        public PayStatusBean[] newArray(int size) {
            return new PayStatusBean[size];
        }
    };

    public String getOrderActualAmount() {
        return orderActualAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentSerialNo() {
        return paymentSerialNo;
    }

    public String getSuccessStatus() {
        return successStatus;
    }

    public String getTransInfo() {
        return TransInfo;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public boolean isRePay() {
        return isRePay;
    }

    public void setOrderActualAmount(String orderActualAmount) {
        this.orderActualAmount = orderActualAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentSerialNo(String paymentSerialNo) {
        this.paymentSerialNo = paymentSerialNo;
    }

    public void setRePay(boolean rePay) {
        isRePay = rePay;
    }

    public void setSuccessStatus(String successStatus) {
        this.successStatus = successStatus;
    }

    public void setTransInfo(String transInfo) {
        TransInfo = transInfo;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transStatus);
        dest.writeString(successStatus);
        dest.writeString(orderNo);
        dest.writeString(TransInfo);
        dest.writeString(paymentSerialNo);
        dest.writeString(payTime);
        dest.writeString(orderActualAmount);
        dest.writeByte((byte) (isRePay ? 1 : 0));
    }

}
