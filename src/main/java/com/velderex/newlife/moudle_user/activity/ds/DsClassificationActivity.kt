/*
 * Lets the user pick a two-level category: first-level entries on one list and the chosen entry's
 * second-level entries on the other. The first level loads in initViews. Each first-level emission
 * requests the second level for selectedFirstIndex, which starts at 0, and tapping a first-level
 * item changes the index and requests again. Tapping a second-level item returns its id and name
 * to the caller with RESULT_OK and closes the screen.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter2.DsFirstClassificationAdapter
import adapter2.DsSecondClassificationAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsClassificationBean
import com.velderex.newlife.moudle_user.model.DsSecondClassificationBean
import com.velderex.newlife.moudle_user.viewmodel.DsClassificationVM

/**
 * 分类选择界面
 */
class DsClassificationActivity : KtBaseActionBarActivity<DsClassificationVM>() {
    private lateinit var rlEmptyView: RelativeLayout

    /**
     * The observers replace these lists on each emission; the adapters receive new data only
     * through refreshData.
     */
    private var firstLevelList = ArrayList<DsClassificationBean>()
    private var secondLevelList = ArrayList<DsSecondClassificationBean>()

    override fun getLayoutId(): Int = R.layout.activity_ds_classification
    /**
     * Position in firstLevelList of the chosen first-level entry. A new first-level list does not
     * reset it.
     */
    private var selectedFirstIndex = 0 // 第一个选择
    private lateinit var adapterOne: DsFirstClassificationAdapter
    private lateinit var adapterTwo: DsSecondClassificationAdapter
    override fun initViews() {
        setCenterTextResId(R.string.ds_classification)
        setActionBarLineVisible(false)
        rlEmptyView = findViewById(R.id.rl_empty_view)
        initRecyclerViews()
        viewModel.loadFirstLevelClassifications()
    }

    override fun initData() {
        viewModel.getFirstLevelClassifications().observe(this) { firstLevelList ->
            this.firstLevelList = firstLevelList
            adapterOne.refreshData(firstLevelList)
            // Every new first-level list triggers a second-level load for the current index.
            requestSecondLevel()
        }
        viewModel.getSecondLevelClassifications().observe(this) { secondLevelList ->
            this.secondLevelList = secondLevelList
            // An empty second level hides that list and shows the empty view in its place.
            if (secondLevelList.isEmpty()) {
                rlEmptyView.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_classification_second).visibility = View.GONE
            } else {
                rlEmptyView.visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_classification_second).visibility = View.VISIBLE
                adapterTwo.refreshData(this.secondLevelList)
                // Scrolls back to the top so a newly chosen category does not keep the previous
                // list's scroll offset.
                findViewById<RecyclerView>(R.id.rv_classification_second).scrollToPosition(0)
            }
        }
    }


    private fun requestSecondLevel() {
        // Guards an empty or shorter list. With index 0 and an empty first level, nothing is
        // requested and the second list keeps its last state.
        if (firstLevelList.size > selectedFirstIndex) {
            val first = firstLevelList[selectedFirstIndex]
            LogUtil.logError("dev", "一级标题ID:" + first.id)
            viewModel.loadSecondLevelClassifications(first.id)
        }

    }

    private fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.rv_classification_first).layoutManager = LinearLayoutManager(this)
        adapterOne = DsFirstClassificationAdapter(firstLevelList) { i, s ->
            selectedFirstIndex = i
            requestSecondLevel()
        }
        findViewById<RecyclerView>(R.id.rv_classification_first).adapter = adapterOne
        findViewById<RecyclerView>(R.id.rv_classification_second).layoutManager = LinearLayoutManager(this)
        adapterTwo = DsSecondClassificationAdapter(secondLevelList) { i, s ->
            val intent = Intent()
            // Reads the secondLevelList field when the item is tapped, so position i indexes the
            // latest emitted list.
            intent.putExtra("id", secondLevelList[i].id)
            intent.putExtra("name", secondLevelList[i].spuCategoryName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_classification_second).adapter = adapterTwo
    }


}
