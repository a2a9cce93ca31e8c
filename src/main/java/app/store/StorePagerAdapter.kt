/*
 * Serves fragments from list by page index to a FragmentPagerAdapter, with the page count fixed at
 * two.
 */
package app.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class StorePagerAdapter(private val list: List<Fragment>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        // list must hold at least two fragments, because getItem indexes it with positions 0 and
        // 1.
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return list[position]

    }
}
