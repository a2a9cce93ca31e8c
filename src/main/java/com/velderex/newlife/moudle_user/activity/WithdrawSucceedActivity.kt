/*
 * Withdrawal result screen with no data to load; it only routes onward through ARouter. The action
 * bar back button opens the financial center, and the finish button opens the route
 * /app/MainActivity. Neither handler calls finish on this activity.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 提现结果
 */
@Route(path = "/user/WithdrawSucceedActivity")
class WithdrawSucceedActivity: KtBaseActionBarActivity<BaseViewModel>(){

    override fun getLayoutId(): Int {
        return R.layout.withdraw_success_activity
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_withdraw_success))
        setActionBarLineVisible(true)
        setBackButton {
            this@WithdrawSucceedActivity.onBackToFinancialCenter(it)
        }
        findViewById<FontTextView>(R.id.withdraw_succeed_finish_btn).setOnClickListener {
            this@WithdrawSucceedActivity.onHomeClick(it)
        }
    }

    /**
     * Empty: the screen requests no data.
     */
    override fun initData() {

    }

    private fun onBackToFinancialCenter(v: View?){
        FinancialCenterActivity.navigate()
    }


    private fun onHomeClick(v: View?){
        ARouter.getInstance().build("/app/MainActivity").navigation()
    }

    companion object{

        fun navigate(){
            ARouter.getInstance().build("/user/WithdrawSucceedActivity").navigation()
        }
    }


}
