/*
 * Base for screens that show one pull-to-refresh list driven by a view model. initData resolves
 * the view model class from the subclass's type argument, calls initView, and then sets up the
 * refresh layout and the RecyclerView from the subclass's flags and create methods. Each failure
 * posted by the view model ends any running refresh or load-more and passes the code and message
 * to handleMessage.
 */
package com.velderex.newlife.common.base.kotlinmvp

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.base.baseJava.BaseActionBarActivity
import com.velderex.newlife.common.base.bean.FailBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import decoration.SpaceItemDecoration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Objects

abstract class KtBaseRefreshListActivity<VM : BaseViewModel>() : BaseActionBarActivity() {
    /**
     * Assigned in initData only after the layout manager, so the RecyclerView gets its layout
     * manager before its adapter.
     */
    private lateinit var adapter: RecyclerView.Adapter<*>
    protected lateinit var viewModel: VM

    /**
     * layout_refresh supplies ptrl_list and recycle_view; an override must keep both ids, or the
     * !! lookups in initData throw.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_refresh
    }

    override fun initData() {
        // The view model is created first, so initView and the create methods can already use it.
        initViewModel()
        initView()
        findViewById<SmartRefreshLayout?>(R.id.ptrl_list)!!.setEnableRefresh(isRefreshEnabled())
        findViewById<SmartRefreshLayout?>(R.id.ptrl_list)!!.setEnableLoadMore(isLoadMoreEnabled())
        findViewById<SmartRefreshLayout?>(R.id.ptrl_list)!!.setOnRefreshLoadMoreListener(createRefreshListener())
        val itemDecoration = createItemDecoration()
        if (itemDecoration != null) {
            findViewById<RecyclerView?>(R.id.recycle_view)!!.addItemDecoration(createItemDecoration())
        }

        findViewById<RecyclerView?>(R.id.recycle_view)!!
            .setLayoutManager(createLayoutManager())
        adapter = createAdapter()
        findViewById<RecyclerView?>(R.id.recycle_view)!!.setAdapter(adapter)
        // Zero keeps the layout's own backgrounds; a nonzero value such as 0xFFFFFFFF paints both
        // the refresh layout and the list, so a fully transparent 0 cannot be applied this way.
        if (backgroundColor != 0) {
            findViewById<SmartRefreshLayout?>(R.id.ptrl_list)!!
                .setBackgroundColor(backgroundColor)
            findViewById<RecyclerView?>(R.id.recycle_view)!!
                .setBackgroundColor(backgroundColor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModelClass(): Class<VM>? {
        val superClass = javaClass.genericSuperclass
        Objects.requireNonNull<Type?>(
            superClass,
            "null cannot be cast to non-null type java.lang.reflect.ParameterizedType"
        )
        // Reads the first type argument of the direct superclass: for class A :
        // KtBaseRefreshListActivity<AViewModel>() it yields AViewModel's class, while a subclass
        // of A, or a type variable as the argument, makes a cast throw.
        val type: Type = (superClass as ParameterizedType).actualTypeArguments[0]
        Objects.requireNonNull<Type?>(
            type,
            "null cannot be cast to non-null type java.lang.Class<VM of com.velderex.newlife.common.base.kotlinmvp.KtBaseRefreshListActivity>"
        )

        return type as Class<VM>
    }

    /**
     * Init view model.
     */
    private fun initViewModel() {
        val viewModelClass = getViewModelClass()
        if (viewModelClass != null) {
            // ViewModelProviders keeps the instance across configuration changes of this activity;
            // adding it as an observer lets it receive this lifecycle's events.
            viewModel = ViewModelProviders.of(this).get(viewModelClass)
            lifecycle.addObserver(viewModel)
        }
        viewModel.failure.observe(this) { failure ->
            showFailure(this@KtBaseRefreshListActivity, failure)
        }
    }

    private fun showFailure(activity: KtBaseRefreshListActivity<*>, failure: FailBean) {
        // 失败了关闭refresh
        activity.finishRefreshAndLoad()
        activity.handleMessage(failure.code, failure.msg)
    }

    /**
     * Create refresh listener listener.
     *
     * @return the listener
     */
    protected abstract fun createRefreshListener(): OnRefreshLoadMoreListener

    /**
     * Does nothing if ptrl_list is absent; otherwise it ends both the refresh animation and the
     * load-more animation.
     */
    fun finishRefreshAndLoad() {
        if (findViewById<SmartRefreshLayout?>(R.id.ptrl_list) != null) {
            findViewById<SmartRefreshLayout?>(R.id.ptrl_list)?.finishRefresh()
            findViewById<SmartRefreshLayout?>(R.id.ptrl_list)?.finishLoadMore()
        }
    }

    /**
     * Create layout manager recycler view . layout manager.
     *
     * @return the recycler view . layout manager
     */
    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /**
     * Create adapter recycler view . adapter.
     *
     * @return the recycler view . adapter
     */
    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    /**
     * Gets refresh layout.
     *
     * @return the refresh layout
     */
    val refreshLayout: SmartRefreshLayout?
        get() = findViewById<SmartRefreshLayout?>(R.id.ptrl_list)

    /**
     * Read once in initData; a later change needs a direct call on refreshLayout.
     */
    protected abstract fun isLoadMoreEnabled(): Boolean

    protected abstract fun isRefreshEnabled(): Boolean

    /**
     * Gets background color.
     *
     * @return the background color
     */
    @get:ColorInt
    protected abstract val backgroundColor: Int


    /**
     * Create item decoration space item decoration.
     *
     * @return the space item decoration
     */
    protected abstract fun createItemDecoration(): SpaceItemDecoration

    /**
     * Init view.
     */
    abstract fun initView()
}
