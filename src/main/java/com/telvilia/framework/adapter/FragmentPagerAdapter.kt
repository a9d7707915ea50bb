/*
 * Pager adapter that serves pages from a list of Fragments with optional titles and passes the
 * behavior flag to the AndroidX base. Item ids come from each fragment's hashCode. getItemPosition
 * returns POSITION_NONE for fragments no longer in the list, so ViewPager drops those pages after
 * notifyDataSetChanged.
 */
package com.telvilia.framework.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

/**
 * @description 适配ViewPager与Fragment的PagerAdapter
 */
open class FragmentPagerAdapter<T : Fragment>(
    fm: FragmentManager,
    private val fragments: MutableList<T>,
    private val titles: MutableList<String>? = null,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : androidx.fragment.app.FragmentPagerAdapter(fm, behavior) {
    /**
     * These are re-exported so callers can choose a behavior without naming the base class.
     */
    companion object {
        const val BEHAVIOR_SET_USER_VISIBLE_HINT =
            androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
        const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT =
            androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the fragment instance, so a different fragment at the same position
        // gets a different id.
        return fragments[position].hashCode().toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // 判断当前数据集是否包含此Fragment
        if (fragments.indexOf(`object`) == -1) {
            return PagerAdapter.POSITION_NONE
        }
        return PagerAdapter.POSITION_UNCHANGED
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are used only when present and the same length as fragments; otherwise the base
        // result is returned.
        if (titles.isNullOrEmpty().or(titles?.size != fragments.size)) {
            return super.getPageTitle(position)
        }
        return titles?.get(position)
    }
}
