/*
 * Drives the product edit form. It loads the SPU being edited, a photo URL and several OSS token
 * variants, then submits the form through one of two save calls. Every request is asynchronous and
 * writes its result into a dedicated LiveData. Each failure goes to the inherited failure LiveData
 * as a FailBean with 0 as the third argument. Observers choose which result to react to by which
 * field they watch, so the pairing of method to field matters more than call order.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.SpuInfoBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DsGoodsEditVm : BaseViewModel() {

    public val editSpuInfo: MutableLiveData<SpuInfoBean> = MutableLiveData()         //获取spu详情
    public val photoUrl: MutableLiveData<String> = MutableLiveData()            // 图片地址
    /**
     * Both fields receive the same response type from the same getOssToken call. Keeping two lets
     * separate upload steps each observe their own token without reacting to the other's request.
     */
    public val ossToken: MutableLiveData<OssResultBean> = MutableLiveData()
    public val ossTokenSecondary: MutableLiveData<OssResultBean> = MutableLiveData()
    /**
     * ossOtherToken is filled by the request without a count, and ossOtherTokenWithCount by the
     * request that passes a file count. Each caller can listen only to the one it triggered.
     */
    public val ossOtherToken: MutableLiveData<OssOtherBean> = MutableLiveData()
    public val ossOtherTokenWithCount: MutableLiveData<OssOtherBean> = MutableLiveData()
    /**
     * spuAdded only ever receives true, from postAddSpu. addedSpuId carries the string that
     * postAddSpu1's response returns.
     */
    public val spuAdded: MutableLiveData<Boolean> = MutableLiveData()
    public val addedSpuId: MutableLiveData<String> = MutableLiveData()

    /**
     * Only the element count is sent, as a decimal string, so a list of 3 paths sends "3" and the
     * list contents themselves are ignored.
     */
    fun loadOssOtherTokenForList(list: List<String>) {
        UserNetRepository.getOssOtherToken(list.size.toString(), object : NetWorkCallback<RequestBean<OssOtherBean>>() {
            override fun onSuccess(bean: RequestBean<OssOtherBean>?) {
                // bean!! throws on a null response before anything is posted. The data field is
                // forwarded as is, even if it is null.
                ossOtherTokenWithCount.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    fun loadOssToken() {
        UserNetRepository.getOssToken(object : NetWorkCallback<RequestBean<OssResultBean>>() {
            override fun onSuccess(bean: RequestBean<OssResultBean>?) {
                ossToken.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    /**
     * Makes the same request as loadOssToken. Only the destination LiveData differs.
     */
    fun loadOssTokenSecondary() {
        UserNetRepository.getOssToken(object : NetWorkCallback<RequestBean<OssResultBean>>() {
            override fun onSuccess(bean: RequestBean<OssResultBean>?) {
                ossTokenSecondary.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    fun loadSpuInfo(spuId: String) {
        UserNetRepository.getSpuInfo(spuId, object : NetWorkCallback<RequestBean<SpuInfoBean>>() {
            override fun onSuccess(bean: RequestBean<SpuInfoBean>?) {
                editSpuInfo.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    fun loadPhotoUrl() {
        UserNetRepository.getPhotoUrl(object : NetWorkCallback<RequestBean<String>>() {
            override fun onSuccess(bean: RequestBean<String>?) {
                photoUrl.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    fun loadOssOtherToken() {
        UserNetRepository.getOssOtherToken(object : NetWorkCallback<RequestBean<OssOtherBean>>() {
            override fun onSuccess(bean: RequestBean<OssOtherBean>?) {
                ossOtherToken.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    /**
     * Submits the full product form and publishes the server's returned string into addedSpuId.
     * spuId defaults to empty. It is handed to the repository after the callback, while all other
     * arguments keep their declared order.
     */
    fun postAddSpu1(spuName: String,        //商品标题
                    businessType: String,   //经营字段
                    spuGroupId: String,     //所属分组
                    subSpuCategoryId: String,   //商品分类
                    spuBuyLimit: String,        //是否限购
                    spuBuyCount: String,        //限购数量
                    spuListImg: String,         //商品列表主图
                    spuPublicityImgs: ArrayList<String>,  //商品宣传图
                    spuIntroductionImgs: ArrayList<String>,   //商品详情图
                    spuIntroductionText: String,              //商品描述
                    specType: String,                           //规格类型
                    skuPrice: String,                           //商品价格
                    skuStock: String,                           //商品库存
                    specsList: ArrayList<DsAttrBean>,           //规格属性列表
                    skuList: ArrayList<DsSkuBean>,              //规格列表
                    requestType: String,
                    skuWeight: String,                          //商品重量
                    spuId: String="") {
        UserNetRepository.postAddSpu1(spuName, businessType, spuGroupId, subSpuCategoryId, spuBuyLimit, spuBuyCount,
                spuListImg, spuPublicityImgs, spuIntroductionImgs, spuIntroductionText, specType, skuPrice, skuStock,
                specsList, skuList, requestType, skuWeight, object : NetWorkCallback<RequestBean<String>>() {
            override fun onSuccess(bean: RequestBean<String>?) {
                addedSpuId.setValue(bean!!.data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        }, spuId)
    }

    /**
     * Takes the same fields as postAddSpu1, but spuId is required here. skuWeight and spuId go to
     * the repository after the callback instead of before it. The response body is ignored;
     * success only posts true to spuAdded.
     */
    fun postAddSpu(spuName: String, businessType: String, spuGroupId: String, subSpuCategoryId: String,
                   spuBuyLimit: String, spuBuyCount: String, spuListImg: String, spuPublicityImgs: ArrayList<String>,
                   spuIntroductionImgs: ArrayList<String>, spuIntroductionText: String, specType: String, skuPrice: String,
                   skuStock: String, specsList: ArrayList<DsAttrBean>, skuList: ArrayList<DsSkuBean>, requestType: String, skuWeight: String, spuId: String) {
        UserNetRepository.postAddSpu(spuName, businessType, spuGroupId, subSpuCategoryId, spuBuyLimit, spuBuyCount,
                spuListImg, spuPublicityImgs, spuIntroductionImgs, spuIntroductionText, specType, skuPrice, skuStock,
                specsList, skuList, requestType, object : NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(bean: RequestBean<*>?) {
                // LiveData dispatches every setValue, so observers fire again on each successful
                // submit even though the value is always true.
                spuAdded.setValue(true)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        }, skuWeight, spuId)
    }

}
