/*
 * Keeps the weight (in grams) and stature chosen for the record date in LiveData and derives
 * kilograms and BMI from them. getUserWeightStatureRecordInfo loads the date's record from the
 * server and fills these fields. It prefers the current entry, then the most recent one, then the
 * fixed defaults 45_000 and 1. submitData sends the current values back for the same date, so it
 * should follow a load or the user's choices.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo
import com.valmevik.dym.utils.base.CommonUtils
import com.telvilia.api.resp.ApiCallback
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job

class WeightRecordViewModel : BaseNoteRecordViewModel() {

    /** 是否显示完整经期笔记 */
    val hasMenses = MutableLiveData(false)
    /** 是否显示 mini 经期笔记 */
    val hasMiniMenses = MutableLiveData(false)

    /** 用户体重**/
    val weight = MutableLiveData(45_000)

    /** 用户身高**/
    val stature = MutableLiveData(1)

    /** 最近可以用的上一条数据 **/
    val recentRecord = MutableLiveData<WeightStatureStateRecordInfo?>()

    /** 用户体重 单位 g**/
    val weightValue get() = weight.value ?: 45_000
    /** 用户体重 单位 kg**/
    val weightKgValue get() = BigDecimal.valueOf(weightValue.toDouble()).divide(1000.0.toBigDecimal(), RoundingMode.HALF_EVEN)
    /** 用户身高**/
    val statureValue get() = stature.value ?: 1

    /**
     * Grams and stature are passed unchanged to CommonUtils.computeWeightBMI2, which alone decides
     * how units are converted.
     */
    val bmiValue: BigDecimal get() {
        return CommonUtils.computeWeightBMI2(BigDecimal.valueOf(weightValue.toDouble()), BigDecimal.valueOf(statureValue.toDouble()))
    }

    /** 用户体重更新 单位 g**/
    fun updateWeightChoice(weight: BigDecimal) {
        // intValueExact throws ArithmeticException when the value has a fractional part or does
        // not fit in an Int, so 52500 is accepted but 52500.5 throws.
        this.weight.value = weight.intValueExact()
    }

    /** 用户身高更新 **/
    fun updateStatureChoice(stature: BigDecimal) {
        this.stature.value = stature.intValueExact()
    }

    fun getUserWeightStatureRecordInfo(
        onResult: (success: Boolean, errorMessage: String) -> Unit = { _, _ -> },
    ): Job {
        return UserRecordApiRepo.getUserWeightStatureRecordInfos(
            viewModel = this,
            date = recordDateShortValue,
        ) { resp ->
            val success = resp is ApiCallback.Success
            if (resp is ApiCallback.Success && resp.dataResult != null) {
                // Destructuring splits the result into the menstruation options, the entry for
                // this date and the most recent earlier entry.
                val (menstruation, currentInfo, recentInfo) = resp.dataResult!!
                hasMenses.value = menstruation?.signInOption?.isSignIn() == true
                hasMiniMenses.value = menstruation?.miniMensesOption == 1
                // The weight text is parsed as a float and then truncated, so "52300.7" becomes
                // 52300; when neither entry parses, it falls back to 45_000.
                weight.value = (currentInfo?.weight?.toFloatOrNull() ?: recentInfo?.weight?.toFloatOrNull())?.toInt() ?: 45_000
                // Height must parse as a whole number, so "165.5" fails here and falls through to
                // the recent entry or to 1.
                stature.value = currentInfo?.height?.toIntOrNull() ?: recentInfo?.height?.toIntOrNull() ?: 1
                recentRecord.value = recentInfo
            } else {
                // On failure, or on success with no data, every field is reset so values from a
                // previously loaded date do not remain.
                hasMenses.value = false
                hasMiniMenses.value = false
                weight.value = 45_000
                stature.value = 1
                recentRecord.value = null
            }
            // success depends only on the response type, so a Success with null data reports true
            // even though the fields were reset to defaults.
            onResult(success, resp.message ?: "")
        }
    }

    fun submitData(
        onResult: (success: Boolean, errorMessage: String) -> Unit,
    ): Job {
        // Values are sent as plain integer strings in the same units the fields hold, so weight
        // goes out in grams.
        return UserRecordApiRepo.recordUserWeightStatureInfo(
            viewModel = this,
            date = recordDateShortValue,
            weight = weight.value?.toString(),
            stature = stature.value?.toString()
        ) { resp ->
            onResult(resp is ApiCallback.Success<*>, resp.message ?: "")
        }
    }
}
