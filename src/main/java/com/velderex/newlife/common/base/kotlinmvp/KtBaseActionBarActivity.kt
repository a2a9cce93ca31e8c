package com.velderex.newlife.common.base.kotlinmvp

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProviders
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.widget.ActionBar
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Objects

/**
 * The ViewModel class is read from the first generic argument of the direct superclass, so a
 * concrete activity must extend this class directly with a concrete VM type.
 */
abstract class KtBaseActionBarActivity<VM : BaseViewModel>() : KtBaseActivity() {
    protected lateinit var viewModel: VM

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base layout is already set by super.onCreate, so R.id.actionbar must exist here, or
        // this throws.
        super.onCreate(savedInstanceState)
        findViewById<ActionBar>(R.id.actionbar).visibility = View.VISIBLE
        setStatusBarColor(R.color.white)
        // The view model must be created before initData, because subclasses use viewModel there.
        initViewModel()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(): Class<VM>? {
        // Throws ClassCastException if the direct superclass is not parameterized, as with a raw
        // or intermediate generic subclass.
        val superClass = javaClass.genericSuperclass
        Objects.requireNonNull<Type?>(
            superClass,
            "null cannot be cast to non-null type java.lang.reflect.ParameterizedType"
        )
        val type: Type = (superClass as ParameterizedType).actualTypeArguments[0]
        Objects.requireNonNull<Type?>(
            type,
            "null cannot be cast to non-null type java.lang.Class<VM of com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity>"
        )
        // Fails if the argument is itself a parameterized type or a type variable rather than a
        // plain class.
        return type as Class<VM>
    }

    private fun initViewModel() {
        val viewModelClass = getViewModelClass()
        if (viewModelClass != null) {
            // ViewModelProviders keeps this instance across configuration changes, so a recreated
            // activity receives the same one.
            viewModel = ViewModelProviders.of(this).get(viewModelClass)
            lifecycle.addObserver(viewModel)
        }
        // Tied to this activity's lifecycle: failures arrive only while it is started, and the
        // observer is dropped on destroy.
        viewModel.failure.observe(this) { failure ->
            showFailure(this@KtBaseActionBarActivity, failure)
        }
    }

    private fun showFailure(activity: KtBaseActionBarActivity<*>, failure: FailBean) {
        // Goes through showError, so subclasses can change how failures are displayed.
        activity.showError(failure.code, failure.msg)
    }

    abstract fun initData()

    /**
     * Gets action bar.
     *
     * @return the action bar
     */
    protected open fun findActionBar(): ActionBar? {
        return findViewById<ActionBar?>(R.id.actionbar)
    }

    /**
     * Sets center text resid.
     *
     * @param resId the res id
     */
    protected open fun setCenterTextResId(resId: Int) {
        val title = getString(resId)
        setCenterTextDefault(title)
    }

    /**
     * Sets center text default.
     *
     * @param centerText the center text
     */
    protected open fun setCenterTextDefault(centerText: String?) {
        // Default title colour color_333333 with no click action.
        setCenterText(centerText, R.color.color_333333)
    }

    /**
     * Sets center text.
     *
     * @param centerText      the center text
     * @param centerTextColor the center text color
     */
    protected open fun setCenterText(centerText: String?, @ColorRes centerTextColor: Int) {
        setCenterTextAndAction(centerText, centerTextColor, null)
    }

    /**
     * Sets center text and action.
     *
     * @param centerText      the center text
     * @param centerTextColor the center text color
     * @param onClickListener the on click listener
     */
    protected open fun setCenterTextAndAction(
        centerText: String?,
        @ColorRes centerTextColor: Int, onClickListener: View.OnClickListener?
    ) {
        // Each action bar setter does nothing when the layout has no R.id.actionbar.
        if (findViewById<ActionBar?>(R.id.actionbar) != null) {
            // 0 keeps the current colour; 0 is never a valid resource id.
            if (centerTextColor != 0) {
                findViewById<ActionBar?>(R.id.actionbar)!!.setCenterTextColor(centerTextColor)
            }
            findViewById<ActionBar?>(R.id.actionbar)!!.setCenterTextWithListener(centerText, onClickListener)
        }
    }

    /**
     * Sets back button.
     *
     * @param onClickListener the on click listener
     */
    protected open fun setBackButton(onClickListener: View.OnClickListener?) {
        // Always uses the black left arrow; only the click handling comes from the caller.
        setLeftButton(R.drawable.ic_arrow_left_black, onClickListener)
    }

    /**
     * Sets left button.
     *
     * @param imageResourceId the image resource id
     * @param onClickListener the on click listener
     */
    protected open fun setLeftButton(imageResourceId: Int, onClickListener: View.OnClickListener?) {
        if (findViewById<ActionBar?>(R.id.actionbar) != null) {
            findViewById<ActionBar?>(R.id.actionbar)!!.setLeftImage(imageResourceId, onClickListener)
        }
    }

    /**
     * Sets right button.
     *
     * @param imageResourceId the image resource id
     * @param onClickListener the on click listener
     */
    protected open fun setRightButton(imageResourceId: Int, onClickListener: View.OnClickListener?) {
        if (findViewById<ActionBar?>(R.id.actionbar) != null) {
            findViewById<ActionBar?>(R.id.actionbar)!!.setRightImage(imageResourceId, onClickListener)
        }
    }

    /**
     * Sets right text and action.
     *
     * @param rightText       the right text
     * @param rightTextColor  the right text color
     * @param onClickListener the on click listener
     */
    protected open fun setRightTextAndAction(
        rightText: String?,
        @ColorRes rightTextColor: Int, onClickListener: View.OnClickListener?
    ) {
        if (findViewById<ActionBar?>(R.id.actionbar) != null) {
            if (rightTextColor != 0) {
                findViewById<ActionBar?>(R.id.actionbar)!!.setRightTextColor(rightTextColor)
            }
            findViewById<ActionBar?>(R.id.actionbar)!!.setRightTextWithListener(rightText, onClickListener)
        }
    }

    /**
     * 清除 rightText
     */
    protected open fun clearRightText() {
        if (findViewById<ActionBar?>(R.id.actionbar) != null) {
            // Only the text is reset; a colour set earlier stays.
            findViewById<ActionBar?>(R.id.actionbar)?.setRightText("")
        }
    }

    /**
     * Sets action bar visible.
     *
     * @param visible the visible
     */
    open fun setActionBarVisible(visible: Boolean) {
        // Unlike the setters above, this throws if the layout has no R.id.actionbar.
        findViewById<ActionBar?>(R.id.actionbar)!!.setBarVisible(visible)
    }

    /**
     * Sets action bar line visible.
     *
     * @param visible the visible
     */
    protected open fun setActionBarLineVisible(visible: Boolean) {
        // Throws if the layout has no R.id.action_bar_line, as with a custom layout lacking it.
        findViewById<View?>(R.id.action_bar_line)!!.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
