/*
 * Shows the storehouse screen: a three-page ViewPager of StorehouseFragment pages (fuel, foods,
 * mascot), a row of three tabs kept in step with the pager, a star score label, and a bottom cover
 * image that acts as a door back. Tab taps move the pager through onTabClick, and pager swipes
 * call back into onTabClick with scrolling turned off, so both paths end with the same tab
 * highlighted. userStarScore is the shared score state: it starts from the intent, is refreshed
 * from the API on every resume, and is changed by the two EventBus handlers, and each write also
 * refreshes the label. Tapping the score label opens the travel task screen with the current
 * score.
 */
package com.valmevik.dym.ui.travel.storehouse

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.event.OnTravelScoreAdded
import com.valmevik.dym.data.event.OnTravelScoreChanged
import com.valmevik.dym.databinding.ActivityStorehouseBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe

class StorehouseActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key whose int value is read into userStarScore.
         */
        const val USER_STAR_SCORE = "user_star_score"
    }

    private val binding by ActivityViewBinding(ActivityStorehouseBinding::class.java, this)
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Built once, on first use; list index i is the page for pager position i, so the order Fuel,
     * Foods, Mascot must match the tab order fuel, bento, luck thing used in onTabClick.
     */
    private val fragments by lazy {
        (0..2).map {
            StorehouseFragment.newInstance(when (it) {
                0 -> TravelStagingPostGoodsType.Fuel
                1 -> TravelStagingPostGoodsType.Foods
                else -> TravelStagingPostGoodsType.Mascot
            })
        }.toMutableList()
    }
    /**
     * Maps pager positions back to tabs, and any position other than 1 or 2 falls to the fuel tab;
     * passing false keeps onTabClick from setting currentItem again for a page the pager already
     * shows.
     */
    private val onPageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onTabClick(when (position) {
                1 -> binding.tabBento
                2 -> binding.tabLuckThing
                else -> binding.tabFuel
            }, false)
            AnalyticsTracker.singleton().trackSpaceTravelStoreHouseClick(position)
        }
    }
    /**
     * Public field so the intent injector can write it; a null value is shown, and passed on to
     * the task screen, as 0.
     */
    @JvmField
    var userStarScore: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, true, R.color.color_bottom_navigator, false)
        Router.inject(this)
        initializeView(binding)
    }

    private fun initializeView(viewBinding: ActivityStorehouseBinding) {
        viewBinding.tvStarScore.typeface = AppGlobalConfig.getNumberFontTypeface(this)
        viewBinding.tvStarScore.text = (userStarScore ?: 0).toString()
        viewBinding.tvStarScore.setOnSingleTapListener {
            showTravelTaskActivity()
        }
        viewBinding.tabFuel.setOnSingleTapListener {
            onTabClick(it)
        }
        viewBinding.tabBento.setOnSingleTapListener {
            onTabClick(it)
        }
        viewBinding.tabLuckThing.setOnSingleTapListener {
            onTabClick(it)
        }
        viewBinding.vpContainer.addOnPageChangeListener(onPageChangedListener)
        viewBinding.vpContainer.adapter = FragmentPagerAdapter(supportFragmentManager, fragments)
        // Pushes the score label below the status bar by adding the status bar height to dp_20,
        // since the status bar is set transparent in onCreate.
        viewBinding.tvStarScore.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(leftMargin, AppUtils.getStatusBarHeight(this@StorehouseActivity) + DensityUtils.toPxDimensionSize(R.dimen.dp_20), rightMargin, bottomMargin)
        }
        // The cover starts closed; each touch on it goes to onDoorClick, whose return value
        // decides whether the touch is consumed.
        setBottomCoverState(viewBinding.imgBottomCover, false)
        viewBinding.imgBottomCover.setOnTouchListener { _, event ->
            onDoorClick(event)
        }
    }

    /**
     * Highlights the tab whose id matches tabView and unselects the other two; only when
     * scrollPager is true does it also move the pager to that tab's page (fuel 0, bento 1, luck
     * thing 2).
     */
    private fun onTabClick(tabView: View, scrollPager: Boolean = true) {
        listOf(R.id.tab_fuel, R.id.tab_bento, R.id.tab_luck_thing).forEach {
            findViewById<View>(it).setBackgroundResource(when (it) {
                tabView.id -> R.mipmap.bg_for_common_tab_hanging_title_selected
                else -> R.mipmap.bg_for_common_tab_hanging_title_unselect
            })
        }
        if (scrollPager) {
            when (tabView.id) {
                R.id.tab_fuel -> {
                    binding.vpContainer.currentItem = 0
                }
                R.id.tab_bento -> {
                    binding.vpContainer.currentItem = 1
                }
                R.id.tab_luck_thing -> {
                    binding.vpContainer.currentItem = 2
                }
            }
        }
    }

    /**
     * Keeps the field and the label in step; a null score is shown as 0.
     */
    private fun setTravelScore(score: Int?) {
        userStarScore = score
        binding.tvStarScore.text = (score ?: 0).toString()
    }

    /**
     * Replaces the score outright with the value carried by the event.
     */
    @Subscribe
    fun onReceivedTravelScoreChanged(event: OnTravelScoreChanged) {
        userStarScore = event.score
        binding.tvStarScore.text = event.score.toString()
    }

    @Subscribe
    fun onReceivedTravelScoreAdded(event: OnTravelScoreAdded) {
        // Adds to the current score, counting null as 0: a score of 5 with an addedScore of 3
        // gives 8.
        setTravelScore((userStarScore ?: 0) + event.addedScore)
    }

    /**
     * Only touches inside a hot zone count: x from width/12 to width/4 and y from 30% to 80% of
     * the height, so a 1200 by 400 view accepts x 100 to 300 and y 120 to 320; a null event or a
     * touch outside the zone returns false.
     */
    private fun onDoorClick(event: MotionEvent?) : Boolean {
        if (event != null) {
            val imageViewWidth = binding.imgBottomCover.width
            val imageViewHeight = binding.imgBottomCover.height
            return if (imageViewWidth.toFloat() / 12 <= event.x && event.x <= imageViewWidth.toFloat() / 4
                && imageViewHeight.toFloat() * 0.3f <= event.y && event.y <= imageViewHeight.toFloat() * 0.8f) {
                // DOWN opens the cover and returns true so the view keeps getting this gesture; UP
                // or CANCEL closes it, logs the click and leaves through goBackToHistory.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        setBottomCoverState(binding.imgBottomCover, true)
                        true
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        setBottomCoverState(binding.imgBottomCover, false)
                        AnalyticsTracker.singleton().trackSpaceTravelDoorClick(2)
                        goBackToHistory()
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        } else return false
    }

    override fun onResume() {
        // Runs on every resume, so the score is fetched again after coming back from the task
        // screen.
        getStarScoreInfo()
        super.onResume()
    }

    override fun onDestroy() {
        // Detaches the page listener before the activity goes away.
        binding.vpContainer.removeOnPageChangeListener(onPageChangedListener)
        super.onDestroy()
    }

    private fun setBottomCoverState(imgBottomCover: ImageView, isOpen: Boolean) {
        imgBottomCover.setImageResource(if (isOpen) R.mipmap.bg_for_storehouse_bottom_cover_open else R.mipmap.bg_for_storehouse_bottom_cover_words)
    }

    private fun showTravelTaskActivity() {
        navigateForward("/travel/task") {
            // Sends the score as a Long, with null sent as 0.
            withLong("user_star_nums", userStarScore?.toLong() ?: 0L)
            withTransition(R.anim.slide_in_bottom, 0)
        }
    }

    /**
     * 获取积分相关的的信息
     */
    private fun getStarScoreInfo(): Job = TravelApiRepo.getStarScoreInfo(viewModel) {
        // Only a Success result changes the score, with a null dataResult taken as 0; any other
        // result leaves the shown value as it was.
        if (it is ApiCallback.Success) {
            userStarScore = it.dataResult ?: 0
            binding.tvStarScore.text = (userStarScore ?: 0).toString()
        }
    }
}
