/*
 * Moves the welcome questionnaire from currentStep to nextStep. It stores the current answer in
 * the view model, logs a skip or next analytics event, then prepares the view for nextStep. Steps
 * 0, 1 and 3 take the wheel selection and step 2 takes the chosen date string.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.uim.launch.WelcomeViewModel

internal class NextStepHandler(
    private val model: WelcomeViewModel,
    private val activity: WelcomeActivity,
    private val isSkipStep: Boolean,
) : (Int, Int) -> Unit {

    override fun invoke(currentStep: Int, nextStep: Int) {
        model.setIsContentLoading(true)
        // 数据保存
        when (currentStep) {
            0 -> model.setUserMensesInterval(activity.wheelViewObj?.selectionItem)
            1 -> model.setUserMensesDayCount(activity.wheelViewObj?.selectionItem)
            2 -> model.setUserLastMensesDateStr(activity.selectedDateStr)
            3 -> model.setUserAgeGroup(activity.wheelViewObj?.selectionItem)
            else -> {}
        }
        // 埋点使用
        if (isSkipStep) {
            AnalyticsTracker.singleton().trackWelcomeActivitySkipStep(currentStep)
        } else {
            AnalyticsTracker.singleton().trackWelcomeActivityNextStep(currentStep)
        }
        // This flag latches once nextStep is 3, so after the last step has been reached, later
        // calls log no display event.
        if (!activity.isRecordEndOperation.get()) {
            AnalyticsTracker.singleton().trackWelcomeActivityStepDisplay(nextStep)
            // 这是最后一步
            if (nextStep == 3) {
                activity.isRecordEndOperation.set(true)
            }
        }
        // Step 2 stores a date rather than a wheel value, so the wheel chooser is removed.
        if (nextStep == 2) {
            activity.removeWheelChooserView()
        } else {
            if (nextStep == 3) {
                // 如果是选择年龄段的页面的话，需要修改提示信息
                activity.changeDuckTipInfo()
                // 重新初始化
                activity.initWheelChooserView()
            }
            // 加载数据刷新状态
            if (currentStep != 3) {
                // The reload is skipped only when leaving step 3; for example, a call from 3 to 0
                // loads nothing.
                activity.loadWheelViewDataSourceAndStatus(nextStep)
            }
        }
        // Clears the loading state that was set at the start of this call.
        activity.setContentIsLoadingToFalse(activity.binder)
    }

}
