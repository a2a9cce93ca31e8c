/*
 * Holds the full detail of one order: buyer and delivery contacts, payment, fields whose names
 * start with pin, identity and overseas-buyer fields, and the goods lines as SpuListBean items.
 * Almost every field is a String, so amounts, times and counts reach callers unparsed; the only
 * int fields are freeDelivery and overseasMerchant. A few helpers derive answers from the raw
 * fields: whether identity or overseas data is present, whether delivery type "2" or free delivery
 * applies, and which localized pay-type label to show.
 */
package com.velderex.newlife.module_order.bean;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.newlife.module_order.R;

import java.util.List;

public class DsOrderDetailBean {

    private String consignee;
    /**
     * Kept as a string; this class neither parses nor decrements it.
     */
    private String countDown;
    private String createTime;
    private String deliveryAddress;
    private String deliveryNo;
    /**
     * Phone number and its prefix are separate fields; joining them for display is left to
     * callers.
     */
    private String deliveryPhone;
    private String deliveryRemark;
    private String deliveryStatus;
    private String deliveryTelPrefix;
    private String deliveryType;
    private String deliveryUserName;
    private String detailAddress;
    /**
     * Start and end times, like createTime and payTime, stay as unparsed strings.
     */
    private String endTime;
    /**
     * Compared against 1 in isFreightFree; any other value, including the default 0 when never
     * set, counts as not free.
     */
    private int freeDelivery;
    private String freight;
    /**
     * Both card-image fields, together with realName and identityCardNo, are the inputs of
     * haveAuthInfo.
     */
    private String identityCardBack;//身份证反面
    private String identityCardFront;//身份证正面
    private String identityCardNo;
    private String joinNum;
    private String orderNo;
    private String orderStatus;
    /**
     * Kept as a raw int with no helper in this class; callers compare the value themselves.
     */
    private int overseasMerchant;
    private String payChannel;
    private String payTime;
    private String payType;
    private String pinDuration;
    private String pinId;
    private String pinStatus;
    private String realName;
    private String receiveInfo;
    private String robotNum;
    private String runningStatus;
    private String shopId;
    private String shopName;
    private String shopPhone;
    private String shopTelPrefix;
    private String shoppingAddress;
    /**
     * Amounts here and in totalAmount and freight are strings; no sum between them is checked.
     */
    private String spuTotalAmount;
    private String startTime;
    private String swiftNo;
    /**
     * Though listed among the general fields, swiftNo is one of the six inputs of haveAuthNewInfo.
     */
    private String targetNum;
    private String totalAmount;
    private String userPhone;
    private String userTelPrefix;
    /**
     * Goods lines of the order; null until set, so callers iterating it must check first.
     */
    private List<SpuListBean> spuList;
    private String remark;//备注
    private String joinedPin;//拼团成员
    private String overseaRealName;//境外购买人姓名
    private String certificateType;//证件类型
    private String certificateCardNo;//证件号码
    private String nationality;//国籍
    private String overseasBankCard;//境外银行卡号


    /**
     * Returns true as soon as any one of the four identity fields has text; TextUtils.isEmpty
     * treats null and "" alike, so the result is false only when all four are null or empty.
     * Example: realName null, identityCardNo "" and only identityCardFront set gives true.
     */
    public boolean haveAuthInfo() {
        return !TextUtils.isEmpty(realName)
                || !TextUtils.isEmpty(identityCardNo)
                || !TextUtils.isEmpty(identityCardFront)
                || !TextUtils.isEmpty(identityCardBack);

    }

    /**
     * Same rule over the six overseas-buyer fields: one non-empty field is enough for true. It is
     * independent of haveAuthInfo, so an order can report both, either or neither.
     */
    public boolean haveAuthNewInfo() {
        return !TextUtils.isEmpty(overseasBankCard)
                || !TextUtils.isEmpty(swiftNo)
                || !TextUtils.isEmpty(nationality)
                || !TextUtils.isEmpty(certificateType)
                || !TextUtils.isEmpty(certificateCardNo)
                || !TextUtils.isEmpty(overseaRealName);
    }

