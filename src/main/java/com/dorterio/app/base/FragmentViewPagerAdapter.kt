/*
 * Pager adapter over a fixed fragment list. getItem returns the existing instance at each position
 * instead of creating one, and only the current page is resumed.
 */
package com.dorterio.app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: ArrayList<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until fragments.size throws IndexOutOfBoundsException.
        return fragments[position];
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
