/*
 * Hosts two GroupBuyListFragment pages, built with types "1" and "2", in a ViewPager under a
 * two-tab header. Tapping a tab sets the pager page, and both swiping and tapping end in
 * onPageSelected, which moves the underline and highlight colour to the matching tab. The header
 * icons close the screen, open the search screen, or open ActivityDetailActivity for a new entry
 * when the user holds the needed permission.
 */
package com.velderex.newlife.moudle_user.activity

import app.account.GroupBuyListFragment
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import app.common.DataOptions
import app.store.StorePagerAdapter
import toast.ToastUtils

class ActivityManagerListActivity : KtBaseActivity() {

    override fun initViews() {
        setupClickListeners()
        setupViewPager()
    }

    fun setupClickListeners() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.left_icon).setOnClickListener {
            startActivity(Intent(this, SearchActivityActivity::class.java))
        }

        findViewById<ImageView>(R.id.right_icon).setOnClickListener {
            // Without the "shop:tuan:add" permission the detail screen is not opened and only a
            // toast is shown.
            if (DataOptions.hasPermission("shop:tuan:add")) {
                val intent = Intent(this, ActivityDetailActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            } else {
                ToastUtils.show(resources.getString(R.string.no_permission_msg))
            }
        }

        findViewById<LinearLayout>(R.id.left_ll).setOnClickListener {
            // The tabs only change the page; onPageSelected updates the header styling, not these
            // listeners.
            findViewById<ViewPager>(R.id.activity_manager_vp).currentItem = 0
        }

        findViewById<LinearLayout>(R.id.right_ll).setOnClickListener {
            findViewById<ViewPager>(R.id.activity_manager_vp).currentItem = 1
        }
    }

    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>().apply {
            // Fragment order sets the page indices: index 0 is type "1" and belongs to the left
            // tab, and index 1 is type "2" and belongs to the right tab.
            add(createTabFragment("1"))
            add(createTabFragment("2"))
        }

        findViewById<ViewPager>(R.id.activity_manager_vp).apply {
            adapter = StorePagerAdapter(fragments, supportFragmentManager)

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // No-op
                }

                // This runs only when the page changes, so the header's look for the first page
                // comes from the layout. Position 0 highlights the left tab and any other position
                // highlights the right tab.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        this@ActivityManagerListActivity.findViewById<View>(R.id.left_view).visibility = View.VISIBLE
                        this@ActivityManagerListActivity.findViewById<View>(R.id.right_view).visibility = View.GONE
                        this@ActivityManagerListActivity.findViewById<FontTextView>(R.id.left_text)
                            .setTextColor(this@ActivityManagerListActivity.resources.getColor(R.color.color_5460FE))
                        this@ActivityManagerListActivity.findViewById<FontTextView>(R.id.right_tv).setTextColor(Color.BLACK)
                    } else {
                        this@ActivityManagerListActivity.findViewById<View>(R.id.left_view).visibility = View.GONE
                        this@ActivityManagerListActivity.findViewById<View>(R.id.right_view).visibility = View.VISIBLE
                        this@ActivityManagerListActivity.findViewById<FontTextView>(R.id.left_text).setTextColor(Color.BLACK)
                        this@ActivityManagerListActivity.findViewById<FontTextView>(R.id.right_tv)
                            .setTextColor(this@ActivityManagerListActivity.resources.getColor(R.color.color_5460FE))
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // No-op
                }
            })
        }
    }

    private fun createTabFragment(type: String): GroupBuyListFragment {
        // The type goes in the fragment's arguments so the fragment gets it back after the system
        // recreates it.
        return GroupBuyListFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    override fun isCustomLayout() = true
    override fun getLayoutId() = R.layout.activity_activity_manager_list
}
