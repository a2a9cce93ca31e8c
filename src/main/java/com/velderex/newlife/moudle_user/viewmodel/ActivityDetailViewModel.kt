/*
 * Holds the state for an activity editing and detail screen as private MutableLiveData holders,
 * each filled by one load or submit method and exposed through a matching getter. Most load
 * methods call UserNetRepository with a NetWorkCallback. Its success branch writes the response
 * data into that method's holder, and its failure branch writes a FailBean with 0 as the third
 * argument into the inherited failure holder. The three card lists are instead filled at once from
 * DataOptions, with no network call. addActivity and editActivity share successMessage, so an
 * observer sees whichever finished last. The original-sales check calls OkHttpUtils directly and
 * reports errors as false rather than through failure.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.DataOptions
import app.merchant.ApiUrls
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.net.utils.OkHttpUtils
import com.velderex.newlife.moudle_user.model.ActivityDetailBean
import com.velderex.newlife.moudle_user.model.CategoryListBean
import com.velderex.newlife.moudle_user.model.OpenBean
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.TuanRequestId
import com.velderex.newlife.moudle_user.model.UserNetRepository

class ActivityDetailViewModel : BaseViewModel() {

    /**
     * These three card lists are filled locally from DataOptions by loadRecommendCards,
     * loadFeaturedCards and loadCategoryCards, so they never produce a failure.
     */
    private val recommendCards = MutableLiveData<List<CardBean>>()
    private val featuredCards = MutableLiveData<List<CardBean>>()
    private val categoryCards = MutableLiveData<List<CardBean>>()
    /**
     * Holds only the rows list taken from the CategoryListBean response, not the whole bean.
     */
    private val categoryRows = MutableLiveData<List<CategoryListBean.RowsBean>>()
    private val activityDetail = MutableLiveData<ActivityDetailBean>()
    private val ossToken = MutableLiveData<OssResultBean>()
    private val ossOtherToken = MutableLiveData<OssOtherBean>()
    /**
     * Written by both addActivity and editActivity, so the value alone shows which one ran only by
     * its content.
     */
    private val successMessage = MutableLiveData<String>()
    private val photoUrl = MutableLiveData<String>()
    /**
     * Filled by loadTuanRequestId. Inside addActivity, the String parameter of the same name
     * shadows this field.
     */
    private val tuanRequestId = MutableLiveData<TuanRequestId>()
    private val originalSalesOpened = MutableLiveData<Boolean>()

    fun addActivity(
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
        tuanStatus: String
    ) {
        // Arguments keep their declared order. buyCount and originalSales may be null and go
        // through unchanged.
        UserNetRepository.addNewActivity(
            tuanRequestId,
            tuanName,
            tuanType,
            originalPrice,
            tuanPrice,
            tuanSerial,
            mainCategoryId,
            subCategoryId,
            store,
            tuanImgList,
            tuanIntroduction,
            tuanStartTime,
            tuanEndTime,
            expireDate,
            timeLimit,
            warmPrompt,
            shopIdList,
            buyLimit,
            buyCount,
            originalSales,
            tuanStatus,
            object : NetWorkCallback<RequestBean<String>>() {
                // Publishes the server's own data string, unlike editActivity, which publishes a
                // fixed text.
                override fun onSuccess(t: RequestBean<String>) {
                    successMessage.setValue(t.data);
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.setValue(FailBean(code, msg, 0))
                }

            })
    }

    /**
     * Has the same parameters as addActivity except that the first is tuanId rather than
     * tuanRequestId, and the callback expects a RequestBean of any type because the response body
     * is not read.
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
        tuanStatus: String
    ) {
        UserNetRepository.editActivity(
            tuanId,
            tuanName,
            tuanType,
            originalPrice,
            tuanPrice,
            tuanSerial,
            mainCategoryId,
            subCategoryId,
            store,
            tuanImgList,
            tuanIntroduction,
            tuanStartTime,
            tuanEndTime,
            expireDate,
            timeLimit,
            warmPrompt,
            shopIdList,
            buyLimit,
            buyCount,
            originalSales,
            tuanStatus,
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(t: RequestBean<*>) {
                    // The two literals join into "editsuccess", which is the only value an edit
                    // ever posts.
                    successMessage.setValue("edit" + "success");
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.setValue(FailBean(code, msg, 0))
                }

            })
    }

    fun loadActivityDetail(tuanId:String){
        UserNetRepository.getActivityDetailInfo(tuanId, object :NetWorkCallback<RequestBean<ActivityDetailBean>>(){
            override fun onSuccess(bean: RequestBean<ActivityDetailBean>?) {
                // The cast narrows the nullable bean to a non-null type before its data is read.
                // Any null inside data is posted unchanged.
                activityDetail.setValue((bean as RequestBean<ActivityDetailBean>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    /**
     * Sends one query parameter, merchantId, read from UserPrefs at call time. The result lands
     * only in originalSalesOpened.
     */
    fun loadOriginalSalesStatus() {
        val map:HashMap<String,String> = HashMap()
        val merchantId: String = UserPrefs.getInstance().spMerchantId
        map.put("merchantId",merchantId)
        OkHttpUtils.getInstance().get(ApiUrls.originalSalesOpenedUrl, map,object : NetWorkCallback<RequestBean<OpenBean>>() {
            override fun onSuccess(t: RequestBean<OpenBean>) {
                // Comparing with == true makes a null flag count as closed, so true is posted only
                // when the flag is exactly true.
                if (t.data.isOriginalSalesOpened == true){
                    originalSalesOpened.setValue(true)
                }else{
                    originalSalesOpened.setValue(false)
                }
            }
            override fun onBackFailed(code: String?, msg: String?) {
                // A failed request posts false instead of a FailBean, so failure observers are not
                // notified and the screen treats it as closed.
                originalSalesOpened.setValue(false)
            }
        })
    }

    /**
     * All getters hand out the mutable holders themselves, so callers can also set values on them.
     */
    fun getOriginalSalesOpened(): MutableLiveData<Boolean> {
        return originalSalesOpened
    }

    fun getOssOtherToken(): MutableLiveData<OssOtherBean> {
        return ossOtherToken
    }

    fun getOssToken(): MutableLiveData<OssResultBean> {
        return ossToken
    }

    fun getPhotoUrl(): MutableLiveData<String> {
        return photoUrl
    }
    /**
     * Fetches a fresh request id from the server. A caller would read it through getTuanRequestId
     * before passing it to addActivity.
     */
    fun loadTuanRequestId(){
        UserNetRepository.tuanRequestId(object :NetWorkCallback<RequestBean<TuanRequestId>>(){
            override fun onSuccess(bean: RequestBean<TuanRequestId>?) {
                tuanRequestId.setValue((bean as RequestBean<TuanRequestId>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun getTuanRequestId(): MutableLiveData<TuanRequestId> {
        return tuanRequestId
    }

    fun getCategoryRows(): MutableLiveData<List<CategoryListBean.RowsBean>> {
        return categoryRows
    }

    fun getCategoryCards(): MutableLiveData<List<CardBean>> {
        return categoryCards
    }
    /**
     * Uses DataOptions.getWeekendCardBeans, a different source from the recommend and featured
     * lists.
     */
    fun loadCategoryCards(){
        categoryCards.setValue(DataOptions.getWeekendCardBeans())
    }
    fun loadOssOtherToken(){
        UserNetRepository.getOssOtherToken(object :NetWorkCallback<RequestBean<OssOtherBean>>(){
            override fun onSuccess(bean: RequestBean<OssOtherBean>?) {
                ossOtherToken.setValue((bean as RequestBean<OssOtherBean>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun loadOssToken(){
        UserNetRepository.getOssToken(object :NetWorkCallback<RequestBean<OssResultBean>>(){
            override fun onSuccess(bean: RequestBean<OssResultBean>?) {
                // The response data is posted unchanged, including when it is null.
                var ossResultBean = (bean as RequestBean<OssResultBean>).data
                ossToken.setValue(ossResultBean)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun loadPhotoUrl(){
        UserNetRepository.getPhotoUrl(object :NetWorkCallback<RequestBean<String>>(){
            override fun onSuccess(bean: RequestBean<String>?) {
                photoUrl.setValue((bean as RequestBean<String>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun getActivityDetail(): MutableLiveData<ActivityDetailBean> {
        return activityDetail
    }

    /**
     * setValue here and in the callbacks is the LiveData main-thread setter, so these methods must
     * run on the main thread.
     */
    fun loadRecommendCards() {
        recommendCards.setValue(DataOptions.getCardBeans())
    }

    fun getRecommendCards(): MutableLiveData<List<CardBean>> {
        return recommendCards
    }

    fun getSuccessMessage(): MutableLiveData<String> {
        return successMessage
    }

    fun getFeaturedCards(): MutableLiveData<List<CardBean>> {
        return featuredCards
    }

    fun loadFeaturedCards() {
        featuredCards.setValue(DataOptions.getLimitBuyCards())
    }
    fun loadActivityCategories(){
        UserNetRepository.getActivityCategoryList(object :NetWorkCallback<RequestBean<CategoryListBean>>(){
            override fun onSuccess(bean: RequestBean<CategoryListBean>?) {
                // Keeps only data.rows, so other fields of CategoryListBean are dropped.
                categoryRows.setValue((bean as RequestBean<CategoryListBean>).data.rows)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }

}
