/*
 * Runs a staging post screen with three goods pages in a ViewPager, a star score label and a
 * bottom cover image whose door area works as a back button. The three tabs and the pager stay in
 * sync both ways: a tab tap goes through onTabClick, which highlights the tab and moves the pager,
 * while a swipe goes through onPageSelected, which only highlights. The star score starts from the
 * routed argument, then changes through event bus events and a network refresh on every resume,
 * and all of these go through setTravelScore. Router.inject must run before initializeView,
 * because the label reads the injected score.
 */
package com.valmevik.dym.ui.travel.stagingpost

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hi.dhl.binding.viewbind.ActivityViewBinding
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
import com.valmevik.dym.databinding.ActivityStagingPostBinding
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe

class StagingPostActivity : BaseActivity() {
    private val binding by ActivityViewBinding(ActivityStagingPostBinding::class.java, this)
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Pager positions follow this list: 0 is Fuel, 1 is Foods and 2 is Mascot. onPageSelected and
     * onTabClick use the same index mapping to pick tabs.
     */
    private val fragments: MutableList<StagingPostFragment> by lazy {
        (0..2).map {
            StagingPostFragment.newInstance(
                when (it) {
                    0 -> TravelStagingPostGoodsType.Fuel
                    1 -> TravelStagingPostGoodsType.Foods
                    else -> TravelStagingPostGoodsType.Mascot
                }
            )
        }.toMutableList()
    }

    private val onPageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val view = when (position) {
                1 -> binding.tabBento
                2 -> binding.tabLuckThing
                else -> binding.tabFuel
            }
            // Passing false keeps onTabClick from setting currentItem again from inside the
            // pager's own callback, so only the highlight and the tracking run.
            onTabClick(view, false)
        }
    }

    /**
     * Router.inject fills this from the route extra named USER_STAR_SCORE. It may be null, so
     * every read falls back to 0.
     */
    @JvmField
    @Autowired(name = USER_STAR_SCORE)
    var userStarScore: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            this,
            R.color.transparent,
            true,
            R.color.color_bottom_navigator,
            false
        )
        Router.inject(this)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityStagingPostBinding) = binding.run {
        tvStarScore.typeface = AppGlobalConfig.getNumberFontTypeface(this@StagingPostActivity)
        tvStarScore.text = (userStarScore ?: 0).toString()
        tvStarScore.setOnSingleTapListener {
            showTravelTaskActivity()
        }
        tabFuel.setOnSingleTapListener(::onTabClick)
        tabBento.setOnSingleTapListener(::onTabClick)
        tabLuckThing.setOnSingleTapListener(::onTabClick)
        vpContainer.addOnPageChangeListener(onPageChangedListener)
        vpContainer.adapter = FragmentPagerAdapter(supportFragmentManager, fragments)
        tvStarScore.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the status bar height plus dp_6, which places the label just below
            // the status bar.
            params.setMargins(
                params.leftMargin,
                AppUtils.getStatusBarHeight(this@StagingPostActivity) + DensityUtils.toPxDimensionSize(R.dimen.dp_6),
                params.rightMargin,
                params.bottomMargin
            )
            layoutParams = params
        }
        setBottomCoverState(imgBottomCover, false)
        imgBottomCover.setOnTouchListener { _, event -> onDoorClick(event) }
    }

    /**
     * Each of the three tabs gets the selected background only if its id matches the clicked view,
     * so exactly one tab is highlighted. Analytics then reports the pager's current item after any
     * move.
     */
    private fun onTabClick(view: View, scrollPager: Boolean = true) {
        listOf(
            R.id.tab_fuel,
            R.id.tab_bento,
            R.id.tab_luck_thing
        ).forEach { id ->
            findViewById<View>(id).setBackgroundResource(
                if (id == view.id) R.mipmap.bg_for_common_tab_hanging_title_selected
                else R.mipmap.bg_for_common_tab_hanging_title_unselect
            )
        }
        if (scrollPager) {
            when (view.id) {
                R.id.tab_bento -> binding.vpContainer.currentItem = 1
                R.id.tab_fuel -> binding.vpContainer.currentItem = 0
                R.id.tab_luck_thing -> binding.vpContainer.currentItem = 2
                else -> Unit
            }
        }
        AnalyticsTracker.singleton()
            .trackSpaceTravelStoreHouseToStagingPost(binding.vpContainer.currentItem)
    }

    /**
     * This is the single path that keeps the field and the label in step. A null score is shown as
     * 0.
     */
    fun setTravelScore(score: Int?) {
        userStarScore = score
        binding.tvStarScore.text = (userStarScore ?: 0).toString()
    }

    @Subscribe
    fun onReceivedTravelScoreChanged(event: OnTravelScoreChanged) {
        setTravelScore(event.score)
    }

    @Subscribe
    fun onReceivedTravelScoreAdded(event: OnTravelScoreAdded) {
        // Adds to the current value, treating null as 0; for example, a score of 10 plus an added
        // 5 becomes 15.
        setTravelScore((userStarScore ?: 0) + event.addedScore)
    }

    private fun onDoorClick(e: MotionEvent?): Boolean {
        if (e == null) {
            return false
        }
        return binding.imgBottomCover.run {
            // Only touches inside the door area of the bottom cover are handled
            if (e.x >= width / 12F && e.x <= width / 4F && e.y >= height * 0.3F && e.y <= height * 0.8F) {
                when (e.action) {
                    // Returning true on ACTION_DOWN claims the gesture, so the view goes on
                    // receiving the UP or CANCEL that closes the door.
                    MotionEvent.ACTION_DOWN -> {
                        setBottomCoverState(this, true)
                        true
                    }
                    // Both UP and CANCEL inside the area close the door, log the click and leave
                    // the screen.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        setBottomCoverState(this, false)
                        AnalyticsTracker.singleton().trackSpaceTravelDoorClick(1)
                        this@StagingPostActivity.goBackToHistory()
                        true
                    }
                    else -> false
                }
            } else {
                // Touches outside the area are not consumed and pass through unhandled.
                false
            }
        }
    }

    override fun onResume() {
        // The score is fetched again on each resume, so a change made on another screen shows up
        // on return.
        getStarScoreInfo()
        super.onResume()
    }

    override fun onDestroy() {
        binding.vpContainer.removeOnPageChangeListener(onPageChangedListener)
        super.onDestroy()
    }

    private fun setBottomCoverState(imageView: ImageView, isOpen: Boolean) {
        imageView.setImageResource(
            if (isOpen) R.mipmap.bg_for_staging_post_bottom_cover_open
            else R.mipmap.bg_for_staging_post_bottom_cover_words
        )
    }

    private fun showTravelTaskActivity() {
        navigateForward("/travel/task") {
            // The score goes to the task screen as a Long under its own key, with null sent as 0.
            withLong("user_star_nums", (userStarScore ?: 0).toLong())
            withTransition(R.anim.slide_in_bottom, 0)
        }
    }

    /**
     * Only a Success result updates the score, with null data shown as 0. Any other result leaves
     * the label as it is.
     */
    private fun getStarScoreInfo(): Job = TravelApiRepo.getStarScoreInfo(viewModel) {
        if (it is ApiCallback.Success) {
            setTravelScore(it.dataResult ?: 0)
        }
    }

    companion object {
        /**
         * Route argument key that Autowired reads into userStarScore.
         */
        const val USER_STAR_SCORE = "user_star_score"
    }
}