    /**
     * Maps the payType code to a localized label through the given Context's resources. Four codes
     * have their own string; every other code, including an empty string, gets the default label.
     * Example: "9" returns its own string, while "10" or "" returns the default.
     */
    public String obtainPayTypeMsg(Context context) {
        String type;
        // A switch on a null String throws NullPointerException, so payType must be set before
        // this is called; matching is exact, so " 7" with a space falls to the default.
        switch (payType) {
            case "50":
                type = context.getString(R.string.paytype_union_pay);
                break;
            case "7":
                type = context.getString(R.string.paytype_onepay);
                break;
            case "8":
                type = context.getString(R.string.paytype_Cybersource);
                break;
            case "9":
                type = context.getString(R.string.paytype_LDB);
                break;
            // Catch-all for unlisted codes; a new pay type needs its own case above this,
            // otherwise it shows the default label.
            default:
                type = context.getString(R.string.paytype_newpay);
        }
        return type;
    }
    public String getCertificateCardNo() {
        return certificateCardNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryTelPrefix() {
        return deliveryTelPrefix;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Raw int as set; isFreightFree is the yes/no reading of it.
     */
    public int getFreeDelivery() {
        return freeDelivery;
    }

    public String getFreight() {
        return freight;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getJoinedPin() {
        return joinedPin;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOverseaRealName() {
        return overseaRealName;
    }

    public String getOverseasBankCard() {
        return overseasBankCard;
    }

    public int getOverseasMerchant() {
        return overseasMerchant;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Raw code as set; obtainPayTypeMsg turns it into a label.
     */
    public String getPayType() {
        return payType;
    }

    public String getPinDuration() {
        return pinDuration;
    }

    public String getPinId() {
        return pinId;
    }

    public String getPinStatus() {
        return pinStatus;
    }

    public String getRealName() {
        return realName;
    }

    public String getReceiveInfo() {
        return receiveInfo;
    }

    public String getRemark() {
        return remark;
    }

    public String getRobotNum() {
        return robotNum;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopTelPrefix() {
        return shopTelPrefix;
    }

    public String getShoppingAddress() {
        return shoppingAddress;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<SpuListBean> getSpuList() {
        return spuList;
    }

    public String getSpuTotalAmount() {
        return spuTotalAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSwiftNo() {
        return swiftNo;
    }

    public String getTargetNum() {
        return targetNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserTelPrefix() {
        return userTelPrefix;
    }

    /**
     * True only when deliveryType is exactly "2"; TextUtils.equals handles null, so a missing type
     * gives false rather than an exception.
     */
    public boolean isFlashDelivery() {
        return TextUtils.equals(deliveryType, "2");
    }

    /**
     * True only for 1, so 0, 2 or a negative value all read as not free.
     */
    public boolean isFreightFree() {
        return 1 == freeDelivery;
    }

    public void setCertificateCardNo(String certificateCardNo) {
        this.certificateCardNo = certificateCardNo;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDeliveryTelPrefix(String deliveryTelPrefix) {
        this.deliveryTelPrefix = deliveryTelPrefix;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryUserName(String deliveryUserName) {
        this.deliveryUserName = deliveryUserName;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Pass 1 to make isFreightFree true; any other value makes it false.
     */
    public void setFreeDelivery(int freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public void setJoinedPin(String joinedPin) {
        this.joinedPin = joinedPin;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOverseaRealName(String overseaRealName) {
        this.overseaRealName = overseaRealName;
    }

    public void setOverseasBankCard(String overseasBankCard) {
        this.overseasBankCard = overseasBankCard;
    }

    public void setOverseasMerchant(int overseasMerchant) {
        this.overseasMerchant = overseasMerchant;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * The value set here drives obtainPayTypeMsg, which must not be called while it is null.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPinDuration(String pinDuration) {
        this.pinDuration = pinDuration;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public void setPinStatus(String pinStatus) {
        this.pinStatus = pinStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReceiveInfo(String receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRobotNum(String robotNum) {
        this.robotNum = robotNum;
    }

    public void setRunningStatus(String runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setShopTelPrefix(String shopTelPrefix) {
        this.shopTelPrefix = shopTelPrefix;
    }

    public void setShoppingAddress(String shoppingAddress) {
        this.shoppingAddress = shoppingAddress;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here.
     */
    public void setSpuList(List<SpuListBean> spuList) {
        this.spuList = spuList;
    }

    public void setSpuTotalAmount(String spuTotalAmount) {
        this.spuTotalAmount = spuTotalAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSwiftNo(String swiftNo) {
        this.swiftNo = swiftNo;
    }

    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserTelPrefix(String userTelPrefix) {
        this.userTelPrefix = userTelPrefix;
    }

    /**
     * One goods line of the order: price, count, SKU info, image and name, all strings, filled the
     * same way as the outer bean's fields.
     */
    public static class SpuListBean {

        /**
         * Kept as a string; no arithmetic with skuCount happens in this class, so any line total
         * must be computed by the caller.
         */
        private String finalPrice;
        private String skuCount;
        private String skuInfo;
        private String spuListImg;
        private String spuName;

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getSkuCount() {
            return skuCount;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public String getSpuListImg() {
            return spuListImg;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setSkuCount(String skuCount) {
            this.skuCount = skuCount;
        }

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
        }

        public void setSpuListImg(String spuListImg) {
            this.spuListImg = spuListImg;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }
    }
}
