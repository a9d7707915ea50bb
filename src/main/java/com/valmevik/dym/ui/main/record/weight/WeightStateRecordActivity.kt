/*
 * Records a weight entry for one date. The view model holds the date, weight, stature and most
 * recent record, and the activity turns touches and dialog results into view-model updates and
 * redraws. Three LiveData observers (weight, stature and recent record) all call updateWeightInfo,
 * which redraws every field at once. Loading the stored info also redraws in its callback. The
 * date comes from the "record_date" extra on first creation and later from the date picker, which
 * reloads the stored info for the new date. Saving shows a loading dialog, and on success it
 * returns RESULT_OK with the saved short date under the same "record_date" key.
 */
package com.valmevik.dym.ui.main.record.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMarginsRelative
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.ActivityWeightStateRecordBinding
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.uim.main.record.WeightRecordViewModel
import com.valmevik.dym.utils.base.CommonUtils
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime

/**
 * 体重记录：体重（克）、身高（厘米）、BMI
 *
 * The weight is set by dragging the ruler: one tenth of the ruler's width is 100 g, dragging left
 * adds and dragging right takes off. The height comes from [StatureInputFragment] while none is
 * known (below 50 cm), afterwards the BMI card ([WeightBMIFragment]) shows and edits it.
 */
@Route(path = "/app/main/record/weight_record")
class WeightStateRecordActivity : BaseRecordActivity() {

    override val recordViewModel: WeightRecordViewModel by viewModels()

    private val binding: ActivityWeightStateRecordBinding by ActivityViewBinding(ActivityWeightStateRecordBinding::class.java, this)

    private val initRecordDate by lazy { intent.getStringExtra("record_date") }

    /** x of the last drag event on the ruler **/
    private var rulerTouchX = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyle(0) {
            setStatusBarLightMode(true)
            setNavigationBarLightMode(false)
            setNavigationBarColor(AppUtils.getColorById(this@WeightStateRecordActivity, R.color.color_bottom_navigator))
        }

        // Applied only on a fresh start. A non-null lastNonConfigurationInstance means the
        // activity is being recreated after a configuration change, and the view model already
        // holds a date the user may have changed. A null or empty extra keeps the view model's own
        // date.
        initRecordDate?.takeIf { lastNonConfigurationInstance == null && it.isNotEmpty() }?.let {
            recordViewModel.updateRecordDate(it.toDateTime())
        }

        setOnDatePickerSelectedListener(object : BaseRecordActivity.OnDatePickerSelectedListener {
            override fun onDateTimeSelected(time: DateTime) {
                recordViewModel.updateRecordDate(time)
                getUserWeightStatureRecordInfo()
            }
        })

