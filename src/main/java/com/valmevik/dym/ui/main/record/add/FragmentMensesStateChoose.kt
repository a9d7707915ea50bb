/*
 * Lets the user mark whether a period has started or ended and choose the record date, storing
 * both in the activity-scoped MensesRecordAddViewModel. onCreateView shows today's date, mirrors
 * the view model's title and message, restores the saved choice and wires the taps. initLoad then
 * builds the date dialog. Picking a date there sets operateDateTime and calls getPageChoices. An
 * EventBus event can also change the highlighted choice, and tapping the top image toggles two
 * bubble messages.
 */
package com.valmevik.dym.ui.main.record.add

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.event.OnChooseMensesStateChanged
import com.valmevik.dym.databinding.FragmentMensesStateChooseBinding
import com.valmevik.dym.ui.common.dialog.MensesRecordEditDateChooserDialog
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import com.valmevik.dym.R

/**
 * 选择生理期状态（来了/走了）及记录日期
 */
class FragmentMensesStateChoose : BaseFragment() {
    companion object {
        const val TAG = "FragmentMensesStateChoose"
    }

    private val eventBusEnabled = true

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val mensesActivity: MensesRecordAddActivity by lazy { requireActivity() as MensesRecordAddActivity }

    private val binder: FragmentMensesStateChooseBinding by FragmentDataBinding(FragmentMensesStateChooseBinding::class.java, this)

    /**
     * Stays null until initLoad creates it, so tapping the date before that does nothing.
     */
    private var datePickDialog: MensesRecordEditDateChooserDialog? = null

    /**
     * Scoped to the activity, so this state is shared with the host activity and anything else
     * using the same owner.
     */
    private val recordAddViewModel: MensesRecordAddViewModel by viewModels({ requireActivity() })

    /**
     * Starts false, so the first tap on the top image makes both bubbles visible.
     */
    private var isBubbleMessageVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binder.run {
        // 非特殊长宽比屏幕时调整布局
        adapterScreen()

        val dateNums = DateTimeUtils.getTodayDateNums()
        // The destructuring needs at least three numbers: year, month and day.
        val (year, month, day) = dateNums
        val expressionValue = getString(R.string.app_date_full_expression, year, month, day)
        tvTodayDate.text = buildCurrentDateTimeStr(expressionValue)
        tvTodayDate.setOnScaleEffectClick {
            datePickDialog?.run { show() }
        }

        // Applies the current message at once, then observes later changes. The observer uses the
        // activity as lifecycle owner, so it outlives this fragment's view.
        recordAddViewModel.dymMsg.value?.let { dymMsg ->
            tvTitle.text = dymMsg.title
            tvSubTitle.text = dymMsg.content
        }
        recordAddViewModel.dymMsg.observe(mensesActivity) {
            it?.run {
                tvTitle.text = title
                tvSubTitle.text = content
            }
        }

        // Restores the selection held in the view model, so a recreated view shows the same state.
        setIsMensesComing(recordAddViewModel.mensesIsComingValue)

        // Each card updates both the UI highlight and the view model, keeping the two in step.
        cvMensesComing.setOnSingleTapListener {
            setIsMensesComing(true)
            recordAddViewModel.mensesIsComing.value = true
        }
        cvMensesGone.setOnSingleTapListener {
            setIsMensesComing(false)
            recordAddViewModel.mensesIsComing.value = false
        }

        imgBgTopper.setOnClickListener {
            showOrHideBubbleMessage()
        }
        root
    }


    override fun initLoad() {
        initDatePickerDialog()
    }

    override fun onDestroy() {
        // Dismisses an open dialog before the fragment goes away, so its window is not left
        // attached.
        if (datePickDialog?.isShowing == true) {
            datePickDialog?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * 构造带下划线和主题色的日期文本
     * @param content 日期文本
     * @return SpannedString
     */
    private fun buildCurrentDateTimeStr(content: String): SpannedString {
        val builder = SpannableStringBuilder()
        val spans = arrayOf(
            UnderlineSpan(),
            ForegroundColorSpan(AppUtils.getColorById(requireContext(), R.color.text_primary_color))
        )
        val start = builder.length
        builder.append(content)
        // The builder is empty before the append, so start is 0 and both spans cover the whole
        // text.
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        return SpannedString(builder)
    }

    private fun adapterScreen() {
        // Screens with the special aspect keep the default layout. Only other screens get the
        // smaller image and the moved bubble.
        if (requireContext().isScreenSpecialAspect()) return
        binder.run {
            // 调整顶部背景图片的宽高比
            imgBgTopper.run {
                setImageResource(R.mipmap.bg_for_menses_record_add_1_small)
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The "H" prefix derives height from width. For example, a width of 360 gives
                    // a height of 255.
                    dimensionRatio = "H,360:255"
                }
            }
            // 修改小乖气泡消息的位置
            tvGirlBubbleMsg.run {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_67)
                }
            }
        }
    }

    private fun initDatePickerDialog() {
        // Guards against building a second dialog if initLoad runs again.
        if (datePickDialog == null) {
            val dataSource = initDateChoiceDataSource()
            datePickDialog = MensesRecordEditDateChooserDialog(mensesActivity, dataSource)
            datePickDialog?.setOnDateTimeChooseListener {
                // 从日期文本中提取年、月、日数字
                val localTimeNums = it.split("([年月日])".toRegex())
                    .filter { time -> time.isNotEmpty() }
                    .map { item -> item.toInt() }
                val (year, month, day) = localTimeNums
                // Time is set to midnight, so only the chosen day matters.
                recordAddViewModel.operateDateTime.value = DateTime(year, month, day, 0, 0)
                binder.tvTodayDate.text = buildCurrentDateTimeStr(it)
                // 选择完日期需要更新页面信息
                recordAddViewModel.getPageChoices()
            }
        }
    }

    /**
     * Builds exactly 30 labels. Each one is inserted at index 0 while stepping back one day, so
     * the list runs oldest first, from 29 days ago up to today.
     */
    private fun initDateChoiceDataSource(): List<String> {
        val localSet = mutableListOf<String>()
        var localTime = DateTime.now()
        for (index in 1..30) {
            val dateYear = localTime.year
            val dateMonth = localTime.monthOfYear
            val dateDay = localTime.dayOfMonth
            localSet.add(
                0,
                resources.getString(
                    R.string.app_date_full_expression,
                    dateYear,
                    dateMonth,
                    dateDay
                )
            )
            // 往前推一天
            localTime = localTime.plusDays(-1)
        }
        return localSet
    }

    /**
     * 切换小乖和小兔子气泡消息的展示/隐藏
     */
    private fun showOrHideBubbleMessage() = binder.run {
        // Both bubbles are toggled from the same flag, so they always show or hide together.
        tvGirlBubbleMsg.isVisible = !isBubbleMessageVisible
        tvRabbitBubbleMsg.isVisible = !isBubbleMessageVisible
        isBubbleMessageVisible = !isBubbleMessageVisible
        // The value passed is the negated new flag, which is the visibility before this tap.
        AnalyticsTracker.singleton()
            .trackUserAddRecordShowBubbleMessage(0, !isBubbleMessageVisible)
    }

    /**
     * Exposes the fixed eventBusEnabled value to BaseFragment.
     */
    override val isEventBusEnabled: Boolean get() = eventBusEnabled

    /**
     * Runs on the main thread so it can touch views. It only changes the highlight and does not
     * write mensesIsComing to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedChooseMensesStateChanged(event: OnChooseMensesStateChanged) {
        binder.setIsMensesComing(event.isComing)
    }
}
