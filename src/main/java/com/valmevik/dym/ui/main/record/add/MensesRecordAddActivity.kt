/*
 * Runs a record-adding wizard that shows one of five choice pages in a shared container and walks
 * the user through them. Route extras are injected first to pick the record date and whether a
 * curtain animation plays on entry and exit. currentFragmentIndex is the shared state:
 * showFragment sets it, and onPageChangedEvent, gotoNextStep, goBackToHistory and doWriteDone all
 * branch on it. Forward and backward moves mirror each other, skipping the blood page unless
 * menses is coming and the papa page unless UserGlobalConfig.isPapaRecordVisible. Submission goes
 * through the view model, and dismissing the success dialog leaves the activity with RESULT_OK.
 */
package com.valmevik.dym.ui.main.record.add

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.event.OnBackToMainActivityEvent
import com.valmevik.dym.data.event.OnChooseMensesStateChanged
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesSignInOptionType
import com.valmevik.dym.databinding.ActivityMensesRecordAddBinding
import com.valmevik.dym.ui.common.dialog.DefaultOperateSuccessDialog
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MensesRecordAddActivity : BaseActivity() {
    companion object {
        /**
         * Page indices. The same numbers are saved in instance state and passed to the analytics
         * calls, so renumbering them changes both.
         */
        private const val SHOW_FRAGMENT_MENSES_STATE = 0
        private const val SHOW_FRAGMENT_BLOOD_PAIN_STATE = 1
        private const val SHOW_FRAGMENT_MOOD_STATE = 2
        private const val SHOW_FRAGMENT_PAPA_STATE = 3
        private const val SHOW_FRAGMENT_BODY_STATE = 4
        /**
         * Extra keys read by the autowired injector, which uses the same literal strings, so both
         * places must change together.
         */
        const val ARG_KEY_RECORD_DATE_STR = "record_date"
        const val ARG_KEY_HAS_PAGE_CURTAIN_TRANSITION = "hasPageCurtainTransition"
    }

    /**
     * The binding is created lazily from the layout, so binder must not be touched before
     * onCreate.
     */
    private val binder: ActivityMensesRecordAddBinding by ActivityDataBinding<ActivityMensesRecordAddBinding>(
        this,
        R.layout.activity_menses_record_add
    )
    private val recordAddViewModel: MensesRecordAddViewModel by viewModels()
    /**
     * Each page reference is null until the page is first added or is found by tag in
     * hideAllFragments.
     */
    private var fragmentMensesStateChoose: FragmentMensesStateChoose? = null
    private var fragmentBloodStateChoose: FragmentMensesBloodStateChoose? = null
    private var fragmentMoodStateChoose: FragmentMensesMoodStateChoose? = null
    private var fragmentPapaStateChoose: FragmentMensesPapaStateChoose? = null
    private var fragmentBodyStateChoose: FragmentMensesBodyStateChoose? = null
    /**
     * Index of the page on screen. It starts at the first page and is updated only after a show
     * transaction has committed.
     */
    private var currentFragmentIndex: Int = SHOW_FRAGMENT_MENSES_STATE

    /**
     * Filled by Router.inject from the "record_date" extra. It stays null when the extra is
     * absent, and onCreate then replaces null or empty with today's date.
     */
    @JvmField
    @Autowired(name = ARG_KEY_RECORD_DATE_STR)
    var editDateStr: String? = null

    /**
     * Filled from the intent by Router.inject. It takes effect only on API 26 and above, where it
     * enables the curtain animation.
     */
    @JvmField
    @Autowired(name = ARG_KEY_HAS_PAGE_CURTAIN_TRANSITION)
    var hasPageCurtainTransition: Boolean = false

    private var isDirectExitPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyleWithResources(android.R.color.transparent, false, R.color.purple_700)
        // Must run before the checks below, because both editDateStr and hasPageCurtainTransition
        // are read right after this call.
        Router.inject(this)

        if (editDateStr.isNullOrEmpty()) {
            editDateStr = DateTimeUtils.getTodayDateString()
        }

        // The view model's operating date comes from the date string, for example today's string
        // when no date extra was passed.
        recordAddViewModel.operateDateTime.value = editDateStr?.toDateTime()

        // Toolbar background is transparent only on Succeed. The loading overlay is visible and
        // animating only while Loading. The failure view shows only on Failed.
        recordAddViewModel.dataLoadState.observe(this) { dataLoadState ->
            binder.toolbar.setBackgroundResource(
                if (dataLoadState == LoaderState.Succeed) {
                    R.color.transparent
                } else {
                    R.drawable.bitmap_for_title_bar_cell_style
                }
            )

            binder.incLoadProcess.apply {
                if (dataLoadState == LoaderState.Loading) {
                    lavLoading.playAnimation()
                } else {
                    lavLoading.pauseAnimation()
                }

                root.visibility = if (dataLoadState == LoaderState.Loading) View.VISIBLE else View.GONE
            }


            binder.incLoadFailed.root.visibility = if (dataLoadState == LoaderState.Failed) View.VISIBLE else View.GONE
        }
        // Each change to the menses flag is broadcast on EventBus as a Period or NotPeriod option.
        recordAddViewModel.mensesIsComing.observe(this) { isComing ->
            EventBus.getDefault().post(OnChooseMensesStateChanged(if (isComing) MensesSignInOptionType.Period else MensesSignInOptionType.NotPeriod))
        }

        binder.viewModel = recordAddViewModel

        // The bottom cloud image is cropped only on screens that isScreenSpecialAspect rejects.
        if (!isScreenSpecialAspect()) {
            clipBottomCloudImage()
        }

        binder.toolbar.apply {
            title = ""
            // Adds status-bar height as top padding so the toolbar content sits below the
            // transparent status bar.
            setPaddingRelative(
                paddingStart,
                AppUtils.getStatusBarHeight(this@MensesRecordAddActivity),
                paddingEnd,
                paddingBottom
            )
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            // Height is status bar plus action bar. For example, 63 px plus 147 px gives 210 px.
            layoutParams2.height =
                AppUtils.getStatusBarHeight(this@MensesRecordAddActivity) + AppUtils.getActionBarHeight(this@MensesRecordAddActivity)
            layoutParams = layoutParams2
            setSupportActionBar(this)
            // Navigation goes through goBackToHistory, which steps back one page and leaves the
            // activity only from the first page.
            setNavigationOnClickListener {
                SoundEffectsTool.singleton().playBackSoundEffect()
                goBackToHistory()
            }
        }

        binder.btnDone.apply {
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            // Pushes the done button below the status bar, plus the dp_10 spacing.
            layoutParams2.topMargin =
                AppUtils.getStatusBarHeight(this@MensesRecordAddActivity) + DensityUtils.toPxDimensionSize(R.dimen.dp_10)
            layoutParams = layoutParams2
            setOnSingleTapListener {
                doWriteDone()
            }
        }

        // Retry reloads the page choices, which drives dataLoadState through Loading again.
        binder.btnRetry.setOnSingleTapListener {
            recordAddViewModel.getPageChoices()
        }

        binder.imgNextStep.setOnSingleTapListener {
            gotoNextStep()
        }

        // On recreation this first shows page 0, then onRestoreInstanceState switches to the saved
        // page. The tag lookup in hideAllFragments reuses restored pages instead of adding
        // duplicates.
        showFragment(SHOW_FRAGMENT_MENSES_STATE)

        // The curtain plays only on API 26+ with the flag set. The first callback shows the view
        // and the last one hides it again. Otherwise the view is hidden at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasPageCurtainTransition) {
            binder.pccv.apply {
                startAnimation(false, {
                    visibility = View.VISIBLE
                }, {}, {}, {
                    visibility = View.GONE
                })
            }
        } else {
            binder.pccv.visibility = View.GONE
        }

        // Called after observers are attached so the Loading state is shown.
        recordAddViewModel.getPageChoices()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A bundle without this key yields 0 on restore, which is the first page.
        outState.putInt("current_index", currentFragmentIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentFragmentIndex = savedInstanceState.getInt("current_index")
        // Re-shows the saved page, which also refreshes the done and next buttons for it.
        showFragment(currentFragmentIndex)
    }

    /**
     * Builds a single transaction. It hides every known page, then adds the target page under its
     * tag if it was never created, or else shows it. An unknown index hides everything and still
     * records the index, but the buttons are left unchanged.
     */
    private fun showFragment(which: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        hideAllFragments(fm, ft)

        when (which) {
            SHOW_FRAGMENT_MENSES_STATE -> {
                if (fragmentMensesStateChoose == null) {
                    fragmentMensesStateChoose = FragmentMensesStateChoose().also {
                        // The tags used here must match those in hideAllFragments, or restored
                        // pages would be added a second time.
                        ft.add(R.id.fl_container, it, "FragmentMensesStateChoose")
                    }
                } else {
                    ft.show(fragmentMensesStateChoose!!)
                }
            }
            SHOW_FRAGMENT_BLOOD_PAIN_STATE -> {
                if (fragmentBloodStateChoose == null) {
                    fragmentBloodStateChoose = FragmentMensesBloodStateChoose().also {
                        ft.add(R.id.fl_container, it, "FragmentMensesBloodStateChoose")
                    }
                } else {
                    ft.show(fragmentBloodStateChoose!!)
                }
            }
            SHOW_FRAGMENT_MOOD_STATE -> {
                if (fragmentMoodStateChoose == null) {
                    fragmentMoodStateChoose = FragmentMensesMoodStateChoose().also {
                        ft.add(R.id.fl_container, it, "FragmentMensesMoodStateChoose")
                    }
                } else {
                    ft.show(fragmentMoodStateChoose!!)
                }
            }
            SHOW_FRAGMENT_PAPA_STATE -> {
                if (fragmentPapaStateChoose == null) {
                    fragmentPapaStateChoose = FragmentMensesPapaStateChoose().also {
                        ft.add(R.id.fl_container, it, "FragmentMensesPapaStateChoose")
                    }
                } else {
                    ft.show(fragmentPapaStateChoose!!)
                }
            }
            SHOW_FRAGMENT_BODY_STATE -> {
                if (fragmentBodyStateChoose == null) {
                    fragmentBodyStateChoose = FragmentMensesBodyStateChoose().also {
                        ft.add(R.id.fl_container, it, "FragmentMensesBodyStateChoose")
                    }
                } else {
                    ft.show(fragmentBodyStateChoose!!)
                }
            }
        }

        // commitNow applies the change synchronously before the index and buttons update. Pages
        // are not put on a back stack, so backward navigation is handled by hand in
        // goBackToHistory.
        ft.commitNow()

        currentFragmentIndex = which
        onPageChangedEvent(currentFragmentIndex)
    }

    /**
     * For each slot, fills a null reference from the manager by tag; as? gives null when the tag
     * is missing or the type differs. Any page found is hidden. This is how restored pages get
     * back into the fields.
     */
    private fun hideAllFragments(fm: FragmentManager, ft: FragmentTransaction) {
        if (fragmentMensesStateChoose == null) {
            fragmentMensesStateChoose =
                fm.findFragmentByTag("FragmentMensesStateChoose") as? FragmentMensesStateChoose
        }
        fragmentMensesStateChoose?.let {
            ft.hide(it)
        }

        if (fragmentBloodStateChoose == null) {
            fragmentBloodStateChoose =
                fm.findFragmentByTag("FragmentMensesBloodStateChoose") as? FragmentMensesBloodStateChoose
        }
        fragmentBloodStateChoose?.let {
            ft.hide(it)
        }

        if (fragmentMoodStateChoose == null) {
            fragmentMoodStateChoose =
                fm.findFragmentByTag("FragmentMensesMoodStateChoose") as? FragmentMensesMoodStateChoose
        }
        fragmentMoodStateChoose?.let {
            ft.hide(it)
        }

        if (fragmentPapaStateChoose == null) {
            fragmentPapaStateChoose =
                fm.findFragmentByTag("FragmentMensesPapaStateChoose") as? FragmentMensesPapaStateChoose
        }
        fragmentPapaStateChoose?.let {
            ft.hide(it)
        }

        if (fragmentBodyStateChoose == null) {
            fragmentBodyStateChoose =
                fm.findFragmentByTag("FragmentMensesBodyStateChoose") as? FragmentMensesBodyStateChoose
        }
        fragmentBodyStateChoose?.let {
            ft.hide(it)
        }
    }

    /**
     * On the first page it leaves the activity. On every other page it shows the page before it,
     * using the same conditions as gotoNextStep, so the user lands on the page they came from.
     */
    override fun goBackToHistory(
        resultCode: Int?,
        data: Intent?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        when (currentFragmentIndex) {
            SHOW_FRAGMENT_MENSES_STATE -> {
                // With the curtain, the close animation plays first. The exit, with no transition
                // animation and a posted OnBackToMainActivityEvent, runs in the last callback once
                // the animation has ended.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasPageCurtainTransition) {
                    binder.pccv.apply {
                        startAnimation(true, {
                            visibility = View.VISIBLE
                        }, {}, {}, {
                            super.goBackToHistory(
                                resultCode,
                                data,
                                R.anim.no_transition,
                                R.anim.no_transition
                            )
                            EventBus.getDefault().post(OnBackToMainActivityEvent())
                        })
                    }
                } else {
                    // Without the curtain, the caller's animations are passed through unchanged.
                    super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
                }
            }
            SHOW_FRAGMENT_BLOOD_PAIN_STATE -> {
                showFragment(SHOW_FRAGMENT_MENSES_STATE)
            }
            SHOW_FRAGMENT_MOOD_STATE -> {
                // Blood was visited only when menses is coming, so otherwise the mood page goes
                // back to the first page.
                if (recordAddViewModel.mensesIsComingValue) {
                    showFragment(SHOW_FRAGMENT_BLOOD_PAIN_STATE)
                } else {
                    showFragment(SHOW_FRAGMENT_MENSES_STATE)
                }
            }
            SHOW_FRAGMENT_PAPA_STATE -> {
                showFragment(SHOW_FRAGMENT_MOOD_STATE)
            }
            SHOW_FRAGMENT_BODY_STATE -> {
                // With papa hidden, forward went from mood straight to body, so back from body
                // returns to mood.
                if (UserGlobalConfig.isPapaRecordVisible) {
                    showFragment(SHOW_FRAGMENT_PAPA_STATE)
                } else {
                    showFragment(SHOW_FRAGMENT_MOOD_STATE)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Maps the page to a done-button visibility (first) and a next-button image (second). Only the
     * blood, mood and papa pages show done, and the body page uses the complete-step image.
     */
    private fun onPageChangedEvent(index: Int) {
        val triple = when (index) {
            SHOW_FRAGMENT_MENSES_STATE -> {
                Triple(false, R.mipmap.ic_for_menses_record_add_next_step, false)
            }
            SHOW_FRAGMENT_BLOOD_PAIN_STATE -> {
                Triple(true, R.mipmap.ic_for_menses_record_add_next_step, true)
            }
            SHOW_FRAGMENT_MOOD_STATE -> {
                Triple(true, R.mipmap.ic_for_menses_record_add_next_step, false)
            }
            SHOW_FRAGMENT_PAPA_STATE -> {
                Triple(true, R.mipmap.ic_for_menses_record_add_next_step, false)
            }
            SHOW_FRAGMENT_BODY_STATE -> {
                Triple(
                    false,
                    R.mipmap.ic_for_menses_record_add_complete_step,
                    false
                )
            }
            else -> {
                // An unknown index leaves the buttons as they are.
                return
            }
        }

        val showDoneBtn = triple.first
        val bgImg = triple.second

        binder.btnDone.visibility = if (showDoneBtn) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binder.imgNextStep.setImageResource(bgImg)
    }

    /**
     * Cuts the bottom rows off the cloud background and fixes its aspect ratio. A drawable that is
     * not a BitmapDrawable fails the cast. Any exception is logged, and the image and layout stay
     * as they were.
     */
    private fun clipBottomCloudImage(): Job = recordAddViewModel.viewModelScope.launch {
        try {
            // 原图片大小
            val origin = (AppUtils.getDrawableById(
                this@MensesRecordAddActivity,
                R.mipmap.bg_for_menses_record_add_cloud
            ) as BitmapDrawable).bitmap

            // 要裁剪的高度
            val diffHeight = (origin.height * 0.10714286F).toInt()
            // Example: an origin 1000 px tall gives diffHeight (1000 × 0.10714286).toInt() = 107,
            // so the new bitmap is 893 px tall at full width.
            val bitmap = Bitmap.createBitmap(
                origin.width,
                origin.height - diffHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)

            // 原图形裁剪部分
            val rect = Rect(
                0,
                0,
                origin.width,
                origin.height - diffHeight
            )

            // 目标放置裁剪部分的大小
            val rect2 = Rect(
                0, 0, bitmap.width, bitmap.height
            )

            val paint = Paint()
            paint.isAntiAlias = true

            // Source and destination rects have the same size, so the top part is copied 1:1
            // without scaling and the cut rows are simply dropped.
            canvas.drawBitmap(origin, rect, rect2, paint)

            // View changes are made on the main dispatcher.
            withContext(Dispatchers.Main) {
                binder.imgBgBottom.apply {
                    val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
                    // The "H," prefix tells ConstraintLayout to compute height from width at this
                    // ratio.
                    layoutParams2.dimensionRatio = "H,360:252"
                    setLayoutParams(layoutParams2)
                    setImageBitmap(bitmap)
                }

                binder.imgNextStep.apply {
                    val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
                    // The next-step button's bottom margin is reset to the dp_0 dimension.
                    layoutParams2.bottomMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_0)
                    setLayoutParams(layoutParams2)
                }
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * Moves forward one page and logs the index of the page being left. On the last page it
     * submits instead of moving.
     */
    private fun gotoNextStep() {
        when (currentFragmentIndex) {
            SHOW_FRAGMENT_MENSES_STATE -> {
                // The blood page appears only when menses is coming; otherwise the wizard goes
                // straight to mood.
                if (recordAddViewModel.mensesIsComingValue) {
                    showFragment(SHOW_FRAGMENT_BLOOD_PAIN_STATE)
                } else {
                    showFragment(SHOW_FRAGMENT_MOOD_STATE)
                }

                AnalyticsTracker.singleton()
                    .trackUserAddRecordNextStepClick(SHOW_FRAGMENT_MENSES_STATE)
            }
            SHOW_FRAGMENT_BLOOD_PAIN_STATE -> {
                showFragment(SHOW_FRAGMENT_MOOD_STATE)
                AnalyticsTracker.singleton()
                    .trackUserAddRecordNextStepClick(SHOW_FRAGMENT_BLOOD_PAIN_STATE)
            }
            SHOW_FRAGMENT_MOOD_STATE -> {
                // The papa page is inserted only when the global config makes it visible.
                if (UserGlobalConfig.isPapaRecordVisible) {
                    showFragment(SHOW_FRAGMENT_PAPA_STATE)
                } else {
                    showFragment(SHOW_FRAGMENT_BODY_STATE)
                }
                AnalyticsTracker.singleton()
                    .trackUserAddRecordNextStepClick(SHOW_FRAGMENT_MOOD_STATE)
            }
            SHOW_FRAGMENT_PAPA_STATE -> {
                showFragment(SHOW_FRAGMENT_BODY_STATE)
                AnalyticsTracker.singleton()
                    .trackUserAddRecordNextStepClick(SHOW_FRAGMENT_PAPA_STATE)
            }
            SHOW_FRAGMENT_BODY_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordNextStepClick(SHOW_FRAGMENT_BODY_STATE)
                submitData()
            }
            else -> {

            }
        }
    }

    /**
     * Lets the user submit early from the current page. It first clears isSelected on every page
     * after the current one, so choices left there from an earlier forward visit are reset before
     * submitData runs. Example: from the mood page, papa and body selections are cleared but mood
     * selections are kept.
     */
    private fun doWriteDone() {
        when (currentFragmentIndex) {
            SHOW_FRAGMENT_MENSES_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordCompletedButtonClick(SHOW_FRAGMENT_MENSES_STATE)
            }
            SHOW_FRAGMENT_BLOOD_PAIN_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordCompletedButtonClick(SHOW_FRAGMENT_BLOOD_PAIN_STATE)
                recordAddViewModel.moodChoice.value?.infos?.forEach { it.isSelected = false }
                recordAddViewModel.papaChoice.value?.infos?.forEach { it.isSelected = false }
                recordAddViewModel.bodyChoices.value?.forEach { it.infos?.forEach { item -> item.isSelected = false } }
            }
            SHOW_FRAGMENT_MOOD_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordCompletedButtonClick(SHOW_FRAGMENT_MOOD_STATE)
                recordAddViewModel.papaChoice.value?.infos?.forEach { it.isSelected = false }
                recordAddViewModel.bodyChoices.value?.forEach { it.infos?.forEach { item -> item.isSelected = false } }
            }
            SHOW_FRAGMENT_PAPA_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordCompletedButtonClick(SHOW_FRAGMENT_PAPA_STATE)
                recordAddViewModel.bodyChoices.value?.forEach { it.infos?.forEach { item -> item.isSelected = false } }
            }
            SHOW_FRAGMENT_BODY_STATE -> {
                AnalyticsTracker.singleton()
                    .trackUserAddRecordCompletedButtonClick(SHOW_FRAGMENT_BODY_STATE)
            }
            else -> {

            }
        }

        // Submission runs for every index, including the first and last pages.
        submitData()
    }

    /**
     * Hands submission to the view model, which reports success and an error message through the
     * callback. On failure only a toast is shown and the page stays put.
     */
    private fun submitData(): Job =
        recordAddViewModel.submitData { isSuccess, errorMsg ->
            if (isSuccess) {
                DefaultOperateSuccessDialog(this@MensesRecordAddActivity).apply {
                    setOnDismissListener {
                        isDirectExitPage = true
                        // Resetting to the first page makes goBackToHistory take its exit branch
                        // instead of stepping back one page.
                        currentFragmentIndex = SHOW_FRAGMENT_MENSES_STATE
                        goBackToHistory(RESULT_OK, Intent().apply {
                            // The result intent carries the menses-coming flag as "is_visit".
                            putExtra("is_visit", recordAddViewModel.mensesIsComingValue)
                        })
                    }
                }.show()
            } else {
                showToastMessage(errorMsg)
            }
        }
}
