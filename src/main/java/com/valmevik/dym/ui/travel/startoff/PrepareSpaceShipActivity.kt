/*
 * Lets the user fill a passenger seat and three stage property slots, then returns all choices to
 * the caller. Tapping a row opens one chooser route under a single request code, and
 * onActivityResult writes the chosen item back into the matching row by its type number (1 for the
 * passenger, 2 to 4 for stage properties). After the first layout, a chain of guide overlays is
 * added on top of decorView. Its progress is kept in
 * AppGlobalConfig.travelPrepareSpaceShipGuideIndex, which runs from -1 (not started) through 0..3
 * (resume at that step) to 4 (finished). Each step either opens a chooser, whose result shows the
 * next step, or skips straight to the next step.
 */
package com.valmevik.dym.ui.travel.startoff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.databinding.ActivityPrepareSpaceShipBinding
import com.valmevik.dym.ui.adapter.travel.StagePassengerPropertyAdapter
import com.valmevik.dym.ui.adapter.travel.StagePropertyAdapter
import com.valmevik.dym.ui.adapter.travel.StagePropertyInfo
import com.valmevik.dym.ui.adapter.travel.StagePropertyPassengerSeatInfo
import com.valmevik.dym.ui.travel.guide.BasePrepareSpaceShipGuide
import com.valmevik.dym.ui.travel.guide.PrepareSpaceShipGuide0View
import com.valmevik.dym.ui.travel.guide.PrepareSpaceShipGuide1View
import com.valmevik.dym.ui.travel.guide.PrepareSpaceShipGuide2View
import com.valmevik.dym.ui.travel.guide.PrepareSpaceShipGuide3View
import com.valmevik.dym.ui.travel.guide.PrepareSpaceShipGuide4View
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addLinearItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.getLocationOnScreen as getLocationPointOnScreen
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * The global layout callback lets the guides measure list rows only after they are laid out and
 * have a size and a screen position.
 */
class PrepareSpaceShipActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private val binding: ActivityPrepareSpaceShipBinding
            by ActivityViewBinding(ActivityPrepareSpaceShipBinding::class.java, this)

    /**
     * Only row 0 opens a chooser, with type 1. Taps on the other two seats show a toast instead.
     */
    private val passengerAdapter: StagePassengerPropertyAdapter by lazy {
        val adapter = StagePassengerPropertyAdapter(
            this,
            mutableListOf(
                StagePropertyPassengerSeatInfo("逗比副驾", 0),
                StagePropertyPassengerSeatInfo("宝宝安全椅", 1),
                StagePropertyPassengerSeatInfo("自拍好位置", 1)
            )
        )
        adapter.onItemClick = { position, _ ->
            if (position == 0) {
                showChooseStagePropertiesDialog(1)
            } else {
                showToastMessage(this, "新飞船还在构建中...")
            }
        }
        adapter
    }

    /**
     * Maps row to chooser type: row 0 to 2, row 1 to 3, row 2 to 4. handleStartOffChooseData maps
     * the types back to the same rows.
     */
    private val stagePropertiesAdapter: StagePropertyAdapter by lazy {
        val adapter = StagePropertyAdapter(
            this,
            mutableListOf(
                StagePropertyInfo("燃料室"),
                StagePropertyInfo("便当"),
                StagePropertyInfo("幸运物")
            )
        )
        adapter.onItemClick = { position, _ ->
            showChooseStagePropertiesDialog(
                when (position) {
                    1 -> 3
                    2 -> 4
                    else -> 2
                }
            )
        }
        adapter
    }

    override val backEventAnimResourceIds: Pair<Int, Int>
        get() = 0 to R.anim.slide_out_bottom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar transparent, navigation bar in the bottom navigator colour, both with light
        // icons switched off.
        setSystemBarStyleWithResources(
            this,
            R.color.transparent,
            isLightStatusBar = false,
            R.color.color_bottom_navigator,
            isLightNavigationBar = false
        )
        initializeView(binding)
    }

    /**
     * Both lists get the same horizontal layout and 12dp divider.
     */
    private fun initializeView(binding: ActivityPrepareSpaceShipBinding) {
        binding.rvPassenger.apply {
            applyLinearLayoutManager(RecyclerView.HORIZONTAL)
            addLinearItemDivider(
                RecyclerView.HORIZONTAL,
                DensityUtils.toPxDimensionSize(R.dimen.dp_12)
            )
            setNotSupportsChangeAnimations()
            adapter = passengerAdapter
        }

        binding.rvStageProperties.apply {
            applyLinearLayoutManager(RecyclerView.HORIZONTAL)
            addLinearItemDivider(
                RecyclerView.HORIZONTAL,
                DensityUtils.toPxDimensionSize(R.dimen.dp_12)
            )
            setNotSupportsChangeAnimations()
            adapter = stagePropertiesAdapter
        }

        binding.imgClose.setOnSingleTapListener {
            goBackToHistory()
        }
        binding.btnStartOff.setOnSingleTapListener {
            startOff()
        }

        // getChildAt in showGuideOnChild returns null until the rows are attached, so the guides
        // wait for the first global layout.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Removed first because global layout fires on every layout pass, and the guide chain must
        // start only once.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        showAllGuideViews()
    }

    override fun onDestroy() {
        // Marks the guide finished whenever the screen is destroyed, even mid-chain. On the next
        // visit showAllGuideViews finds 4, matches no branch and shows nothing.
        AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 4
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every chooser type shares this request code, so the type is read from the result extras.
        if (requestCode == REQUEST_CODE_START_OFF) {
            handleStartOffChooseData(resultCode, data)
        }
    }

    private fun handleStartOffChooseData(resultCode: Int, data: Intent?) {
        // Falls back to 1 when there is no Intent or no extra, so a result without data is treated
        // as the passenger chooser. With the index at 0, that still shows guide step 1.
        val stageProperty = data?.getIntExtra("stage_property", 1) ?: 1
        // A result other than RESULT_OK leaves both lists untouched, but the guide check below
        // still runs.
        if (resultCode == Activity.RESULT_OK) {
            val result = if (stageProperty == 1) {
                data?.getParcelableExtra<TravelPassengerInfo>("return_data")
            } else {
                data?.getParcelableExtra<StorehouseStagingPostInfo>("return_data")
            }
            if (stageProperty == 1) {
                // a new item: its row redraws only for a new instance (strong skipping)
                passengerAdapter.update(passengerAdapter.dataSource[0].copy(data = result as TravelPassengerInfo), 0, true)
            } else {
                // Stage property types 2..4 map to rows 0..2 of the stage properties list
                val pos = when (stageProperty) {
                    2 -> 0
                    3 -> 1
                    else -> 2
                }
                stagePropertiesAdapter.update(stagePropertiesAdapter.dataSource[pos].copy(data = result as StorehouseStagingPostInfo), pos, true)
            }
        }

        // The next guide step appears only when the returned type matches the step the index
        // expects. Example: guide step 0 sets the index to 0 and opens type 1; when type 1
        // returns, step 1 is shown.
        val guideIndex = AppGlobalConfig.travelPrepareSpaceShipGuideIndex
        if (stageProperty == 1 && guideIndex == 0) {
            show1stGuideViews()
        } else if (stageProperty == 2 && guideIndex == 1) {
            show2ndGuideViews()
        } else if (stageProperty == 3 && guideIndex == 2) {
            show3rdGuideViews()
        } else if (stageProperty == 4 && guideIndex == 3) {
            show4thGuideViews()
        }

        if (passengerAdapter.dataSource.first().data == null) {
            binding.btnStartOff.text = "完成~出发！"
        } else {
            binding.btnStartOff.text = "完成~出发！"
        }
    }

    /**
     * Index -1 starts at step 0, and 0..3 resume at that step, each after 500 ms. Any other value,
     * such as 4, shows no guide.
     */
    private fun showAllGuideViews() {
        val tracker = AnalyticsTracker.singleton()
        when (AppGlobalConfig.travelPrepareSpaceShipGuideIndex) {
            -1 -> {
                showGuideView(
                    position = 0,
                    delayTime = 500L,
                    onViewerClick = {
                        AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 0
                        tracker.trackSpaceTravelGuide(2)
                        showChooseStagePropertiesDialog(1)
                    },
                    onJump = {
                        AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 0
                        show1stGuideViews()
                    }
                )
            }
            0 -> show1stGuideViews(500L)
            1 -> show2ndGuideViews(500L)
            2 -> show3rdGuideViews(500L)
            3 -> show4thGuideViews(500L)

        }
    }

    /**
     * Step 1 highlights the first stage property row. A click sets the index to 1 and opens
     * chooser type 2, whose result shows step 2. Skipping sets the same index and shows step 2 at
     * once.
     */
    private fun show1stGuideViews(delayTime: Long = 0L) {
        val tracker = AnalyticsTracker.singleton()
        tracker.trackSpaceTravelGuideIgnore(2)
        showGuideView(
            position = 1,
            delayTime = delayTime,
            onViewerClick = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 1
                tracker.trackSpaceTravelGuide(2)
                showChooseStagePropertiesDialog(2)
            },
            onJump = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 1
                show2ndGuideViews()
            }
        )
    }

    /**
     * Step 2 targets stage property row 1 and chooser type 3. Both of its paths set the index to
     * 2.
     */
    private fun show2ndGuideViews(delayTime: Long = 0L) {
        val tracker = AnalyticsTracker.singleton()
        tracker.trackSpaceTravelGuideIgnore(3)
        showGuideView(
            position = 2,
            delayTime = delayTime,
            onViewerClick = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 2
                tracker.trackSpaceTravelGuide(3)
                showChooseStagePropertiesDialog(3)
            },
            onJump = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 2
                show3rdGuideViews()
            }
        )
    }

    /**
     * Step 3 targets stage property row 2 and chooser type 4. Both of its paths set the index to
     * 3.
     */
    private fun show3rdGuideViews(delayTime: Long = 0L) {
        val tracker = AnalyticsTracker.singleton()
        tracker.trackSpaceTravelGuideIgnore(4)
        showGuideView(
            position = 3,
            delayTime = delayTime,
            onViewerClick = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 3
                tracker.trackSpaceTravelGuide(4)
                showChooseStagePropertiesDialog(4)
            },
            onJump = {
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 3
                show4thGuideViews()
            }
        )
    }

    /**
     * The last step overlays the start-off button rather than a list row. Its size, screen
     * location and current text are read inside the posted runnable, so they reflect layout after
     * the delay.
     */
    private fun show4thGuideViews(delayTime: Long = 0L) {
        val tracker = AnalyticsTracker.singleton()
        tracker.trackSpaceTravelGuideIgnore(5)
        decorView.postDelayed({
            val startOffSize = Size(binding.btnStartOff.measuredWidth, binding.btnStartOff.measuredHeight)
            val startOffLocation = binding.btnStartOff.getLocationPointOnScreen()

            val guideView = PrepareSpaceShipGuide4View(this)
            // Both the skip path and the click path set the index to 4 and remove the overlay.
            // Only a click also performs the real button click, which runs startOff and closes the
            // screen.
            val terminateGuideView: (Boolean) -> Unit = { isJump ->
                AppGlobalConfig.travelPrepareSpaceShipGuideIndex = 4
                decorView.removeView(guideView)
                if (!isJump) {
                    binding.btnStartOff.performClick()
                }
            }
            guideView.setStartOffButtonLocation(startOffLocation, startOffSize)
            guideView.setStartOffButtonText(binding.btnStartOff.text)
            guideView.setJumpGuideClick { terminateGuideView(true) }
            guideView.setOnStartOffClick { terminateGuideView(false) }
            decorView.addView(guideView, FrameLayout.LayoutParams(-1, -1))
        }, delayTime)
    }

    /**
     * Maps the guide step to an overlay view and a row index: step 0 uses passenger row 0, and
     * steps 1..3 use stage property rows 0..2. Any other step returns without showing anything.
     * The caller's callbacks are wrapped so the overlay is removed after they run.
     */
    private fun showGuideView(
        position: Int,
        delayTime: Long = 1200L,
        onViewerClick: (View) -> Unit,
        onJump: (View) -> Unit
    ) {
        val result = when (position) {
            0 -> PrepareSpaceShipGuide0View(this) to 0
            1 -> PrepareSpaceShipGuide1View(this) to 0
            2 -> PrepareSpaceShipGuide2View(this) to 1
            3 -> PrepareSpaceShipGuide3View(this) to 2
            else -> return
        }
        // Step 0 targets the passenger list; every other step targets the stage properties list.
        showStageRoleGuideView(
            binding = if (position == 0) binding.rvPassenger else binding.rvStageProperties,
            guideView = result.first,
            position = result.second,
            delayTime = delayTime,
            onViewerClick = {
                onViewerClick(it)
                decorView.removeView(it)
            },
            onJump = {
                onJump(it)
                decorView.removeView(it)
            }
        )
    }

    /**
     * A positive delay posts the work on decorView. Zero shows the overlay in the same call, as
     * when a chooser result triggers the next step.
     */
    private fun <T : View> showStageRoleGuideView(
        binding: RecyclerView,
        guideView: BasePrepareSpaceShipGuide<T>,
        position: Int,
        delayTime: Long = 1200L,
        onViewerClick: (View) -> Unit = {},
        onJump: (View) -> Unit
    ) {
        if (delayTime > 0L) {
            decorView.postDelayed({
                showGuideOnChild(
                    binding = binding,
                    position = position,
                    activity = this,
                    guideView = guideView,
                    onViewerClick = onViewerClick,
                    onJump = onJump
                )
            }, delayTime)
        } else {
            showGuideOnChild(
                binding = binding,
                position = position,
                activity = this,
                guideView = guideView,
                onViewerClick = onViewerClick,
                onJump = onJump
            )
        }
    }

    /**
     * Returns false, adding nothing, when no attached child exists at that index. The index counts
     * attached children, not adapter positions.
     */
    private fun <T : View> showGuideOnChild(
        binding: RecyclerView,
        position: Int,
        activity: PrepareSpaceShipActivity,
        guideView: BasePrepareSpaceShipGuide<T>,
        onViewerClick: (View) -> Unit,
        onJump: (View) -> Unit
    ): Boolean {
        // This cast requires the list's layout manager to be a LinearLayoutManager.
        val manager = binding.layoutManager as LinearLayoutManager
        val targetView = manager.getChildAt(position) ?: return false
        // Screen coordinates are used because the overlay covers the whole decor view, not the
        // list.
        val targetViewLocation = targetView.getLocationPointOnScreen()
        val targetViewSize = Size(targetView.measuredWidth, targetView.measuredHeight)
        activity.decorView.let {
            guideView.setViewerLocation(targetViewLocation)
            guideView.setViewerSize(targetViewSize)
            guideView.setOnViewerClick { onViewerClick(guideView.view) }
            guideView.setOnJumpClick { onJump(guideView.view) }
            // Full-size layout params (-1, -1), so the overlay covers the whole window and catches
            // every touch until it is removed.
            it.addView(guideView.view, FrameLayout.LayoutParams(-1, -1))
        }
        return true
    }

    /**
     * The result comes back through onActivityResult with REQUEST_CODE_START_OFF.
     * handleStartOffChooseData then reads the type from the result's "stage_property" extra.
     */
    internal fun showChooseStagePropertiesDialog(type: Int) {
        navigateForward("/travel/stage_properties_choose", REQUEST_CODE_START_OFF) {
            withInt("stage_property", type)
            withTransition(R.anim.fade_in, 0)
        }
    }

    private fun startOff() {
        // Null when the passenger row has no chosen item yet, so the caller may receive an empty
        // "passenger" extra.
        val passenger = passengerAdapter.dataSource.firstOrNull()?.data
        // Reads fuel, food and mascot from rows 0, 1 and 2, the fixed order set in
        // stagePropertiesAdapter. Each item may still be null if never chosen.
        val fuel = (stagePropertiesAdapter.dataSource[0] as StagePropertyInfo).data
        val food = (stagePropertiesAdapter.dataSource[1] as StagePropertyInfo).data
        val mascot = (stagePropertiesAdapter.dataSource[2] as StagePropertyInfo).data
        // Finishes the screen with RESULT_OK and hands the four choices back to the caller as
        // extras.
        goBackToHistory(Activity.RESULT_OK, Intent().apply {
            putExtra("passenger", passenger)
            putExtra("fuel", fuel)
            putExtra("food", food)
            putExtra("mascot", mascot)
        })
    }

    companion object {

        /**
         * One request code for all chooser types; the type number in the extras tells them apart.
         */
        private const val REQUEST_CODE_START_OFF = 0x0001000B

    }
}
