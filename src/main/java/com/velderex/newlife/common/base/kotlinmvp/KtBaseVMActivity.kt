/*
 * Base activity that finds its ViewModel class from the subclass's type argument, gets an instance
 * scoped to this activity, registers it as a lifecycle observer and sends its failure LiveData to
 * showError. onCreate calls initViewModel before initView, so viewModel is set before subclasses
 * build their views.
 */
package com.velderex.newlife.common.base.kotlinmvp

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velderex.newlife.common.base.bean.FailBean
import java.lang.reflect.ParameterizedType

abstract class KtBaseVMActivity<VM : BaseViewModel> : KtBaseActivity() {
    protected lateinit var viewModel: VM

    private fun initViewModel() {
        getViewModelClass()?.let { clazz: Class<VM> ->
            // viewModel创建以Activity 为生命周期
            viewModel = ViewModelProviders.of(this).get(clazz)
            this.lifecycle.addObserver(viewModel)
        }
        viewModel.failure.observe(this, Observer<FailBean?> { showFailure(this@KtBaseVMActivity, it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initView()
    }

    abstract fun initView()

    private fun showFailure(activity: KtBaseVMActivity<*>, bean: FailBean?) {
        activity.showError(bean!!.code, bean.msg)
    }

    /**
     * 获取泛型参数中的viewModel类
     */
    private fun getViewModelClass(): Class<VM>? {
        // Reads the type argument of the direct superclass declaration. For UpDataActivity :
        // KtBaseVMActivity<BaseViewModel> this gives BaseViewModel's class.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }
}
