/*
 * Shows a list of stores loaded by the view model and lets the user tick some of them, then
 * returns the chosen stores to the calling screen. initViews takes the preselected shop IDs from
 * the "selectedId" extra and starts the load. The observer set up in initData fills `stores` and
 * builds an adapter that shares `selectedIds` and reports taps back through onMessage. The finish
 * action turns the selected IDs into store beans and returns them as "returnList" with RESULT_OK.
 */
package com.velderex.newlife.moudle_user.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.UseStoreAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.viewmodel.UseStoreViewModel
import toast.ToastUtils
import keyboard.MessageCallback

class UseStoreActivity : KtBaseActionBarActivity<UseStoreViewModel>(),
    MessageCallback {

    /**
     * initViews replaces this list with the caller's own list before the adapter exists, and that
     * instance is the one passed to UseStoreAdapter. As a result, onMessage's edits are the state
     * the adapter renders.
     */
    var selectedIds: ArrayList<String> = arrayListOf()
        private set
    val stores = mutableListOf<UseStorListBean.RowsBean>()
    val selectedStores = arrayListOf<UseStorListBean.RowsBean>()
    lateinit var adapter: UseStoreAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_store
    }

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.use_stores))
        setRightTextAndAction(resources.getString(R.string.finish_text), R.color.color_5460FE,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Finishing with nothing ticked only shows a toast and keeps the screen open.
                    if (selectedIds.size == 0) {
                        ToastUtils.show(resources.getString(R.string.please_choose_one_shop))
                    } else {
                        val i : Intent = Intent()
                        // Each selected ID is checked against every loaded store. Beans therefore
                        // come back in selected-ID order, and an ID with no loaded store
                        // contributes nothing.
                        selectedIds.forEach {
                            for (storeBean in stores){
                                if (it.equals(storeBean.shopId)) {
                                    selectedStores.add(storeBean)
                                }
                            }
                        }
                        i.putExtra("returnList", selectedStores)
                        setResult(Activity.RESULT_OK, i)
                        finish()
                    }

                }

            })

        // The caller must supply the "selectedId" extra, because `!!` throws if it is absent.
        selectedIds = intent.getStringArrayListExtra("selectedId")!!
        viewModel.loadUseStoreList()
    }

    /**
     * The message "add" adds the shopId of the store at that position. Any other message,
     * including null, removes it.
     */
    override fun onMessage(position: Int, message: String?) {
        if (message.equals("add")) {
            selectedIds.add(stores[position].shopId)
        } else {
            selectedIds.remove(stores[position].shopId)
        }
        adapter.notifyItemChanged(position)
    }

    override fun initData() {
        viewModel.useStoreList
            .observe(this, Observer<UseStorListBean>{
                // An empty result shows the empty view and never creates the adapter.
                if (it.rows.size>0) {
                    stores.addAll(it.rows)
                    findViewById<RecyclerView>(R.id.rv).layoutManager= LinearLayoutManager(this)
                    adapter = UseStoreAdapter(stores, selectedIds, this)
                    findViewById<RecyclerView>(R.id.rv).adapter=adapter
                } else {
                    findViewById<RelativeLayout>(R.id.rl_empty_view).visibility= View.VISIBLE
                }
            })
    }

}
