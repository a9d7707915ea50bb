/*
 * Loads one day's menses record choices together with the period state, shows only the chest,
 * leucorrhea, belly and body groups, and later submits every selected option from all groups.
 * getPageChoices splits the fetched choices into bodyChoices, which the page observes, and the
 * private allOtherChoices, which are kept only so their selections are still submitted.
 * getPageChoices has to run before submitData, because buildSubmitDataParams reads both lists.
 * bodyMessage picks one of the two stored "condition" messages according to hasMenses.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesChoiceMessageInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import kotlinx.coroutines.Job

class BodyStateRecordViewModel : BaseNoteRecordViewModel() {

    val hasMenses = MutableLiveData<Boolean>(false)
    val hasMiniMenses = MutableLiveData<Boolean>(false)

    /**
     * Choices of any other type; they are cleared and refilled on each successful load, so
     * submission also carries selections the page never shows.
     */
    private val allOtherChoices = arrayListOf<MensesRecordChoiceInfo>()
    val bodyChoices = MutableLiveData<List<MensesRecordChoiceInfo>>()
    private val bodyMsg = MutableLiveData<MensesChoiceMessageInfo>()
    private val bodyDymMsg = MutableLiveData<MensesChoiceMessageInfo>()
    /**
     * On a period day this returns the is_dym 1 message, otherwise the other one; it is null until
     * a load has delivered that message.
     */
    val bodyMessage: MensesChoiceMessageInfo?
        get() {
            return if (hasMenses.value == true) {
                bodyDymMsg.value
            } else {
                bodyMsg.value
            }
        }

    fun getHabitusGuideState(onResult: (Boolean) -> Unit): Job {
        return UserHabitusApiRepo.getHabitusGuideState(this, onResult)
    }

    /*
    获取当前页面需要展示的数据，及当前选中的选择
     */
    fun getPageChoices(onResult: (Boolean, String) -> Unit = { _, _ -> }) {
        UserRecordApiRepo.getRecordMensesChoicesWithState(
            this,
            recordDateShortValue
        ) { isSuccess, msg, stateInfo ->
            if (stateInfo != null) {
                // The list is built separately and published in one assignment, so observers see a
                // single update per load.
                val tempList = arrayListOf<MensesRecordChoiceInfo>()
                allOtherChoices.clear()
                stateInfo.second?.choices?.forEach { choiceInfo ->
                    when (choiceInfo.choiceType) {
                        MensesRecordChoiceType.CHEST, MensesRecordChoiceType.LEUCORRHEA, MensesRecordChoiceType.BELLY, MensesRecordChoiceType.BODY -> {
                            tempList.add(choiceInfo)
                        }
                        else -> {
                            allOtherChoices.add(choiceInfo)
                        }
                    }
                }
                bodyChoices.value = tempList
                // The body's messages are the "condition" ones; is_dym 1 marks the one for a
                // period day.
                stateInfo.second?.choiceMessage?.forEach { msg ->
                    if (msg.type == "condition") {
                        if (msg.isDym == 1) bodyDymMsg.value = msg else bodyMsg.value = msg
                    }
                }
            }
            // These two flags are set even when stateInfo is null, so a failed load resets both to
            // false.
            hasMiniMenses.value = stateInfo?.first?.isSmallPeriod == 1
            hasMenses.value = stateInfo?.first?.isPeriod == 1
            onResult(isSuccess, msg ?: "")
        }
    }

    /*
    构建提交数据
     */
    private fun buildSubmitDataParams(): List<MensesRecordChoiceInfo> {
        val paramList = arrayListOf<MensesRecordChoiceInfo>()

        // Each choice with at least one selected info is copied with only its selected infos;
        // choices with none selected are left out. For example, 4 infos with 1 selected give a
        // copy holding that 1 info.
        bodyChoices.value?.forEach { choiceInfo ->
            if (choiceInfo.infos?.any { it.isSelected } == true) {
                val param = choiceInfo.copy(infos = choiceInfo.infos?.filter { it.isSelected })
                if (!param.infos.isNullOrEmpty()) paramList.add(param)
            }
        }

        allOtherChoices.forEach { choiceInfo ->
            if (choiceInfo.infos?.any { it.isSelected } == true) {
                val param = choiceInfo.copy(infos = choiceInfo.infos?.filter { it.isSelected })
                if (!param.infos.isNullOrEmpty()) paramList.add(param)
            }
        }
        return paramList
    }

    /*
    提交并保存数据，可选择是否是重置，重置会清空页面的数据
     */
    fun submitData(isClear: Boolean = false, onResult: (Boolean, String, List<MensesRecordChoiceInfo>?) -> Unit) {
        // Clearing only unselects the body choices locally, makes no request and leaves
        // allOtherChoices untouched; the callback gets a null list.
        if (isClear) {
            bodyChoices.value?.forEach {
                it.infos?.forEach { choice -> choice.isSelected = false }
            }
            onResult(true, "清除成功", null)
        } else {
            // Passes the collected selections to the inherited overload, with null as its second
            // argument.
            submitData(buildSubmitDataParams(), null, onResult)
        }
    }
}
