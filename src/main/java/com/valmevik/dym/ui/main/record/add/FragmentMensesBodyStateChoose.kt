/*
 * Builds a body-state picking screen: a header picture chosen by whether menses is coming, a row
 * of tabs, and under each tab a paged grid of items the user can toggle. Data comes from the
 * activity-scoped MensesRecordAddViewModel: bodyChoices gives one tab title and one page view per
 * category, and bodyMessage fills the title and subtitle. Each category page is itself a pager
 * whose pages hold a four-column grid of up to eight items, with a dot indicator kept in step by a
 * page-change listener. Tapping a grid item flips its isSelected flag in place and reports its
 * weigh value to AnalyticsTracker by category title. An OnChooseMensesStateChanged event swaps the
 * header and reloads the texts, and the header and page views live in fields so they are
 * reattached when the view is rebuilt.
 */
package com.valmevik.dym.ui.main.record.add

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.adapter.record.MensesBodyChoiceChildAdapter
import com.valmevik.dym.data.event.OnChooseMensesStateChanged
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.FragmentMensesBodyStateChooseBinding
import com.valmevik.dym.databinding.HeaderForMensesBodyStateChooseHeader0Binding
import com.valmevik.dym.databinding.HeaderForMensesBodyStateChooseHeader1Binding
import com.valmevik.dym.databinding.ItemForBannerGridStyleBinding
import com.valmevik.dym.databinding.ItemForMensesBodyStateChooseBinding
import com.valmevik.dym.databinding.ViewTabHeaderItemBinding
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.telvilia.framework.utils.app.getColorById
import com.telvilia.framework.utils.view.toPxDimension
import com.telvilia.framework.utils.view.toPxDimensionOffset
import com.telvilia.framework.utils.view.toPxDimensionSize
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMensesBodyStateChoose : BaseFragment() {

    companion object {
        const val TAG = "FragmentMensesBodyStateChoose"
    }

    private val mensesActivity by lazy { requireActivity() as MensesRecordAddActivity }
    /**
     * Computed once from the activity and then cached; other places in this class call
     * isScreenSpecialAspect on the current context each time instead.
     */
    private val isScreenSpecialAspect by lazy { mensesActivity.isScreenSpecialAspect() }

    private val binder: FragmentMensesBodyStateChooseBinding by FragmentViewBinding(
        FragmentMensesBodyStateChooseBinding::class.java,
        this
    )
    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity
     * and any other fragment that asks for it the same way.
     */
    private val recordAddViewModel by viewModels<MensesRecordAddViewModel>({ requireActivity() })

    /**
     * Inflated on first use and kept for the fragment's lifetime, so setHeaderViewContent can swap
     * between the two headers without inflating again. Only on screens that are not the special
     * aspect does it switch to the smaller background and move the three bubbles. The ratio
     * "H,360:222" makes height follow width, so a 360 px wide image becomes 222 px tall.
     */
    private val header0Binder by lazy {
        HeaderForMensesBodyStateChooseHeader0Binding.inflate(layoutInflater).also { pageHeaderBinder ->
            if (!requireContext().isScreenSpecialAspect()) {
                pageHeaderBinder.imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_5_small)
                pageHeaderBinder.imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:222"
                }
                pageHeaderBinder.tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = R.dimen.dp_70.toPxDimensionSize()
                }
                pageHeaderBinder.tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = R.dimen.dp_37.toPxDimensionSize()
                }
                pageHeaderBinder.tvMonsterBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = R.dimen.dp_118.toPxDimensionSize()
                }
            }
        }
    }

    /**
     * Same lazy, cached pattern as header0Binder, with its own small background and new margins
     * for only the rabbit and girl bubbles.
     */
    private val header1Binder by lazy {
        HeaderForMensesBodyStateChooseHeader1Binding.inflate(layoutInflater).also { pageHeaderBinder ->
            if (!requireContext().isScreenSpecialAspect()) {
                pageHeaderBinder.imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_5_small_1)
                pageHeaderBinder.imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:222"
                }
                pageHeaderBinder.tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = R.dimen.dp_79.toPxDimensionSize()
                }
                pageHeaderBinder.tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = R.dimen.dp_40.toPxDimensionSize()
                }
            }
        }
    }

    /**
     * Shared by both headers: one flag drives the bubbles on whichever header is showing, and it
     * starts hidden.
     */
    private var isBubbleMessageVisible = false
    /**
     * Tab titles, kept in the same order and with the same size as operatorViews; both pager
     * adapters index into them by position.
     */
    private val menusItemTexts = ArrayList<String>()
    /**
     * One cached page view per category, which survives view re-creation because it belongs to the
     * fragment and not to the view.
     */
    private val operatorViews = ArrayList<View>()

    /**
     * Overrides the BaseFragment flag; the Subscribe handler at the end of this class is the only
     * event receiver declared here.
     */
    override val isEventBusEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadPageTitleAndSubTitle()

        // On screens that are not the special aspect the tabs sit closer to the top, matching the
        // smaller header images.
        if (!requireContext().isScreenSpecialAspect()) {
            binder.tabHeader.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = R.dimen.dp_22.toPxDimensionSize()
            }
        }

        // Tapping either header's background toggles the speech bubbles on both headers together.
        header0Binder.imgBgTopper.setOnClickListener {
            showOrHideBubbleMessage()
        }

        header1Binder.imgBgTopper.setOnClickListener {
            showOrHideBubbleMessage()
        }

        // Shows the header that matches the view model's current value; later changes come through
        // the event handler.
        setHeaderViewContent(recordAddViewModel.mensesIsComingValue)

        // Asks the pager's parent not to intercept touch events.
        binder.vpChoice.parent.requestDisallowInterceptTouchEvent(true)
        binder.vpChoice.updateLayoutParams<FrameLayout.LayoutParams> {
            height = R.dimen.dp_220.toPxDimensionOffset()
        }

        // Pages are built only once; when the view is rebuilt the cached views are reused, and
        // instantiateItem detaches each one from its old parent. If bodyChoices has no value, no
        // tabs or pages are made.
        if (operatorViews.isEmpty()) {
            recordAddViewModel.bodyChoices.value?.forEach {
                menusItemTexts.add(it.title ?: "")
                operatorViews.add(createTabPageChildView(R.dimen.dp_220.toPxDimensionOffset(), it))
            }
        }

        binder.vpChoice.adapter = object : PagerAdapter() {
            // Removing the cached view from any old parent first is needed because addView throws
            // if the child already has a parent.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = operatorViews[position]
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(operatorViews[position])
            }

            // Both lists are filled in the same loop, so this count always matches operatorViews.
            override fun getCount(): Int = menusItemTexts.size

            // instantiateItem returns the page view itself, so a plain equality check is enough.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            // setupWithViewPager reads these titles to create one tab per page;
            // initTabLayoutAllTabs then swaps in custom views.
            override fun getPageTitle(position: Int): CharSequence? = menusItemTexts[position]
        }
        val headerTab = binder.tabHeader
        headerTab.setTabRippleColorResource(R.color.transparent)
            // Creates the tabs from the adapter, so it must run after the adapter is set and
            // before initTabLayoutAllTabs, which expects the tabs to exist.
            headerTab.setupWithViewPager(binder.vpChoice)
        // All three callbacks restyle the given tab from its own isSelected state, so a tab losing
        // the selection goes back to purple text with a transparent underline.
        headerTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) { setTabState(p0) }
            override fun onTabUnselected(p0: TabLayout.Tab?) { setTabState(p0) }
            override fun onTabReselected(p0: TabLayout.Tab?) { setTabState(p0) }
        })

        // Called after the listener is added, so the tab.select() inside it also goes through
        // setTabState.
        initTabLayoutAllTabs()
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPageTitleAndSubTitle()
    }

    private fun loadPageTitleAndSubTitle() {
        // When bodyMessage is null the title and subtitle keep whatever text they had.
        recordAddViewModel.bodyMessage?.apply {
            binder.tvTitle.text = this.title
            binder.tvSubTitle.text = this.content
        }
    }

    /**
     * Gives each tab a custom view holding an UnderlineEffectTextView: the selected tab gets
     * primary text with a yellow underline, and the others purple text with a transparent
     * underline. getTabAt returns null for a missing index, in which case that tab is skipped.
     */
    private fun initTabLayoutAllTabs() {
        menusItemTexts.forEachIndexed { index, s ->
            binder.tabHeader.getTabAt(index)?.also { tab ->
                val selected = tab.isSelected
                val customItemView = ViewTabHeaderItemBinding.inflate(layoutInflater).root
                val tvTitle = customItemView.findViewById<UnderlineEffectTextView>(R.id.tv_title)
                tvTitle.text = s
                tvTitle.underlineColor = ctxInstance.getColorById(if (selected) R.color.yellow_400 else R.color.transparent)
                tvTitle.setTextColor(ctxInstance.getColorById(if (selected) R.color.text_primary_color else R.color.purple_150))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_14.toPxDimension())
                tab.customView = customItemView
                if (index == 0) {
                    tab.select()
                }
            }
        }
    }

    /**
     * Builds one category page: an inner pager of grid pages plus a dot indicator. On
     * special-aspect screens the pager is 1.5 times bannerHeight, so 440 px becomes 660 px;
     * otherwise it is bannerHeight.
     */
    private fun createTabPageChildView(bannerHeight: Int, choice: MensesRecordChoiceInfo): ConstraintLayout {
        val itemBinder = ItemForMensesBodyStateChooseBinding.inflate(layoutInflater)

        // A null infos list gives no grid pages and an indicator of size 0.
        val dataSource = choice.infos?.toMutableList() ?: mutableListOf()
        // Split the items into pages of 8
        val groupDataSource = mutableListOf<MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>>()
        // Every index divisible by 8 starts a new group and the rest go into group index / 8. With
        // 19 items, indexes 0, 8 and 16 open groups, giving pages of 8, 8 and 3 items; index 9
        // lands in group 1.
        dataSource.forEachIndexed { index, item ->
            if (index % 8 == 0) {
                groupDataSource.add(mutableListOf(item))
            } else {
                groupDataSource[index / 8].add(item)
            }
        }

        groupDataSource
            .map { createViewPagerItemView(choice, it) }
            .toList()
            .apply {
                val itemViews = this
                itemBinder.bannerChoice.apply {
                    // Only the banner view itself is made non-clickable; taps on the grid cells
                    // inside it are handled by each grid's own item listener.
                    isClickable = false
                    updateLayoutParams<FrameLayout.LayoutParams> {
                        height = if (!isScreenSpecialAspect) {
                            bannerHeight
                        } else (bannerHeight / 2.0f * 3).toInt()
                    }
                    adapter = object : PagerAdapter() {
                        override fun getCount(): Int = itemViews.size

                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            val itemView = itemViews[position]
                            container.addView(itemView)
                            return itemView
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                            container.removeView(itemViews[position])
                        }

                        override fun isViewFromObject(view: View, `object`: Any): Boolean =
                            view == (`object` as View)
                    }
                    // The indicator does not follow the pager by itself: each page change writes
                    // the new position into its config and forces a redraw.
                    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            itemBinder.bannerIndicator.apply {
                                indicatorConfig.currentPosition = position
                                invalidate()
                            }
                        }
                    })
                }

                // One dot per grid page; selected and normal dots share the same dp_6 width and
                // differ only in colour, and the indicator starts on page 0.
                itemBinder.bannerIndicator.indicatorConfig
                    .setIndicatorSize(itemViews.size)
                    .setNormalColor(mensesActivity.getColorById(R.color.grey_400))
                    .setSelectedColor(mensesActivity.getColorById(R.color.pink_500))
                    .setIndicatorSpace(R.dimen.dp_12.toPxDimensionSize())
                    .setSelectedWidth(R.dimen.dp_6.toPxDimensionSize())
                    .setNormalWidth(R.dimen.dp_6.toPxDimensionSize())
                    .setCurrentPosition(0)
            }

        return itemBinder.root
    }

    /**
     * A null tab is ignored. The title is set again from menusItemTexts at tab.position, along
     * with colour, size and underline chosen by isSelected.
     */
    private fun setTabState(tab: TabLayout.Tab?) {
        tab ?: return

        tab.customView?.apply {
            findViewById<UnderlineEffectTextView>(R.id.tv_title)?.also { tvTitle ->
                tvTitle.text = menusItemTexts[tab.position]
                tvTitle.setTextColor(requireActivity().getColorById(if (tab.isSelected) R.color.text_primary_color else R.color.purple_150))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_14.toPxDimension())
                tvTitle.underlineColor = ctxInstance.getColorById(if (tab.isSelected) R.color.yellow_400 else R.color.transparent)
            }
        }
    }

    /**
     * Clears the container and shows header0 when menses is coming, header1 otherwise. The layout
     * params of -1 and -2 are match-parent width and wrap-content height, pinned to the top and
     * bottom of the container.
     */
    private fun setHeaderViewContent(isMensesComing: Boolean) {
        binder.clHeaderContainer.removeAllViews()
        val targetView = if (isMensesComing) header0Binder.root else header1Binder.root
        val base64FrontLp = ConstraintLayout.LayoutParams(-1, -2)
            .apply {
                topToTop = R.id.cl_header_container
                bottomToBottom = R.id.cl_header_container
            }

        (targetView.parent as? ViewGroup)?.removeView(targetView)
        // The cached header may still be attached to an earlier container after a view rebuild,
        // which is why it is removed from its old parent before being added here.
        binder.clHeaderContainer.addView(targetView, base64FrontLp)
    }

    /**
     * Reads the flag before flipping it: while it is false every listed bubble becomes VISIBLE and
     * the flag turns true; the next call hides them all. On header1 only the girl and rabbit
     * bubbles are changed.
     */
    private fun showOrHideBubbleMessage() {
        header0Binder.tvGirlBubbleMsg.visibility = if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        header0Binder.tvRabbitBubbleMsg.visibility = if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        header0Binder.tvMonsterBubbleMsg.visibility = if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        header1Binder.tvGirlBubbleMsg.visibility = if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
        header1Binder.tvRabbitBubbleMsg.visibility = if (isBubbleMessageVisible) View.GONE else View.VISIBLE
        isBubbleMessageVisible = !isBubbleMessageVisible
    }

    /**
     * Four columns, so a page of eight items fills two rows; spacing is wider on special-aspect
     * screens.
     */
    private fun createViewPagerItemView(category: MensesRecordChoiceInfo, dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>?): View {
        val itemBinder = ItemForBannerGridStyleBinding.inflate(layoutInflater)
        val gvContent = itemBinder.gvContent
        gvContent.numColumns = 4
        gvContent.horizontalSpacing =
            if (gvContent.context.isScreenSpecialAspect()) R.dimen.dp_36.toPxDimensionOffset()
            else R.dimen.dp_34.toPxDimensionOffset()
        gvContent.verticalSpacing =
            if (gvContent.context.isScreenSpecialAspect()) R.dimen.dp_30.toPxDimensionOffset()
            else R.dimen.dp_21.toPxDimensionOffset()
        // The adapter gets a new list that holds the same item objects, so flipping isSelected on
        // dataSource's items shows up once the adapter is notified.
        gvContent.adapter = MensesBodyChoiceChildAdapter(gvContent.context, dataSource?.toMutableList() ?: mutableListOf())
        gvContent.setOnItemClickListener { _, _, position, _ ->
            val bodyItem = dataSource!![position]
            bodyItem.isSelected = !bodyItem.isSelected
            (gvContent.adapter as MensesBodyChoiceChildAdapter).notifyDataSetChanged()
            // Tracking happens on both selecting and unselecting; items with a null weigh are not
            // tracked at all.
            bodyItem.weigh?.apply {
                // Matched against four fixed category titles, each sent to its own tracker method;
                // a null title becomes "" and, like any other unmatched title, sends nothing.
                when (category.title ?: "") {
                    "身体" -> AnalyticsTracker.singleton().trackUserBodyChoiceClick(this)
                    "生理" -> AnalyticsTracker.singleton().trackUserPhysiologyChoiceClick(this)
                    "胸部" -> AnalyticsTracker.singleton().trackUserChestLevel(this)
                    "习惯" -> AnalyticsTracker.singleton().trackUserLifeHabit(this)
                    else -> {}
                }
            }
        }
        return itemBinder.root
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. It swaps the header for
     * the new state and refreshes the title and subtitle the same way loadPageTitleAndSubTitle
     * does, leaving them as they were if bodyMessage is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedChooseMensesStateChanged(event: OnChooseMensesStateChanged) {
        setHeaderViewContent(event.isComing)
        recordAddViewModel.bodyMessage?.apply {
            binder.tvTitle.text = this.title
            binder.tvSubTitle.text = this.content
        }
    }
}
