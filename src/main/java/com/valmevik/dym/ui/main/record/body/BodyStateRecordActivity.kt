/*
 * Lets the user pick body-state choices for one record date, with a tab and a child page per
 * category, and then save or clear them through BodyStateRecordViewModel. onCreate takes the date
 * from the "record_date" extra, wires up the toolbar, date label, done and clear buttons, and then
 * calls getPageChoices. Each load result rebuilds the tab titles and child fragments as two
 * parallel lists, installs a new pager adapter and restyles every tab. The tab listener callbacks
 * restyle only the tab they receive. Saving returns the short date to the caller with RESULT_OK.
 * Clearing posts OnBodyStateRecordSelectedStateCleared and keeps the screen open.
 */
package com.valmevik.dym.ui.main.record.body

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.event.OnBodyStateRecordSelectedStateCleared
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ActivityBodyStateRecordBinding
import com.valmevik.dym.databinding.ViewTabHeaderItemBinding
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.uim.main.record.BodyStateRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.showNoteRecordHabitusChangedDialog
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class BodyStateRecordActivity : BaseRecordActivity(), TabLayout.OnTabSelectedListener {

    private val binding: ActivityBodyStateRecordBinding by ActivityViewBinding(ActivityBodyStateRecordBinding::class.java, this)
    override val recordViewModel: BodyStateRecordViewModel by viewModels()

    /**
     * Kept index-aligned with fragments and the tabs: title i belongs to page i, and setTabState
     * looks titles up by tab position.
     */
    private val menusItemTexts = mutableListOf<String>()
    private val fragments = mutableListOf<BodyStateRecordChildFragment>()
    /**
     * Read once, on first access. It is null when the caller passed no date.
     */
    private val initRecordDate: String? by lazy {
        intent.getStringExtra("record_date")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyle(0) {
            this.statusBarLightMode = true
            this.navigationBarLightMode = false
            this.navigationBarColor = AppUtils.getColorById(this@BodyStateRecordActivity, R.color.color_bottom_navigator)
        }
        initRecordDate?.apply {
            // A non-null lastNonConfigurationInstance means the activity was recreated after a
            // configuration change, and the view model already holds a date the user may have
            // changed. The intent date is applied only on a fresh start and only if it is not
            // empty.
            if (lastNonConfigurationInstance == null && this.isNotEmpty()){
                recordViewModel.updateRecordDate(this.toDateTime())
            }
        }
        // The order matters here: the date is stored first because getPageChoices loads choices
        // for the view model's current date, and the label is refreshed last.
        setOnDatePickerSelectedListener(object : OnDatePickerSelectedListener {
            override fun onDateTimeSelected(time: DateTime) {
                // 更新记录的日期
                recordViewModel.updateRecordDate(time)
                // 根据更新的日期重新获取身体状态选项
                getPageChoices()
                // 更新日期文本视图
                binding.tvRecordDate.text = recordViewModel.recordDateZhCNMiniShortValue
            }
        })
        binding.toolbar.apply {
            title = ""
            // 设置 Toolbar 状态栏沉浸
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // The toolbar's top margin is set to the status bar height so it sits below the bar.
            // The other margins are written back unchanged, and layoutParams is reassigned so the
            // new margin takes effect.
            val statusBarHeight = AppUtils.getStatusBarHeight(this@BodyStateRecordActivity)
            lp.marginStart = lp.marginStart
            lp.topMargin = statusBarHeight
            lp.marginEnd = lp.marginEnd
            lp.bottomMargin = lp.bottomMargin
            layoutParams = lp
        }.also {
            setSupportActionBar(it)
            // Plain back navigation, with no result intent.
            it.setNavigationOnClickListener {
                goBackToHistory()
            }
        }

        // Only screens without the special aspect get the extra 22dp header margin. The same flag
        // is passed to every child fragment in getPageChoices.
        if (!com.valmevik.dym.utils.app.AppUtils.isScreenSpecialAspect(this)) {
            binding.tabHeader.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_22)
                }.run {
                    layoutParams = this
                }
            }
        }

        // 根据生理期状态更新底部背景图
        updateHeaderFooterViewAdapter(binding)

        // 配置顶部选项卡
        binding.tabHeader.apply {
            setTabRippleColorResource(R.color.transparent)
            // setupWithViewPager builds default tabs from the pager adapter. initTabLayoutAllTabs
            // replaces them with custom views after each adapter change.
            setupWithViewPager(binding.vpChoice)
            addOnTabSelectedListener(this@BodyStateRecordActivity)
        }

        // 配置记录日期选择控件
        binding.tvRecordDate.apply {
            text = recordViewModel.recordDateZhCNMiniShortValue
            paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        binding.llChooseDate.apply {
            setOnSingleTapListener {
                // 统计日志埋点 - 点击选择记录日期
                AnalyticsTracker
                    .singleton().trackClickChooseDateTime(4)
                // The picker opens on the date currently held by the view model.
                showDatePickerDialog(recordViewModel.recordDateValue)
            }
        }

        // 配置完成按钮控件
        binding.btnDone.apply {
            setOnSingleTapListener {
                submitMensesRecordData()
            }
        }

        // 配置 ViewPager 的滑动冲突及高度
        binding.vpChoice.run {
            this.parent.requestDisallowInterceptTouchEvent(true)
            (layoutParams as FrameLayout.LayoutParams).apply {
                // The pager is fixed at dp_220, and the same pixel offset is handed to each child
                // fragment.
                this.height = DensityUtils.toPxDimensionOffset(R.dimen.dp_220)
            }.also {
                this.layoutParams = it
            }
        }

        // 配置清除按钮
        binding.tvDelete.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            setOnSingleTapListener {
                showClearSelectionsAlertDialog()
            }
        }

        // 读取并分析页面选项数据
        getPageChoices()
    }

    /**
     * 根据生理期状态修改底部背景图
     */
    private fun updateHeaderFooterViewAdapter(binding: ActivityBodyStateRecordBinding) {
        // hasMenses is checked before hasMiniMenses, so if both are true the menses background
        // wins. Null or false values fall through to the default image.
        val resId = when {
            recordViewModel.hasMenses.value == true -> {
                R.mipmap.bg_for_body_state_record_footer_menses
            }
            recordViewModel.hasMiniMenses.value == true -> {
                R.mipmap.bg_for_body_state_record_footer_mini_menses
            }
            else -> {
                R.mipmap.bg_for_body_state_record_footer
            }
        }
        binding.imgBgBottom.setImageResource(resId)
    }

    /**
     * All three callbacks restyle the given tab from its own isSelected. Unselecting turns it
     * purple with a transparent underline, and selecting gives it the primary text color and a
     * yellow underline.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabState(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabState(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabState(tab)
    }

    /**
     * 初始化 ViewPager 指示器各选项卡视图
     *
     */
    private fun initTabLayoutAllTabs() {
        // Runs after a new adapter is set, so there is one tab per title. Each tab gets a fresh
        // custom view styled by its current selection state.
        menusItemTexts.forEachIndexed { index, value ->
            binding.tabHeader.getTabAt(index)?.let { tab ->
                val selected = tab.isSelected
                tab.customView = ViewTabHeaderItemBinding.inflate(layoutInflater).root.apply {
                    findViewById<UnderlineEffectTextView>(R.id.tv_title).apply {
                        text = value
                        underlineColor =
                            AppUtils.getColorById(this@BodyStateRecordActivity,
                                if (selected) R.color.yellow_350 else R.color.transparent)
                        setTextColor(
                            AppUtils.getColorById(this@BodyStateRecordActivity,
                                if (selected) R.color.text_primary_color else R.color.purple_150)
                        )
                        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.toPxDimension(R.dimen.sp_14))
                    }
                }
                // Forces the first page's tab to be selected after each rebuild. If it is already
                // selected, TabLayout reports a reselect, and that restyles it too.
                if (index == 0) {
                    tab.select()
                }
            }
        }
    }

    private fun setTabState(tab: TabLayout.Tab?) {
        tab ?: return
        val customView: View? = tab.customView
        customView?.let {
            val tvView = it.findViewById<UnderlineEffectTextView>(R.id.tv_title)
            tvView?.let {
                // The title is read again by position, which depends on menusItemTexts matching
                // the current tabs.
                it.text = menusItemTexts[tab.position]
                it.setTextColor(
                    AppUtils.getColorById(this@BodyStateRecordActivity, if (tab.isSelected) R.color.text_primary_color else R.color.purple_150)
                )
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                it.underlineColor = AppUtils.getColorById(this@BodyStateRecordActivity, if (tab.isSelected) R.color.yellow_350 else R.color.transparent)
            }
        }
    }

    /**
     * 显示清除选项确认弹窗
     *
     */
    private fun showClearSelectionsAlertDialog() {
        // 统计日志埋点 - 点击清除选项
        AnalyticsTracker.singleton().trackClickRecordNoteClear(4)
        // Clearing goes through the same submit path with isClear = true, and only after the user
        // confirms.
        showClearSelectionsAlertDialog {
            submitMensesRecordData(true)
        }
    }

    /**
     * 获取身体状态选项基础数据
     *
     */
    private fun getPageChoices() {
        // The callback runs on both success and failure. The pages are rebuilt whenever
        // bodyChoices has a value, and the failure toast is shown afterwards.
        recordViewModel.getPageChoices { success: Boolean, message: String ->
            // 由于缓存可能更新了是否属于生理期范围的属性，所以这里重新更新默认适配器数据
            updateHeaderFooterViewAdapter(binding)
            // 每次读取后重建 Fragment，使各页编辑当日的选项。
            if (recordViewModel.bodyChoices.value != null) {
                // Both lists are emptied first so that a reload, for example after a date change,
                // does not append duplicate pages.
                menusItemTexts.clear()
                fragments.clear()
                recordViewModel.bodyChoices.value?.forEach {
                    // A null title becomes an empty string so a tab is still added and the indices
                    // stay aligned with the fragments.
                    val title = it.title ?: ""
                    menusItemTexts.add(title)
                    // Each fragment gets its own choice group, plus the aspect flag and pager
                    // height it needs for layout.
                    fragments.add(BodyStateRecordChildFragment.newInstance(com.valmevik.dym.utils.app.AppUtils.isScreenSpecialAspect(this), DensityUtils.toPxDimensionOffset(R.dimen.dp_220), it))
                }
                // 设置并初始化视图分页适配器
                binding.vpChoice.apply {
                    // A new adapter is created on every load, and the tabs are rebuilt straight
                    // after.
                    adapter = FragmentPagerAdapter(supportFragmentManager, fragments)
                }.also {
                    initTabLayoutAllTabs()
                }
            }
            // 检查是否需要提示体质变化
            if (AppGlobalConfig.isAlertHabitusChanged) {
                // 读取体质变化引导状态
                recordViewModel.getHabitusGuideState {
                    // The habitus dialog appears only when the global flag is set and the view
                    // model reports true for the guide state.
                    if (it) {
                        // 弹出体质变化提示弹窗
                        showNoteRecordHabitusChangedDialog()
                    }
                }
            }
            if (!success) {
                showToastMessage(message)
            }

        }
    }

    /**
     * 提交记录数据
     */
    private fun submitMensesRecordData(isClear: Boolean = false) {
        // The third callback value, the list of submitted choices, is not used here.
        recordViewModel.submitData(isClear) { success: Boolean, message: String, _: List<MensesRecordChoiceInfo>? ->
            if (success) {
                if (!isClear) {
                    // 统计日志埋点 - 点击保存记录
                    AnalyticsTracker
                        .singleton().trackClickMensesRecordSave(4)
                    // 带上记录日期，返回上一页面
                    goBackToHistory(Activity.RESULT_OK, Intent().apply {
                        // The saved date goes back under the same "record_date" key that this
                        // screen reads at start.
                        putExtra("record_date", recordViewModel.recordDateShortValue)
                    })
                } else {
                    // 统计日志埋点 - 点击清除 - 点击确定
                    AnalyticsTracker
                        .singleton().trackClickRecordNoteClearOk(4)
                    // 发出一条身体状态记录选项已清空的广播
                    EventBus.getDefault().post(OnBodyStateRecordSelectedStateCleared())
                }
            } else {
                // A failed save or clear only shows the message, and the screen stays as it is.
                showToastMessage(message)
            }
        }
    }
}
