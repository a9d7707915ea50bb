/*
 * Keeps weight, height and BMI as Compose state. Each update method stores its value and then
 * recomputes BMI, so the three stay consistent.
 */
package com.valmevik.dym.uim.main.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.utils.base.CommonUtils

import java.math.BigDecimal

class WeightBMIViewModel : BaseViewModel() {

    /**
     * 体重
     */
    val weight: MutableState<BigDecimal> = mutableStateOf(BigDecimal.ONE)

    /**
     * 身高
     */
    val stature: MutableState<BigDecimal> = mutableStateOf(BigDecimal.ONE)

    /**
     * BMI值
     */
    val bmiValue: MutableState<BigDecimal> = mutableStateOf(BigDecimal.ZERO)

    /**
     * 更新体重
     */
    fun updateWeight(value: BigDecimal) {
        weight.value = value
        // Recomputed after the assignment so the formula reads the new weight.
        bmiValue.value = getBMIValue()
    }

    /**
     * 更新身高
     */
    fun updateStature(value: BigDecimal) {
        stature.value = value
        bmiValue.value = getBMIValue()
    }

    /**
     * 获取BMI值
     */
    fun getBMIValue(): BigDecimal {
        // Heights of 50 or less give a BMI of zero instead of calling the shared formula; since
        // the default height is 1, BMI starts at zero until a real height is set.
        return if (stature.value <= BigDecimal.valueOf(50.0)) {
            BigDecimal.ZERO
        } else {
            CommonUtils.computeWeightBMI2(weight.value, stature.value)
        }
    }
}
