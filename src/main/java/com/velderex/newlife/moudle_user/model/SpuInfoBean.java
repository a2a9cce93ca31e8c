/*
 * Holds a full product record and can travel in a Parcel. It covers ids, category and group,
 * purchase limits, image lists, intro text, sort and spec settings, stock, price, weight, shop and
 * group-buy values, plus nested spec and SKU lists. writeToParcel fixes one field order. CREATOR
 * builds a new instance through the Parcel constructor, and readFromParcel refills an existing
 * instance; both read in that same order. The parcel order differs from the declaration order,
 * with skuWeight last, so any field added or moved must go to the same position in all three
 * methods.
 */
package com.velderex.newlife.moudle_user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpuInfoBean implements Parcelable {

    /**
     * Lets Android recreate instances from a Parcel through the protected constructor, and
     * allocate typed arrays of the requested size.
     */
    public static final Creator<SpuInfoBean> CREATOR = new Creator<SpuInfoBean>() {
        @Override
        public SpuInfoBean createFromParcel(Parcel in) {
            return new SpuInfoBean(in);
        }

        @Override
        public SpuInfoBean[] newArray(int size) {
            return new SpuInfoBean[size];
        }
    };

    private String spuId;
    private String spuName;
    private int shopId;
    private int businessType;
    private int spuGroupId;
    private int mainSpuCategoryId;
    private int subSpuCategoryId;
    private int spuBuyLimit;
    private int spuBuyCount;
    private String spuListImg;
    /**
     * Both image lists are parceled as string lists. A null list is written as a null marker and
     * read back as null, while an empty list comes back as an empty ArrayList.
     */
    private List<String> spuPublicityImgs;
    private List<String> spuIntroductionImgs;
    private String spuIntroductionText;
    private int sortValue;
    private int specType;
    /**
     * A long, so the writer uses writeLong and both readers use readLong. Changing its type means
     * changing all three calls, or every later value is read from the wrong position.
     */
    private long skuStock;
    private String skuPrice;
    private String skuWeight;
    private String shopName;
    private String subSpuCategoryName;
    private String spuGroupName;
    private String pinStarted;
    private String pinScaleCount;
    /**
     * The nested lists are written with writeTypedList and rebuilt with createTypedArrayList
     * through the CREATOR of DsAttrBean and DsSkuBean. Those types must therefore be Parcelable,
     * and their own write and read orders must agree.
     */
    private List<DsAttrBean> specsList;
    private List<DsSkuBean> skuList;

    /**
     * Leaves every int at 0, skuStock at 0 and every reference null, ready to be filled through
     * setters or readFromParcel.
     */
    public SpuInfoBean() {
    }

    /**
     * Overwrites every field of this instance from the parcel, including values set earlier, so
     * the parcel must come from writeToParcel. For example, after spuId, spuName and the seven
     * ints from shopId to spuBuyCount, the next value read must be the spuListImg string.
     */
    public void readFromParcel(Parcel source) {
        this.spuId = source.readString();
        this.spuName = source.readString();
        this.shopId = source.readInt();
        this.businessType = source.readInt();
        this.spuGroupId = source.readInt();
        this.mainSpuCategoryId = source.readInt();
        this.subSpuCategoryId = source.readInt();
        this.spuBuyLimit = source.readInt();
        this.spuBuyCount = source.readInt();
        this.spuListImg = source.readString();
        this.spuPublicityImgs = source.createStringArrayList();
        this.spuIntroductionImgs = source.createStringArrayList();
        this.spuIntroductionText = source.readString();
        this.sortValue = source.readInt();
        this.specType = source.readInt();
        this.skuStock = source.readLong();
        this.skuPrice = source.readString();
        this.specsList = source.createTypedArrayList(DsAttrBean.CREATOR);
        this.skuList = source.createTypedArrayList(DsSkuBean.CREATOR);
        this.shopName = source.readString();
        this.subSpuCategoryName = source.readString();
        this.spuGroupName = source.readString();
        this.pinStarted = source.readString();
        this.pinScaleCount = source.readString();
        // Read last to match its place at the end of writeToParcel, not its declaration next to
        // skuPrice.
        this.skuWeight = source.readString();
    }


    /**
     * Writes all 25 fields in a fixed order: two strings, seven ints, a string, two string lists,
     * a string, two ints, a long, a string, two typed lists, then six strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spuId);
        dest.writeString(this.spuName);
        dest.writeInt(this.shopId);
        dest.writeInt(this.businessType);
        dest.writeInt(this.spuGroupId);
        dest.writeInt(this.mainSpuCategoryId);
        dest.writeInt(this.subSpuCategoryId);
        dest.writeInt(this.spuBuyLimit);
        dest.writeInt(this.spuBuyCount);
        dest.writeString(this.spuListImg);
        dest.writeStringList(this.spuPublicityImgs);
        dest.writeStringList(this.spuIntroductionImgs);
        dest.writeString(this.spuIntroductionText);
        dest.writeInt(this.sortValue);
        dest.writeInt(this.specType);
        dest.writeLong(skuStock);
        dest.writeString(skuPrice);
        dest.writeTypedList(specsList);
        dest.writeTypedList(skuList);
        dest.writeString(shopName);
        dest.writeString(subSpuCategoryName);
        dest.writeString(spuGroupName);
        dest.writeString(pinStarted);
        dest.writeString(pinScaleCount);
        dest.writeString(skuWeight);
    }

    /**
     * Called by CREATOR.createFromParcel. It reads the same sequence as readFromParcel, so a
     * change to either reader must be mirrored in the other.
     */
    protected SpuInfoBean(Parcel in) {
        this.spuId = in.readString();
        this.spuName = in.readString();
        this.shopId = in.readInt();
        this.businessType = in.readInt();
        this.spuGroupId = in.readInt();
        this.mainSpuCategoryId = in.readInt();
        this.subSpuCategoryId = in.readInt();
        this.spuBuyLimit = in.readInt();
        this.spuBuyCount = in.readInt();
        this.spuListImg = in.readString();
        this.spuPublicityImgs = in.createStringArrayList();
        this.spuIntroductionImgs = in.createStringArrayList();
        this.spuIntroductionText = in.readString();
        this.sortValue = in.readInt();
        this.specType = in.readInt();
        this.skuStock = in.readLong();
        this.skuPrice = in.readString();
        this.specsList = in.createTypedArrayList(DsAttrBean.CREATOR);
        this.skuList = in.createTypedArrayList(DsSkuBean.CREATOR);
        this.shopName = in.readString();
        this.subSpuCategoryName = in.readString();
        this.spuGroupName = in.readString();
        this.pinStarted = in.readString();
        this.pinScaleCount = in.readString();
        this.skuWeight = in.readString();
    }

    /**
     * Returns 0, declaring no file descriptors among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getMainSpuCategoryId() {
        return mainSpuCategoryId;
    }

    public String getPinScaleCount() {
        return pinScaleCount;
    }

    public String getPinStarted() {
        return pinStarted;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Returns the list object itself, so edits through it change this bean. After unparceling,
     * this is a new list rather than the one that was written.
     */
    public List<DsSkuBean> getSkuList() {
        return skuList;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public long getSkuStock() {
        return skuStock;
    }

    public String getSkuWeight() {
        return skuWeight;
    }

    public int getSortValue() {
        return sortValue;
    }

    public int getSpecType() {
        return specType;
    }

    public List<DsAttrBean> getSpecsList() {
        return specsList;
    }

    public int getSpuBuyCount() {
        return spuBuyCount;
    }

    public int getSpuBuyLimit() {
        return spuBuyLimit;
    }

    public int getSpuGroupId() {
        return spuGroupId;
    }

    public String getSpuGroupName() {
        return spuGroupName;
    }

    public String getSpuId() {
        return spuId;
    }

    public List<String> getSpuIntroductionImgs() {
        return spuIntroductionImgs;
    }

    public String getSpuIntroductionText() {
        return spuIntroductionText;
    }

    public String getSpuListImg() {
        return spuListImg;
    }

    public String getSpuName() {
        return spuName;
    }

    public List<String> getSpuPublicityImgs() {
        return spuPublicityImgs;
    }

    public int getSubSpuCategoryId() {
        return subSpuCategoryId;
    }

    public String getSubSpuCategoryName() {
        return subSpuCategoryName;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setMainSpuCategoryId(int mainSpuCategoryId) {
        this.mainSpuCategoryId = mainSpuCategoryId;
    }

    public void setPinScaleCount(String pinScaleCount) {
        this.pinScaleCount = pinScaleCount;
    }

    public void setPinStarted(String pinStarted) {
        this.pinStarted = pinStarted;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkuList(List<DsSkuBean> skuList) {
        this.skuList = skuList;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuStock(long skuStock) {
        this.skuStock = skuStock;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setSpecType(int specType) {
        this.specType = specType;
    }

    public void setSpecsList(List<DsAttrBean> specsList) {
        this.specsList = specsList;
    }

    public void setSpuBuyCount(int spuBuyCount) {
        this.spuBuyCount = spuBuyCount;
    }

    public void setSpuBuyLimit(int spuBuyLimit) {
        this.spuBuyLimit = spuBuyLimit;
    }

    public void setSpuGroupId(int spuGroupId) {
        this.spuGroupId = spuGroupId;
    }

    public void setSpuGroupName(String spuGroupName) {
        this.spuGroupName = spuGroupName;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSpuIntroductionImgs(List<String> spuIntroductionImgs) {
        this.spuIntroductionImgs = spuIntroductionImgs;
    }

    public void setSpuIntroductionText(String spuIntroductionText) {
        this.spuIntroductionText = spuIntroductionText;
    }

    public void setSpuListImg(String spuListImg) {
        this.spuListImg = spuListImg;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuPublicityImgs(List<String> spuPublicityImgs) {
        this.spuPublicityImgs = spuPublicityImgs;
    }

    public void setSubSpuCategoryId(int subSpuCategoryId) {
        this.subSpuCategoryId = subSpuCategoryId;
    }

    public void setSubSpuCategoryName(String subSpuCategoryName) {
        this.subSpuCategoryName = subSpuCategoryName;
    }
}
