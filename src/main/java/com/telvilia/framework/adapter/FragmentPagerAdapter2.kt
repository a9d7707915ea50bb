/*
 * Feeds a ViewPager with fragments whose root views act as the page objects, keeping a parallel
 * title list that every mutator changes in step with the fragments before calling
 * notifyDataSetChanged. instantiateItem adds a fragment to the FragmentManager on first use and
 * attaches its view to the pager. getItemPosition and isViewFromObject then recognise pages by
 * that view's identity, while destroyItem only detaches the view, so the fragment stays added and
 * is reused.
 */
package com.telvilia.framework.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

open class FragmentPagerAdapter2<T : Fragment>(
    private val fm: FragmentManager,
    fragments: MutableList<T>? = mutableListOf()
) : PagerAdapter() {

    /**
     * A non-null argument is kept as the same list object, not copied, so changes made through the
     * adapter also show in the caller's list; null becomes an empty list.
     */
    private val fragments: MutableList<T> = fragments ?: mutableListOf()
    private val titles = mutableListOf<String>()

    constructor(
        fm: FragmentManager,
        dataSource: MutableList<T>? = mutableListOf(),
        titles: List<String> = mutableListOf()
    ) : this(fm, dataSource) {
        this.titles.clear()
        this.titles.addAll(titles)
    }

    fun add(item: T, title: String) {
        this.fragments.add(item)
        this.titles.add(title)
        notifyDataSetChanged()
    }

    fun add(index: Int, item: T, title: String) {
        this.fragments.add(index, item)
        this.titles.add(index, title)
        notifyDataSetChanged()
    }

    fun addAll(items: Collection<T>, titles: Collection<String>) {
        // Mismatched sizes or an empty batch are rejected whole and only logged, so fragments and
        // titles never drift apart here.
        if (items.size != titles.size || items.isEmpty()) {
            Log.e("FagmentPageAdapter", "数据项不能为空值！")
            return
        }
        this.fragments.addAll(items)
        this.titles.addAll(titles)
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        this.fragments.removeAt(index)
        this.titles.removeAt(index)
        notifyDataSetChanged()
    }

    fun setDataSource(newDataSource: List<T>?, titles: List<String>?) {
        if (newDataSource == null || newDataSource.isEmpty()) return

        // Copied before clear() because the caller may pass this adapter's own list, and clearing
        // first would then empty the new data as well.
        val items = ArrayList(newDataSource)
        fragments.clear()
        fragments.addAll(items)

        this.titles.clear()
        this.titles.addAll(titles?: mutableListOf())

        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        Log.i("FagmentPageAdapter", "---------> 类型：${obj::class.java.simpleName}")
        val index = fragments.indexOfFirst { it.view === obj }
        // A found view keeps its page at that index; a view that no fragment owns any more gets
        // POSITION_NONE, so the pager destroys that page.
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /**
     * 创建实例
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = fragments[position]
        if (!fragment.isAdded) {
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.add(fragment, fragment.hashCode().toString())
            ft.commit()
            // Runs the commit now so the fragment has created its view before it is attached
            // below.
            fm.executePendingTransactions()
        }
        if (fragment.view != null) {
            val parent = fragment.view?.parent
            // A view can have only one parent, so a view that is already attached is left where it
            // is.
            if (parent == null) {
                container.addView(fragment.view)
            }
        }
        return fragment.view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        Log.i("FagmentPageAdapter", "---------> 类型：${obj::class.java.simpleName}")
        container.removeView(obj as View)
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
        if (titles.size > 0) titles[position] else super.getPageTitle(position)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

}