        initializeView(binding)
        // Each observer redraws the whole screen, so the order in which these values arrive does
        // not matter.
        recordViewModel.weight.observe(this) { updateWeightInfo(binding) }
        recordViewModel.stature.observe(this) { updateWeightInfo(binding) }
        recordViewModel.recentRecord.observe(this) { updateWeightInfo(binding) }
        getUserWeightStatureRecordInfo()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeView(b: ActivityWeightStateRecordBinding) {
        with(b.toolbar) {
            title = ""
            // Adds the status bar height as a top margin so the toolbar sits below the status bar
            // area.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@WeightStateRecordActivity))
            }
            setNavigationIcon(R.mipmap.ic_nav_back)
            setSupportActionBar(this)
            setNavigationOnClickListener { goBackToHistory() }
        }
        b.tvTitle.text = "秘密体重"
        b.tvSubTitle.text = "左右拖动刻度尺记录今天的体重"
        b.tvWeightUnit.text = "kg"
        b.lbBmi.text = "BMI"
        b.tvRecordDate.paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        b.llChooseDate.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackClickChooseDateTime(5)
            showDatePickerDialog(recordViewModel.recordDateValue)
        }
        b.tvRecordDate.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackClickChooseDateTime(5)
            showDatePickerDialog(recordViewModel.recordDateValue)
        }
        // 拖动刻度尺调整体重
        b.bwstv.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    AnalyticsTracker.singleton().trackClickRecordUserWeight()
                    rulerTouchX = event.x
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    // Example: a 1000 px wide ruler with 20 px padding on each side gives a 96 px
                    // tick. Dragging from x=500 to x=300 gives 200/96, which toInt truncates to 2
                    // ticks. The weight rises by 200 g and rulerTouchX moves to 308, keeping the 8
                    // px remainder for the next event.
                    val tickWidth = (view.width - view.paddingLeft - view.paddingRight) / 10f
                    // Skips the update while the ruler has no width or its padding is at least as
                    // wide as the ruler. Without this check the tick count would divide by zero or
                    // run in the wrong direction.
                    if (tickWidth > 0f) {
                        val ticks = ((rulerTouchX - event.x) / tickWidth).toInt()
                        if (ticks != 0) {
                            recordViewModel.updateWeightChoice(BigDecimal(recordViewModel.weightValue + ticks * 100))
                            // Only whole ticks are taken off the start point, so a slow drag
                            // builds up until it crosses a tick instead of being lost.
                            rulerTouchX -= ticks * tickWidth
                        }
                    }
                }
            }
            // Returning true takes the whole gesture, which is what lets MOVE and UP reach this
            // listener after DOWN.
            true
        }
        // BMI：没有身高时先输入身高
        listOf(b.lbBmi, b.tvBmiValue, b.tvBmiDescription, b.imgShowMore).forEach {
            it.setOnSingleTapListener { onBMIClick() }
        }
        b.btnDone.setOnSingleTapListener { submitData() }
    }

    private fun updateWeightInfo(b: ActivityWeightStateRecordBinding) {
        b.tvRecordDate.text = recordViewModel.recordDateZhCNMiniShortValue
        b.tvWeight.text = recordViewModel.weightKgValue.toPlainString()
        // 50 cm is the threshold for a known height. Below it the BMI shows "--", and tapping the
        // card asks for the height first.
        if (recordViewModel.statureValue >= 50) {
            val bmi = recordViewModel.bmiValue
            // Rounding half-even to one decimal is for display only: 22.25 shows as 22.2 and 22.35
            // as 22.4. The description is chosen from the unrounded value.
            b.tvBmiValue.text = bmi.setScale(1, RoundingMode.HALF_EVEN).toPlainString()
            b.tvBmiDescription.text = CommonUtils.getWeightBMIDescription(bmi)
        } else {
            b.tvBmiValue.text = "--"
            b.tvBmiDescription.text = "输入身高后计算"
        }
        // With no recent record the line is blanked, so no older text is left on screen.
        b.tvRecentInfo.text = recordViewModel.recentRecord.value?.let {
            "最近记录：${it.date.orEmpty()}  ${it.weightKg}kg"
        } ?: ""
    }

    private fun onBMIClick() {
        AnalyticsTracker.singleton().trackClickRecordWeightBMI()
        // Any exception while building or showing either dialog is logged, and the tap has no
        // effect.
        try {
            if (recordViewModel.statureValue < 50) {
                AnalyticsTracker.singleton().trackClickRecordUserStature(0)
                StatureInputFragment.newInstance().apply {
                    onStatureValueChanged = { recordViewModel.updateStatureChoice(it) }
                }.show(supportFragmentManager)
            } else {
                WeightBMIFragment.newInstance(
                    recordViewModel.weightValue.toString(),
                    recordViewModel.statureValue.toString()
                ).apply {
                    onWeightBMIChanged = { weight, stature ->
                        recordViewModel.updateWeightChoice(weight)
                        recordViewModel.updateStatureChoice(stature)
                    }
                }.show(supportFragmentManager)
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun getUserWeightStatureRecordInfo() {
        // The screen is redrawn on failure too, showing whatever the view model holds, before the
        // error toast appears.
        recordViewModel.getUserWeightStatureRecordInfo { success, message ->
            updateWeightInfo(binding)
            if (!success) showToastMessage(message)
        }
    }

    private fun submitData() {
        showLoadingDialog()
        // The loading dialog is dismissed on both outcomes. On failure the screen stays open so
        // the user can try again.
        recordViewModel.submitData { success, message ->
            dismissLoadingDialog()
            if (success) {
                AnalyticsTracker.singleton().trackClickMensesRecordSave(5)
                val intent = Intent()
                // The caller gets the saved date back under the same key this activity reads on
                // entry.
                intent.putExtra("record_date", recordViewModel.recordDateShortValue)
                goBackToHistory(Activity.RESULT_OK, intent)
            } else showToastMessage(message)
        }
    }
}
