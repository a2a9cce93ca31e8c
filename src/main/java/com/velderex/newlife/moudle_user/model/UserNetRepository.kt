/*
 * Builds the merchant app's HTTP requests for passwords, staff accounts, push tokens, products,
 * product groups and categories, group-buy activities, withdrawals, settlements, shop details and
 * OSS tokens. Most methods copy their arguments into a String-to-String map under the server's
 * field names, turn lists and beans into JSON strings, and add the current shop id or merchant id
 * from UserPrefs where the caller does not pass it. The map, a URL from ApiUrls and the caller's
 * callback then go to OkHttpUtils' singleton get or post, and results come back only through that
 * callback. No state is kept, so calls need no particular order.
 */
package com.velderex.newlife.moudle_user.model

import app.merchant.ApiUrls
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.net.utils.OkHttpUtils
import rxhttp.wrapper.utils.GsonUtil

/**
 * Every method sits in the companion object, so callers use UserNetRepository.methodName(...)
 * without an instance. None of them returns a value, and each hands its callback unchanged to
 * OkHttpUtils.
 */
class UserNetRepository {
    companion object {
        /**
         * 修改密码
         */
        fun changePwd(
            oldPassword: String,
            newPassword: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            // Only the two password fields are sent; no user, shop or merchant id is added here. A
            // HashMap is used, so the iteration order of the two keys is not fixed, unlike the
            // LinkedHashMap used by most other methods.
            val map = HashMap<String, String>()
            map["oldPassword"] = oldPassword
            map["newPassword"] = newPassword
            OkHttpUtils.getInstance().post(ApiUrls.changePasswordUrl, map, callback)
        }


        fun addAccount(
            account: String,
            name: String,
            roleId: String,
            telPrefix: String,
            telephone: String,
            password: String,
            shopId: String,
            freezed: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            // A LinkedHashMap keeps the insertion order shown below when iterated. All eight
            // values, including freezed, travel as strings, and the method does no validation, so
            // empty strings are sent as they are.
            val map = LinkedHashMap<String, String>()
            map["account"] = account
            map["name"] = name
            map["roleId"] = roleId
            map["telPrefix"] = telPrefix
            map["telephone"] = telephone
            map["password"] = password
            map["shopId"] = shopId
            map["freezed"] = freezed
            OkHttpUtils.getInstance().post(ApiUrls.addEmployeeUrl, map, callback)
        }


        /**
         * This is the overload with a password. Called positionally with nine strings plus a
         * callback, Kotlin picks this version; with eight strings it picks the overload below,
         * which omits the password. Both post to updateEmployeeUrl, but only this one puts a
         * password key in the map, placed after telephone.
         */
        fun editAccount(
            empId: String,
            account: String,
            name: String,
            roleId: String,
            telPrefix: String,
            telephone: String,
            password: String,
            shopId: String,
            freezed: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = LinkedHashMap<String, String>()
            // empId is inserted first; the remaining keys and their order match addAccount one for
            // one.
            map["empId"] = empId
            map["account"] = account
            map["name"] = name
            map["roleId"] = roleId
            map["telPrefix"] = telPrefix
            map["telephone"] = telephone
            map["password"] = password
            map["shopId"] = shopId
            map["freezed"] = freezed
            OkHttpUtils.getInstance().post(ApiUrls.updateEmployeeUrl, map, callback)
        }

        /**
         * 编辑员工，不修改密码
         */
        fun editAccount(
            empId: String,
            account: String,
            name: String,
            roleId: String,
            telPrefix: String,
            telephone: String,
            shopId: String,
            freezed: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            // These are the same keys and order as the overload above, minus password. That key is
            // left out of the map entirely rather than being sent empty.
            val map = LinkedHashMap<String, String>()
            map["empId"] = empId
            map["account"] = account
            map["name"] = name
            map["roleId"] = roleId
            map["telPrefix"] = telPrefix
            map["telephone"] = telephone
            map["shopId"] = shopId
            map["freezed"] = freezed
            OkHttpUtils.getInstance().post(ApiUrls.updateEmployeeUrl, map, callback)
        }

        /**
         * The logo string is posted as given together with shopId to editLogoUrl. No file is read
         * or uploaded here; only the two strings are sent.
         */
        fun upLoadObjectKey(
            shopId: String,
            logo: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = HashMap<String, String>()
            map["shopId"] = shopId
            map["logo"] = logo
            OkHttpUtils.getInstance().post(ApiUrls.editLogoUrl, map, callback)
        }


        fun refreshPushToken(
            deviceToken: String,
            pushType: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            // Both values are posted in the order deviceToken, pushType. Neither is read from or
            // written to UserPrefs here.
            val map = LinkedHashMap<String, String>()
            map["deviceToken"] = deviceToken
            map["pushType"] = pushType
            OkHttpUtils.getInstance().post(ApiUrls.refreshPushTokenUrl, map, callback)
        }


        fun removePushToken(callback: NetWorkCallback<RequestBean<*>>) {
            // This uses the get overload that takes no parameter map, so the request carries no
            // token or id supplied by this method.
            OkHttpUtils.getInstance().get(ApiUrls.removePushTokenUrl, callback)
        }


        /**
         * Posts the product form for both adding and editing. Here the callback is declared before
         * skuWeight and typed RequestBean<*>, which separates it from postAddSpu1, so positional
         * callers must keep this order. spuId defaults to empty and is read only when requestType
         * is "0".
         */
        fun postAddSpu(
            spuName: String,
            businessType: String,
            spuGroupId: String,
            subSpuCategoryId: String,
            spuBuyLimit: String,
            spuBuyCount: String,
            spuListImg: String,
            spuPublicityImgs: ArrayList<String>,
            spuIntroductionImgs: ArrayList<String>,
            spuIntroductionText: String,
            specType: String,
            skuPrice: String,
            skuStock: String,
            specsList: ArrayList<DsAttrBean>,
            skuList: ArrayList<DsSkuBean>,
            requestType: String,
            callback: NetWorkCallback<RequestBean<*>>,
            skuWeight: String,
            spuId: String = ""
        ) {

            val map = LinkedHashMap<String, String>()
            // The shop id is not a parameter. It is read from UserPrefs.spCurrentShopId when the
            // method runs, so the product goes to whichever shop is current at that moment.
            map["shopId"] = UserPrefs.getInstance().spCurrentShopId
            map["spuName"] = spuName
            map["businessType"] = businessType
            map["spuGroupId"] = spuGroupId
            map["subSpuCategoryId"] = subSpuCategoryId
            map["spuBuyLimit"] = spuBuyLimit
            map["spuBuyCount"] = spuBuyCount
            map["spuListImg"] = spuListImg

            // The image lists become JSON array strings under keys ending in Str. For example, a
            // list of two image names becomes one string holding a two-element JSON array, and an
            // empty list becomes [] rather than a missing key.
            val comImgList = GsonUtil.toJson(spuPublicityImgs)
            map["spuPublicityImgsStr"] = comImgList
            val comImgEditList = GsonUtil.toJson(spuIntroductionImgs)
            map["spuIntroductionImgsStr"] = comImgEditList

            map["spuIntroductionText"] = spuIntroductionText

            map["specType"] = specType
            map["skuPrice"] = skuPrice
            map["skuStock"] = skuStock
            map["skuWeight"] = skuWeight
            // specsList and skuList hold DsAttrBean and DsSkuBean objects. GsonUtil.toJson writes
            // their fields into JSON arrays, so the server receives whatever field names those
            // beans serialize to.
            val specsListJson = GsonUtil.toJson(specsList)
            map["specsListStr"] = specsListJson

            val skuListJson = GsonUtil.toJson(skuList)
            map["skuListStr"] = skuListJson


            // A requestType of "0" selects edit: only then is spuId added, last in insertion
            // order, and editSpuUrl used. Any other value takes the add branch, sends no spuId and
            // posts to addSpuUrl, so a spuId passed alongside it is ignored.
            if (requestType == "0") {
                // edit
                map["spuId"] = spuId
                OkHttpUtils.getInstance().post(ApiUrls.editSpuUrl, map, callback)
            } else {
                OkHttpUtils.getInstance().post(ApiUrls.addSpuUrl, map, callback)
            }
        }


        /**
         * This sends the same request as postAddSpu, with the same keys and branching. The
         * differences are that skuWeight comes before callback and the callback expects
         * RequestBean<String>, so the caller receives a string payload from the same add and edit
         * URLs.
         */
        fun postAddSpu1(
            spuName: String,
            businessType: String,
            spuGroupId: String,
            subSpuCategoryId: String,
            spuBuyLimit: String,
            spuBuyCount: String,
            spuListImg: String,
            spuPublicityImgs: ArrayList<String>,
            spuIntroductionImgs: ArrayList<String>,
            spuIntroductionText: String,
            specType: String,
            skuPrice: String,
            skuStock: String,
            specsList: ArrayList<DsAttrBean>,
            skuList: ArrayList<DsSkuBean>,
            requestType: String,
            skuWeight: String,
            callback: NetWorkCallback<RequestBean<String>>,
            spuId: String = ""
        ) {

            val map = LinkedHashMap<String, String>()
            // As in postAddSpu, shopId comes from UserPrefs at call time rather than from the
            // caller.
            map["shopId"] = UserPrefs.getInstance().spCurrentShopId
            map["spuName"] = spuName
            map["businessType"] = businessType
            map["spuGroupId"] = spuGroupId
            map["subSpuCategoryId"] = subSpuCategoryId
            map["spuBuyLimit"] = spuBuyLimit
            map["spuBuyCount"] = spuBuyCount
            map["spuListImg"] = spuListImg

            val comImgList = GsonUtil.toJson(spuPublicityImgs)
            map["spuPublicityImgsStr"] = comImgList
            val comImgEditList = GsonUtil.toJson(spuIntroductionImgs)
            map["spuIntroductionImgsStr"] = comImgEditList

            map["spuIntroductionText"] = spuIntroductionText

            map["specType"] = specType
            map["skuPrice"] = skuPrice
            map["skuStock"] = skuStock
            map["skuWeight"] = skuWeight
            val specsListJson = GsonUtil.toJson(specsList)
            map["specsListStr"] = specsListJson

            val skuListJson = GsonUtil.toJson(skuList)
            map["skuListStr"] = skuListJson

            // The choice is the same as in postAddSpu: "0" edits with spuId on editSpuUrl, and
            // every other requestType adds on addSpuUrl without spuId.
            if (requestType == "0") {
                // edit
                map["spuId"] = spuId
                OkHttpUtils.getInstance().post(ApiUrls.editSpuUrl, map, callback)
            } else {
                OkHttpUtils.getInstance().post(ApiUrls.addSpuUrl, map, callback)
            }
        }


        /**
         * 获取门店的经营状态
         */
        fun getOpenStateDs(shopId: String, callback: NetWorkCallback<RequestBean<String>>) {
            // Sent as a get with shopId as the only parameter; the callback receives a String
            // payload.
            val map = LinkedHashMap<String, String>()
            map["shopId"] = shopId
            OkHttpUtils.getInstance().get(ApiUrls.openEbusinessUrl, map, callback)
        }


        /**
         * 门店分组列表
         */
        fun getShopGroup(
            shopId: String,
            pageNum: Int,
            pageSize: Int,
            callback: NetWorkCallback<RequestBean<ArrayList<DsGroupBean>>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["shopId"] = shopId
            // The page arguments are Int and are turned into decimal strings; for example, pageNum
            // 1 and pageSize 20 become "1" and "20". No bounds are checked, so zero or negative
            // numbers are sent as they are.
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = pageSize.toString()
            OkHttpUtils.getInstance().get(ApiUrls.shopSpuGroupListUrl, map, callback)
        }

        /**
         * 获取分类一级列表
         */
        fun getClassificationOne(callback: NetWorkCallback<RequestBean<ArrayList<DsClassificationBean>>>) {
            // No parameter map is built, so the first-level category list is requested without any
            // shop or merchant id.
            OkHttpUtils.getInstance().get(ApiUrls.spuCategoryFirstListUrl, callback)
        }

        /**
         * 获取分类二级列表
         */
        fun getClassificationTwo(
            spuCategoryId: String,
            callback: NetWorkCallback<RequestBean<ArrayList<DsSecondClassificationBean>>>
        ) {
            val map = LinkedHashMap<String, String>()
            // The single spuCategoryId is the only parameter sent with the second-level list
            // request.
            map["spuCategoryId"] = spuCategoryId
            OkHttpUtils.getInstance().get(ApiUrls.spuCategorySecondListUrl, map, callback)
        }


        /**
         * 编辑分组
         */
        fun createGroup(
            id: String,
            shopId: String,
            spuGroupName: String,
            spuGroupNameZh: String,
            spuGroupNameEn: String?,
            spuGroupStatus: String,
            callback: NetWorkCallback<RequestBean<DsGroupBean>>
        ) {
            // id is always put in the map and posted to saveSpuGroupUrl, and the callback receives
            // a DsGroupBean. The group name travels under three keys: spuGroupName, a Zh variant
            // and an optional En variant.
            val map = LinkedHashMap<String, String>()
            map["id"] = id
            map["shopId"] = shopId
            map["spuGroupName"] = spuGroupName
            map["spuGroupNameZh"] = spuGroupNameZh
            // spuGroupNameEn is the only nullable argument. Null and empty both become an empty
            // string, so the key is always present. In the else branch Kotlin smart-casts the
            // value to String because isNullOrEmpty declares a contract.
            if (spuGroupNameEn.isNullOrEmpty()) {
                map["spuGroupNameEn"] = ""
            } else {
                map["spuGroupNameEn"] = spuGroupNameEn
            }
            map["spuGroupStatus"] = spuGroupStatus
            OkHttpUtils.getInstance().post(ApiUrls.saveSpuGroupUrl, map, callback)
        }

        /**
         * 获取sku信息
         */
        fun getSpuInfo(
            spuId: String,
            callback: NetWorkCallback<RequestBean<SpuInfoBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // Only spuId is sent; the SpuInfoBean result arrives through the callback.
            map["spuId"] = spuId
            OkHttpUtils.getInstance().get(ApiUrls.spuInfoUrl, map, callback)
        }


        /**
         * 获取sku统计信息
         */
        fun getSpuDataInfo(
            spuId: String,
            dateOptions: String,
            callback: NetWorkCallback<RequestBean<SpuDataInfoBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["spuId"] = spuId
            // dateOptions is passed through unchanged, and this method does not check its value.
            map["dateOptions"] = dateOptions
            OkHttpUtils.getInstance().get(ApiUrls.spuDataInfoUrl, map, callback)
        }


        /**
         *编辑单个sku商品的库存
         */
        fun editSingleStock(
            spuId: String,
            skuStock: String,
            stocksType: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["spuId"] = spuId
            map["skuStock"] = skuStock
            // The parameter is named stocksType, but the server key is stockType. Keep that key if
            // the parameter is renamed.
            map["stockType"] = stocksType
            OkHttpUtils.getInstance().post(ApiUrls.editSingleStockUrl, map, callback)
        }

        /**
         * sku商品上下架
         */
        fun onoffShop(
            spuId: String,
            type: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["spuId"] = spuId
            // A type of "0" posts to putOnSaleUrl, and any other value posts to putOffSaleUrl.
            // Both branches send the same map, which holds only spuId.
            if (type == "0") {
                // 上架
                OkHttpUtils.getInstance().post(ApiUrls.putOnSaleUrl, map, callback)
            } else {
                OkHttpUtils.getInstance().post(ApiUrls.putOffSaleUrl, map, callback)
            }
        }

        /**
         * 获取sku列表
         */
        fun getNetStore(
            spuState: String,
            pageNum: String,
            pageSize: String,
            callback: NetWorkCallback<RequestBean<NetStoreBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["spuState"] = spuState
            map["pageNum"] = pageNum
            map["pageSize"] = pageSize
            // shopId is not a parameter here either. It is read from UserPrefs.spCurrentShopId and
            // added after the paging keys, so the list follows the current shop.
            map["shopId"] = UserPrefs.getInstance().spCurrentShopId
            OkHttpUtils.getInstance().get(ApiUrls.spuListUrl, map, callback)
        }


        /**
         * 获取商户销售额信息
         */
        fun getFinancialData(
            shopId: String,
            callback: NetWorkCallback<RequestBean<FinancialBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["shopId"] = shopId
            // The data comes from withdrawHistoryInfoUrl, with shopId as the only parameter, and a
            // FinancialBean is returned through the callback.
            OkHttpUtils.getInstance().get(ApiUrls.withdrawHistoryInfoUrl, map, callback)
        }


        /**
         * 获取商户提现账户
         */
        fun getFinancialAccounts(
            shopId: String,
            merchantId: String,
            callback: NetWorkCallback<RequestBean<WithdrawAccountBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["shopId"] = shopId
            // Both ids come from the caller; neither is read from UserPrefs here.
            map["merchantId"] = merchantId
            OkHttpUtils.getInstance().get(ApiUrls.withdrawAccountListUrl, map, callback)
        }

        /**
         * 删除提现账户
         */
        fun deleteAccount(
            id: String,
            bindingStatus: String = "0",
            callback: NetWorkCallback<RequestBean<String>>
        ) {
            // bindingStatus defaults to "0" and is posted with the id to updateWithdrawBindingUrl,
            // so this removal is sent as a binding-status update. Because callback follows the
            // defaulted parameter, a caller that relies on the default must pass callback by name.
            val map = LinkedHashMap<String, String>()
            map["id"] = id
            map["bindingStatus"] = bindingStatus
            OkHttpUtils.getInstance().post(ApiUrls.updateWithdrawBindingUrl, map, callback)
        }

        /**
         * 获取提现详情
         */
        fun getWithdrawDetail(
            id: String,
            callback: NetWorkCallback<RequestBean<WithdrawDetailBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["id"] = id
            // Only the record id is sent, and a WithdrawDetailBean comes back through the
            // callback.
            OkHttpUtils.getInstance().get(ApiUrls.withdrawRecordInfoUrl, map, callback)
        }


        /**
         * 获取提现列表
         */
        fun getWithdrawRecords(
            merchantId: String,
            shopId: String,
            searchYearMonth: String,
            callback: NetWorkCallback<RequestBean<WithdrawRecords>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["merchantId"] = merchantId
            map["shopId"] = shopId
            // searchYearMonth is sent exactly as the caller formats it; no parsing or checking
            // happens here.
            map["searchYearMonth"] = searchYearMonth
            OkHttpUtils.getInstance().get(ApiUrls.withdrawRecordListUrl, map, callback)
        }

        /**
         * 确认添加提现账户
         */
        fun confirmBindAccount(
            shopId: String,
            merchantId: String,
            withdrawAccountId: String,
            withdrawChannel: String = "1",
            callback: NetWorkCallback<RequestBean<String>>
        ) {
            // withdrawChannel defaults to "1". As in deleteAccount, callback comes after a
            // defaulted parameter, so callers omitting withdrawChannel must name callback. The
            // keys go in the order merchantId, shopId, withdrawAccountId, withdrawChannel, which
            // differs from the parameter order.
            val map = LinkedHashMap<String, String>()
            map["merchantId"] = merchantId
            map["shopId"] = shopId
            map["withdrawAccountId"] = withdrawAccountId
            map["withdrawChannel"] = withdrawChannel
            OkHttpUtils.getInstance().post(ApiUrls.saveWithdrawAccountUrl, map, callback)
        }


        /**
         * 确认提现
         *
         * shopId
         * merchantId
         * withdrawNo
         * transferPassword
         * accountId
         */
        fun submitWithdraw(
            merchantId: String,
            shopId: String,
            withdrawNo: String,
            transferPassword: String,
            accountId: String,
            callback: NetWorkCallback<RequestBean<Any>>
        ) {
            // The transfer password goes into the same String map as the other fields, exactly as
            // passed, and is handed to OkHttpUtils' post. The callback is typed RequestBean<Any>.
            val map = LinkedHashMap<String, String>()
            map["merchantId"] = merchantId
            map["shopId"] = shopId
            map["withdrawNo"] = withdrawNo
            map["transferPassword"] = transferPassword
            map["accountId"] = accountId
            OkHttpUtils.getInstance().post(ApiUrls.submitTransferUrl, map, callback)
        }


        /**
         * 检查提现密码及提现账户是否正确
         *
         * merchantId
         * shopId
         * accountId
         * transferAmount
         */
        fun checkWithdrawAccountInfo(
            merchantId: String,
            shopId: String,
            accountId: String,
            transferAmount: String,
            callback: NetWorkCallback<RequestBean<ConfirmWithdrawAccount>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["merchantId"] = merchantId
            map["shopId"] = shopId
            map["accountId"] = accountId
            map["transferAmount"] = transferAmount
            // transferAmount is a string sent without parsing, so its formatting, such as decimal
            // places, is left to the caller. The result arrives as a ConfirmWithdrawAccount.
            OkHttpUtils.getInstance().post(ApiUrls.checkWithdrawAccountUrl, map, callback)
        }


        /**
         * 检查其他平台的账户
         *
         * area
         * phone
         * withdrawChannel
         */
        fun checkOtherPlatformAccount(
            area: String,
            phone: String,
            withdrawChannel: String = "1",
            callback: NetWorkCallback<RequestBean<OtherPlatformFinancialAccountBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // The parameters area and phone are sent under the keys telPrefix and telephone, the
            // same keys addAccount uses. withdrawChannel defaults to "1", and callback must be
            // named when that default is used.
            map["telPrefix"] = area
            map["telephone"] = phone
            map["withdrawChannel"] = withdrawChannel
            OkHttpUtils.getInstance().get(ApiUrls.withdrawAccountInfoUrl, map, callback)
        }


        /**
         * 获取结算列表
         */
        fun getSettlementList(
            shopId: String,
            startTime: String,
            endTime: String,
            callback: NetWorkCallback<RequestBean<SettlementListBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            map["shopId"] = shopId
            map["startTime"] = startTime
            // startTime and endTime are forwarded unchanged; this method does not compare them or
            // check their format.
            map["endTime"] = endTime
            OkHttpUtils.getInstance().get(ApiUrls.settlementListUrl, map, callback)
        }

        /**
         * 获取按天划分的结算详情
         */
        fun getSettlementDetail(
            shopId: String,
            balanceDate: String,
            pageNum: String,
            businessType: String,
            callback: NetWorkCallback<RequestBean<SettlementDetailBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // pageSize is fixed at "10" and inserted first, so callers control only pageNum,
            // shopId, balanceDate and businessType.
            map["pageSize"] = "10"
            map["shopId"] = shopId
            map["balanceDate"] = balanceDate
            map["pageNum"] = pageNum
            map["businessType"] = businessType
            OkHttpUtils.getInstance().get(ApiUrls.settlementInfoUrl, map, callback)
        }


        /**
         * 重新更换图片OssToken
         */
        fun getOssOtherToken(
            count: String,
            callback: NetWorkCallback<RequestBean<OssOtherBean>>
        ) {
            // count is forwarded as given to objectNameUrl; the parameterless overload below
            // always sends "1".
            val map = HashMap<String, String>()
            map["count"] = count
            OkHttpUtils.getInstance().get(ApiUrls.objectNameUrl, map, callback)
        }


        fun getOssOtherToken(
            callback: NetWorkCallback<RequestBean<OssOtherBean>>
        ) {
            val map = HashMap<String, String>()
            // With a fixed count of "1", this behaves like calling getOssOtherToken("1",
            // callback).
            map["count"] = "1"
            OkHttpUtils.getInstance().get(ApiUrls.objectNameUrl, map, callback)
        }

        /**
         * 更新门店信息
         */
        fun editShopInfo(
            shopId: String,
            telPrefix: String,
            telephone: String,
            introductionText: String,
            openingTime: List<String>,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = HashMap<String, String>()
            map["shopId"] = shopId
            map["telPrefix"] = telPrefix
            map["telephone"] = telephone
            map["introductionText"] = introductionText
            // openingTime is serialized into one JSON array string under openingTimeStr; for
            // example, two entries become a two-element array, and an empty list is sent as []. A
            // HashMap is used, so the key order is not fixed.
            val openingTimeJson = GsonUtil.toJson(openingTime)
            map["openingTimeStr"] = openingTimeJson
            OkHttpUtils.getInstance().post(ApiUrls.editShopUrl, map, callback)
        }


        /**
         * 获取门店信息
         */
        fun getShopInfo(
            shopId: String,
            callback: NetWorkCallback<RequestBean<ShopInfoBean>>
        ) {
            val map = HashMap<String, String>()
            // shopId is the only parameter, and the result is typed as ShopInfoBean.
            map["shopId"] = shopId
            OkHttpUtils.getInstance().get(ApiUrls.shopInfoUrl, map, callback)
        }


        /**
         * 获取OSS-STS-TOken信息
         */
        fun getOssToken(callback: NetWorkCallback<RequestBean<OssResultBean>>) {
            // No parameters are sent. The OssResultBean reaches only the callback, and this class
            // keeps no copy of it.
            OkHttpUtils.getInstance().get(ApiUrls.assumeRoleUrl, callback)
        }


        /**
         * 获取可用门店列表
         */
        fun getUseStoreList(
            callback: NetWorkCallback<RequestBean<UseStorListBean>>
        ) {
            // tuanShopUrl is requested with no parameter map.
            OkHttpUtils.getInstance().get(ApiUrls.tuanShopUrl, callback)
        }

        /**
         * 获取所有的角色列表
         */
        fun getRoleList(callback: NetWorkCallback<RequestBean<List<RoleListBean>>>) {
            // No parameters are sent; the callback receives a list of RoleListBean.
            OkHttpUtils.getInstance().get(ApiUrls.roleListUrl, callback)
        }

        /**
         * 获取门店列表
         */
        fun getShopList(callback: NetWorkCallback<RequestBean<ShopListBean>>) {
            // Requests employeeInfoUrl with no parameters and expects a ShopListBean in reply.
            OkHttpUtils.getInstance().get(ApiUrls.employeeInfoUrl, callback)
        }

        /**
         * 获取活动分类列表
         */
        fun getActivityCategoryList(
            callback: NetWorkCallback<RequestBean<CategoryListBean>>
        ) {
            OkHttpUtils.getInstance().get(ApiUrls.tuanCategoryListUrl, callback)
        }

        /**
         * 获取员工列表
         */
        fun getAccountList(
            pageNum: String,
            callback: NetWorkCallback<RequestBean<RowListBean>>
        ) {
            // Only pageNum is chosen by the caller, and pageSize is fixed at "10". A HashMap is
            // used, so the two keys have no fixed order.
            val map = HashMap<String, String>()
            map["pageNum"] = pageNum
            map["pageSize"] = "10"
            OkHttpUtils.getInstance().get(ApiUrls.employeeListUrl, map, callback)
        }

        /**
         * 获取新支付下载链接
         */
        fun getNewPayDownload(callback: NetWorkCallback<RequestBean<NewPayDownloadBean>>) {
            // This is a parameterless get, and the callback receives a NewPayDownloadBean.
            OkHttpUtils.getInstance().get(ApiUrls.newpayDownloadUrl, callback)
        }


        /**
         * 检查更新
         */
        fun checkUpData(callback: NetWorkCallback<RequestBean<CheckVersionResultBean>>) {
            // No version or device data is added here; the request goes to newestAppVersionUrl
            // with no parameters.
            OkHttpUtils.getInstance().get(ApiUrls.newestAppVersionUrl, callback)
        }


        /**
         * 获取头像
         */
        fun getPhotoUrl(callback: NetWorkCallback<RequestBean<String>>) {
            // Fetches realUrl with no parameters and hands a String payload to the callback.
            OkHttpUtils.getInstance().get(ApiUrls.realUrl, callback)
        }

        /**
         * 获取活动请求ID
         */
        fun tuanRequestId(callback: NetWorkCallback<RequestBean<TuanRequestId>>) {
            // This is a parameterless get, and the callback receives a TuanRequestId.
            OkHttpUtils.getInstance().get(ApiUrls.tuanRequestIdUrl, callback)
        }

        /**
         * 活动详情信息
         */
        fun getActivityDetailInfo(
            tuanId: String,
            callback: NetWorkCallback<RequestBean<ActivityDetailBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // tuanId is the only parameter, and the result is an ActivityDetailBean.
            map["tuanId"] = tuanId
            OkHttpUtils.getInstance().get(ApiUrls.activityInfoUrl, map, callback)
        }


        /**
         * 编辑活动
         */
        fun editActivity(
            tuanId: String,
            tuanName: String,
            tuanType: String,
            originalPrice: String,
            tuanPrice: String,
            tuanSerial: String,
            mainCategoryId: String,
            subCategoryId: String,
            store: String,
            tuanImgList: List<String>,
            tuanIntroduction: String,
            tuanStartTime: String,
            tuanEndTime: String,
            expireDate: String,
            timeLimit: String,
            warmPrompt: String,
            shopIdList: List<String>,
            buyLimit: String,
            buyCount: String?,
            originalSales: String?,
            tuanStatus: String,
            callBack: NetWorkCallback<RequestBean<*>>
        ) {
            // Most keys match the parameter names, but the start time, end time and expiry are
            // sent as tuanStartTimes, tuanEndTimes and expireDates, each with a trailing s. A
            // rename must keep these keys.
            val map = LinkedHashMap<String, String>()
            map["tuanId"] = tuanId
            map["tuanName"] = tuanName
            map["tuanType"] = tuanType
            map["originalPrice"] = originalPrice
            map["tuanPrice"] = tuanPrice
            map["tuanSerial"] = tuanSerial
            map["mainCategoryId"] = mainCategoryId
            map["subCategoryId"] = subCategoryId
            map["tuanIntroduction"] = tuanIntroduction
            map["tuanStartTimes"] = tuanStartTime
            map["store"] = store
            map["tuanEndTimes"] = tuanEndTime
            // The image list and shop id list are turned into JSON array strings under keys ending
            // in Str; for example, three shop ids become one string holding a three-element array.
            val tuanImgListJson = GsonUtil.toJson(tuanImgList)
            map["tuanImgListStr"] = tuanImgListJson
            map["expireDates"] = expireDate
            map["timeLimit"] = timeLimit
            val shopIdListJson = GsonUtil.toJson(shopIdList)
            map["shopIdListStr"] = shopIdListJson
            map["warmPrompt"] = warmPrompt
            map["buyLimit"] = buyLimit
            // merchantId is not a parameter; it is read from UserPrefs.spMerchantId when the
            // method runs.
            val merchantId = UserPrefs.getInstance().spMerchantId
            map["merchantId"] = merchantId
            // buyCount and originalSales are nullable. A null value leaves its key out of the map,
            // while an empty string is still sent as an empty value.
            if (buyCount != null) {
                map["buyCount"] = buyCount
            }
            if (originalSales != null) {
                map["originalSales"] = originalSales
            }
            map["tuanStatus"] = tuanStatus
            OkHttpUtils.getInstance().post(ApiUrls.editActivityUrl, map, callBack)
        }


        /**
         * 新增活动
         */
        fun addNewActivity(
            tuanRequestId: String,
            tuanName: String,
            tuanType: String,
            originalPrice: String,
            tuanPrice: String,
            tuanSerial: String,
            mainCategoryId: String,
            subCategoryId: String,
            store: String,
            tuanImgList: List<String>,
            tuanIntroduction: String,
            tuanStartTime: String,
            tuanEndTime: String,
            expireDate: String,
            timeLimit: String,
            warmPrompt: String,
            shopIdList: List<String>,
            buyLimit: String,
            buyCount: String?,
            originalSales: String?,
            tuanStatus: String,
            callBack: NetWorkCallback<RequestBean<String>>
        ) {
            // Builds the same map as editActivity, except that tuanRequestId replaces tuanId as
            // the first key. It posts to addActivityUrl, and the callback receives a String
            // payload.
            val map = LinkedHashMap<String, String>()
            map["tuanRequestId"] = tuanRequestId
            map["tuanName"] = tuanName
            map["tuanType"] = tuanType
            map["originalPrice"] = originalPrice
            map["tuanPrice"] = tuanPrice
            map["tuanSerial"] = tuanSerial
            map["mainCategoryId"] = mainCategoryId
            map["subCategoryId"] = subCategoryId
            map["tuanIntroduction"] = tuanIntroduction
            map["tuanStartTimes"] = tuanStartTime
            map["store"] = store
            map["tuanEndTimes"] = tuanEndTime
            val tuanImgListJson = GsonUtil.toJson(tuanImgList)
            map["tuanImgListStr"] = tuanImgListJson
            map["expireDates"] = expireDate
            map["timeLimit"] = timeLimit
            val shopIdListJson = GsonUtil.toJson(shopIdList)
            map["shopIdListStr"] = shopIdListJson
            map["warmPrompt"] = warmPrompt
            map["buyLimit"] = buyLimit
            // As in editActivity, merchantId comes from UserPrefs and not from the caller.
            val merchantId = UserPrefs.getInstance().spMerchantId
            map["merchantId"] = merchantId
            // The same null rule applies as in editActivity: a null buyCount or originalSales is
            // omitted rather than sent.
            if (buyCount != null) {
                map["buyCount"] = buyCount
            }
            if (originalSales != null) {
                map["originalSales"] = originalSales
            }
            map["tuanStatus"] = tuanStatus
            OkHttpUtils.getInstance().post(ApiUrls.addActivityUrl, map, callBack)
        }


        /**
         * 活动列表
         */
        fun getActivityGroupList(
            tuanType: String?,
            runState: String?,
            tuanName: String?,
            pageNum: String,
            callback: NetWorkCallback<RequestBean<TuanListBean>>
        ) {
            // All three filters are optional, and a null filter leaves its key out. Calling with
            // all three null therefore requests the unfiltered list for the given page. pageSize
            // is fixed at "10" and inserted after pageNum.
            val map = LinkedHashMap<String, String>()
            if (tuanType != null) {
                map["tuanType"] = tuanType
            }
            if (runState != null) {
                map["runState"] = runState
            }
            if (tuanName != null) {
                map["tuanName"] = tuanName
            }
            map["pageNum"] = pageNum
            map["pageSize"] = "10"
            OkHttpUtils.getInstance().get(ApiUrls.tuanListUrl, map, callback)
        }


        /**
         * 获取拼团信息
         */
        fun getPinScaleInfo(
            tuanId: String,
            callback: NetWorkCallback<RequestBean<PinScaleBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // Only tuanId is sent, and the callback receives a PinScaleBean.
            map["tuanId"] = tuanId
            OkHttpUtils.getInstance().get(ApiUrls.pinScaleInfoUrl, map, callback)
        }


        /**
         * 获取ds拼团信息
         */
        fun getDsPinScaleInfo(
            spuId: String,
            callback: NetWorkCallback<RequestBean<PinDsScaleBean>>
        ) {
            val map = LinkedHashMap<String, String>()
            // This is the product-side counterpart of getPinScaleInfo: it is keyed by spuId and
            // sent to spuPinScaleInfoUrl.
            map["spuId"] = spuId
            OkHttpUtils.getInstance().get(ApiUrls.spuPinScaleInfoUrl, map, callback)
        }

        /**
         * 保存拼团规格
         */
        fun addEditTuanSize(
            list: ArrayList<TuanPinScaleEditBean>,
            pinStarted: String,
            tuanId: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            val map = LinkedHashMap<String, String>()
            // The edited scale list is serialized to a JSON array string under tuanPinScaleListStr
            // and posted with pinStarted and tuanId to modifyPinScaleUrl.
            val pinScaleListJson = GsonUtil.toJson(list)
            map["tuanPinScaleListStr"] = pinScaleListJson
            map["pinStarted"] = pinStarted
            map["tuanId"] = tuanId
            OkHttpUtils.getInstance().post(ApiUrls.modifyPinScaleUrl, map, callback)
        }


        /**
         * 保存ds拼团规格
         */
        fun addEditTuanSizeDs(
            list: ArrayList<DsTuanPinScaleEditBean>,
            pinStarted: String,
            tuanId: String,
            callback: NetWorkCallback<RequestBean<*>>
        ) {
            // Mirrors addEditTuanSize for products: the list goes under ebusinessPinScaleListStr,
            // and the argument named tuanId is sent under the key spuId to spuModifyPinScaleUrl.
            // Callers must therefore pass a product id in that position.
            val map = LinkedHashMap<String, String>()
            val pinScaleListJson = GsonUtil.toJson(list)
            map["ebusinessPinScaleListStr"] = pinScaleListJson
            map["pinStarted"] = pinStarted
            map["spuId"] = tuanId
            OkHttpUtils.getInstance().post(ApiUrls.spuModifyPinScaleUrl, map, callback)
        }

    }
}
