/*
 * Loads one day's menses state and record choices from UserRecordApiRepo and submits the user's
 * selections. getPageChoices sets the period flags, keeps the single ML_PAPA choice apart from all
 * other choices, and stores "pa" messages by their isDym flag. buildSubmitDataParams reads the
 * choices held from the last load, so it only has data after getPageChoices has run. submitData
 * sends only selected items, and adds the papa choice only when
 * UserGlobalConfig.isPapaRecordEnabled is set.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesChoiceMessageInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceResultInfo
import com.valmevik.dym.data.http.record.MensesStateInfo

class PapaStateRecordViewModel : BaseNoteRecordViewModel() {

    /** 今日是否有月经期 */
    val hasMenses = MutableLiveData(false)
    /** 今日是否有小经期 */
    val hasMiniMenses = MutableLiveData(false)

    /**
     * Emptied at the start of each load, so choices from an earlier response do not carry over.
     */
    private val allOtherChoices = arrayListOf<MensesRecordChoiceInfo>()
    /**
     * Not reset on load, so a response with no ML_PAPA choice leaves the previous value in place.
     */
    private val papaChoice = MutableLiveData<MensesRecordChoiceInfo?>()

    // 类型为pa的提示信息
    private val papaMsg = MutableLiveData<MensesChoiceMessageInfo>()
    // 类型为pa且isDym为1的提示信息
    private val papaDymMsg = MutableLiveData<MensesChoiceMessageInfo>()

    /**
     * 值获取后，不改变原选项数据
     */
    fun getPapaChoicesValue(): MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo> {
        return papaChoice.value?.infos?.toMutableList() ?: arrayListOf()
    }

    fun getPageChoices(onResult: (Boolean, String) -> Unit = { _, _ -> }) {
        UserRecordApiRepo.getRecordMensesChoicesWithState(this, recordDateShortValue) { result: Boolean,
                                                                                            errorMsg: String?,
                                                                                            mensesRecordChoices: Pair<MensesStateInfo?, MensesRecordChoiceResultInfo?> ->
            mensesRecordChoices?.let {
                // 判断今日是否有月经期
                hasMenses.value = (it.first?.isPeriod == 1)
                // Any value other than 1, including a null state, reads as false.
                hasMiniMenses.value = (it.first?.isSmallPeriod == 1)
                // 点选数据
                allOtherChoices.clear()
                // If several choices are ML_PAPA, the last one is kept.
                it.second?.choices?.forEach { choice ->
                    when (choice.choiceType) {
                        MensesRecordChoiceType.ML_PAPA -> {
                            papaChoice.value = choice
                        }
                        else -> {
                            allOtherChoices.add(choice)

                        }
                    }
                }

                // 设置指定的选项信息
                it.second?.choiceMessage?.forEach { msg: MensesChoiceMessageInfo ->
                    if (msg.type == "pa") {
                        // For each isDym flag, the last "pa" message wins.
                        if (msg.isDym == 1) {
                            papaDymMsg.value = msg
                        } else {
                            papaMsg.value = msg
                        }
                    }
                }
            }
            // This runs even when the request failed, and a null error message becomes "".
            onResult(result, errorMsg ?: "")
        }
    }

    private fun buildSubmitDataParams(): List<MensesRecordChoiceInfo> {
        val dataList = arrayListOf<MensesRecordChoiceInfo>()

        if (UserGlobalConfig.isPapaRecordEnabled) {
            // 仅保留pa选项中被选中的条目
            papaChoice.value?.let { src: MensesRecordChoiceInfo ->
                val destChoice = src.copy(
                    infos = src.infos?.filter { it.isSelected }
                )
                // For example, a papa choice with item A selected and B not becomes a copy holding
                // only [A]. If nothing is selected, the choice is dropped.
                if (!destChoice.infos.isNullOrEmpty()) {
                    dataList.add(destChoice)
                }
            }
        }

        // 其他点选项同样只保留被选中的条目
        allOtherChoices.forEach { choice ->
            // 当前选项中是否有数据被选中
            val isContain = choice.infos?.any { it.isSelected } == true
            // Choices with no selected item, or with null infos, are skipped.
            if (isContain) {
                // 过滤出被选中的信息
                val destChoice = choice.copy(
                    infos = choice.infos?.filter { it.isSelected }
                )

                if (!destChoice.infos.isNullOrEmpty()) {
                    dataList.add(destChoice)
                }
            }
        }

        // This list can be empty, and it is still passed on for submitting.
        return dataList
    }

    /**
     * 提交数据
     */
    fun submitData(isClear: Boolean = false, onResult: (Boolean, String, List<MensesRecordChoiceInfo>?) -> Unit) {
        if (isClear) {
            // Only the papa choice is reset here, so other choices keep their selections, and
            // nothing is sent to the server.
            clearSelectedChoices()
            onResult(true, "清理数据成功", null)
            return
        }

        val dataList = buildSubmitDataParams()
        // The built list goes to the inherited submitData overload with null as its second
        // argument.
        submitData(dataList, null, onResult)
    }

    /**
     * 清理点选项中选中的数据
     */
    fun clearSelectedChoices() {
        // The papa choice is replaced by a copy whose items all have isSelected false. Null infos
        // stay null.
        papaChoice.value = papaChoice.value?.copy(
            infos = papaChoice.value?.infos?.map {
                it.copy(isSelected = false)
            }
        )
    }
}
