/*
 * Serves a fixed list of fragments to a view pager, one page per entry, in list order.
 */
package adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(private var data: List<Fragment>, private var fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(i: Int): Fragment {
        return data[i]
    }
}
