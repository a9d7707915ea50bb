/*
 * Hosts a tabbed report screen where a radio group picks one of five fragments, shown one at a
 * time in a single container while the others are hidden rather than removed. onCreate connects
 * the data-binding layout to its view model, shifts the toolbar and header images below the
 * transparent status bar, opens the period tab and lays a full-screen cloud-curtain view over the
 * window. Each tab switch runs showFragment, which first finds existing fragments by their TAG so
 * the cached fields match the fragment manager, then shows or creates the chosen one. The checked
 * tab id survives recreation through saved instance state, and leaving the screen closes the
 * curtain first.
 */
package com.valmevik.dym.ui.main.report

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.anno.AttachFloatView
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.ActivityReportInfoBinding
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.uim.main.report.ReportPeriodInfoViewModel
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 *  周期信息 activity
 */
@AttachFloatView
class ReportInfoActivity : BaseActivity() {

    private val infoBinding by ActivityDataBinding<ActivityReportInfoBinding>(this, R.layout.activity_report_info)
    private val reportInfoViewModel by viewModels<ReportPeriodInfoViewModel>()

    /**
     * These caches are overwritten from the fragment manager by hideFragments on every switch, so
     * after recreation they point at restored instances, or become null when none exists.
     */
    private var fragmentPeriod: ReportInfoPeriodFragment? = null
    private var fragmentMood: ReportInfoMoodFragment? = null
    private var fragmentSleep: ReportInfoSleepFragment? = null
    private var fragmentStatus: ReportInfoStatusFragment? = null
    private var fragmentWeight: ReportInfoWeightFragment? = null
    private var pageCloudCurtainView: PageCloudCurtainView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent, false,
            R.color.color_bottom_navigator
        )
        infoBinding.viewModel = reportInfoViewModel
        with(infoBinding.toolbar) {
            title = ""
            // The toolbar's top padding equals the status-bar height, so its content sits below
            // the transparent bar.
            val statusBarHeight = AppUtils.getStatusBarHeight(this@ReportInfoActivity)
            setPaddingRelative(
                paddingStart,
                statusBarHeight,
                paddingEnd,
                paddingBottom
            )
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // The height covers both bars, e.g. a 24 px status bar plus a 56 px action bar
                // gives 80 px, leaving 56 px below the padding.
                it.height = AppUtils.getStatusBarHeight(this@ReportInfoActivity) +
                        AppUtils.getActionBarHeight(this@ReportInfoActivity)
                layoutParams = it
            }
            setSupportActionBar(this)
        }
        infoBinding.toolbar.setNavigationOnClickListener {
            goBackToHistory()
        }
        infoBinding.tvTitle.run {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // This replaces the margin with two thirds of the status-bar height, e.g. 72 px
                // gives 48; the two images below instead add the full height to their existing
                // margins.
                it.topMargin = AppUtils.getStatusBarHeight(this@ReportInfoActivity) * 2 / 3
                layoutParams = it
            }
        }
        infoBinding.imgCover1.run {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin += AppUtils.getStatusBarHeight(this@ReportInfoActivity)
                layoutParams = it
            }
        }
        infoBinding.imgGirl.run {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin += AppUtils.getStatusBarHeight(this@ReportInfoActivity)
                layoutParams = it
            }
        }
        infoBinding.rgTab.setOnCheckedChangeListener { _, checkedId ->
            onTabCheckedChanged(checkedId)
        }
        showFragment(R.id.rb_period)
        initializePageCloudCurtainView()
    }

    private fun initializePageCloudCurtainView() {
        // The curtain is built once and attached to the decor view only if it has no parent, so it
        // covers the whole window, toolbar included; openCloud runs on every call.
        if (pageCloudCurtainView == null)
            pageCloudCurtainView = PageCloudCurtainView(this).apply {
                if (parent == null) {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    decorView.addView(this)
                }
            }
        pageCloudCurtainView?.openCloud()
    }

    private fun onTabCheckedChanged(checkedId: Int) {
        showFragment(checkedId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If no button is checked this stores -1, which matches no branch in showFragment, so
        // restoring it hides every tab.
        outState.putInt("tab_id", infoBinding.rgTab.checkedRadioButtonId)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key reads as 0, which also matches no tab.
        val tabId = savedInstanceState.getInt("tab_id")
        showFragment(tabId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code refreshes the mood tab, and nothing happens if that fragment
            // was never created.
            69633 -> fragmentMood?.refreshLoadData()
        }
    }

    override fun goBackToHistory(
        resultCode: Int?,
        data: Intent?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        SoundEffectsTool.singleton().playBackSoundEffect()
        // The navigation goes through only after the curtain finishes closing; when the callback
        // receives true, both animations become no_transition. With no curtain view the elvis
        // branch calls the base method at once.
        pageCloudCurtainView?.closeCloud(onEnd = {
            super@ReportInfoActivity.goBackToHistory(
                resultCode, data,
                if (it) R.anim.no_transition else enterAnimId,
                if (it) R.anim.no_transition else exitAnimId
            )
        }) ?: super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
    }

    private fun showFragment(tabId: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        try {
            // Hiding all five first keeps exactly one tab visible and refreshes the cached fields
            // before they are tested below.
            hideFragments(fm, ft)
            when (tabId) {
                R.id.rb_period -> {
                    // The last argument is the analytics index: period 0, status 1, mood 2, weight
                    // 3, sleep 4.
                    fragmentPeriod = presentFragment<ReportInfoPeriodFragment>(
                        ft, fragmentPeriod,
                        0
                    )
                }
                R.id.rb_status -> {
                    fragmentStatus = presentFragment<ReportInfoStatusFragment>(
                        ft, fragmentStatus,
                        1
                    )
                }
                R.id.rb_mood -> {
                    fragmentMood = presentFragment<ReportInfoMoodFragment>(
                        ft, fragmentMood,
                        2
                    )
                }
                R.id.rb_sleep -> {
                    fragmentSleep = presentFragment<ReportInfoSleepFragment>(
                        ft, fragmentSleep,
                        4
                    )
                }
                R.id.rb_weight -> {
                    fragmentWeight = presentFragment<ReportInfoWeightFragment>(
                        ft, fragmentWeight,
                        3
                    )
                }
            }
            // commitNow applies the hide and show immediately; if it throws, the error is logged
            // and the transaction is committed with commitAllowingStateLoss, which allows
            // committing after state is saved.
            ft.commitNow()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            ft.commitAllowingStateLoss()
        }

    }

    /**
     * A cached fragment is simply shown; otherwise a new one is created through its no-argument
     * constructor and added under the value of the class's own static TAG field, the same tag
     * hideFragment looks up. Every click is reported to analytics, whether or not the tab changed.
     */
    private inline fun <reified T : BaseFragment> presentFragment(
        ft: FragmentTransaction,
        fragment: T?,
        tabIndex: Int
    ): T {
        AnalyticsTracker.singleton().trackClickTabInReport(tabIndex)
        return fragment?.also { ft.show(it) } ?: T::class.java.newInstance().apply {
            val tag = T::class.java.getDeclaredField("TAG").get(null).toString()
            ft.add(R.id.fl_container, this, tag)
        }
    }

    private inline fun <reified T : BaseFragment> hideFragment(
        fm: FragmentManager,
        ft: FragmentTransaction,
        onBindFragment: (T?) -> T?
    ) {
        // findFragmentByTag gives null when nothing is added under this tag, and the safe cast
        // gives null for a fragment of another type.
        val tag = T::class.java.getDeclaredField("TAG").get(null).toString()
        val fragment = fm.findFragmentByTag(tag) as? T
        // The callback stores the found fragment, or null, into its field and passes it back to be
        // hidden.
        onBindFragment(fragment)?.run {
            ft.hide(this)
        }
    }

    /**
     * Each of the five classes is looked up by tag, so a field is cleared when the manager no
     * longer holds that fragment.
     */
    private fun hideFragments(fm: FragmentManager, ft: FragmentTransaction) {
        hideFragment<ReportInfoStatusFragment>(fm, ft) {
            it.also { fragmentStatus = it }
        }
        hideFragment<ReportInfoPeriodFragment>(fm, ft) {
            it.also { fragmentPeriod = it }
        }
        hideFragment<ReportInfoMoodFragment>(fm, ft) {
            it.also { fragmentMood = it }
        }
        hideFragment<ReportInfoWeightFragment>(fm, ft) {
            it.also { fragmentWeight = it }
        }
        hideFragment<ReportInfoSleepFragment>(fm, ft) {
            it.also { fragmentSleep = it }
        }
    }

}
