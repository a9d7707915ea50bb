/*
 * Loads the choice groups for the record date and splits them out. Blood volume, blood colour and
 * pain level each go into their own LiveData, and all other groups go into a private list. The
 * update methods toggle selection in those groups. buildSubmitDataParams collects only the
 * selected items, and the one-argument submitData sends them through the base submit.
 * getPageChoices has to fill the groups first, or nothing is sent.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.telvilia.framework.utils.app.HiLogger

/**
 * 经期记录的状态 VM
 */
class BloodStateRecordViewModel : BaseNoteRecordViewModel() {

    /**
     * 当前血量
     */
    val bloodVolume: MutableLiveData<Int> = MutableLiveData(0)
    private val bloodVolumeValue
        get() = bloodVolume.value ?: 0

    fun updateCurrentBloodVolume(volume: Int) {
        // Picking the current volume again clears it to 0. For example, 3 then 3 gives 0, while 3
        // then 2 gives 2.
        bloodVolume.value = if (volume == bloodVolumeValue) 0 else volume
    }


    private val bloodVolumeChoice: MutableLiveData<MensesRecordChoiceInfo> = MutableLiveData()
    val bloodColorChoice: MutableLiveData<MensesRecordChoiceInfo> = MutableLiveData()

    fun updateCurrentBloodColorIndex(selectedIndex: Int) {
        // Works on copies of the items, and the selection result is posted as a new group.
        val data = bloodColorChoice.value?.infos?.map { it.copy() }
        if (!data.isNullOrEmpty()) {
            val selectedItem = data.firstOrNull { it.isSelected }
            // 当天选择则删除
            if (selectedItem != null && data.indexOf(selectedItem) == selectedIndex) {
                selectedItem.isSelected = false
            }
            // 未选择则选择索引
            else {
                data.forEachIndexed { index, info ->
                    info.isSelected = selectedIndex == index
                }
            }
        }
        bloodColorChoice.value = bloodColorChoice.value?.copy(infos = data)
    }


    val painLevelChoice: MutableLiveData<MensesRecordChoiceInfo> = MutableLiveData()

    fun updateCurrentPaintLevel(selectedIndex: Int) {
        val data = painLevelChoice.value?.infos?.map { it.copy() }
        // Returns without posting when the group or its items are missing or empty.
        if (data.isNullOrEmpty()) return
        val selectedItem = data.firstOrNull { it.isSelected }
        // 当天选择则删除
        if (selectedItem != null && data.indexOf(selectedItem) == selectedIndex) {
            selectedItem.isSelected = false
        }
        // 未选择则选择索引
        else {
            data.forEachIndexed { index, info ->
                info.isSelected = selectedIndex == index
            }
        }
        // 更新
        painLevelChoice.value = painLevelChoice.value?.copy(infos = data)
    }


    private val allOtherChoices: MutableList<MensesRecordChoiceInfo> = mutableListOf()

    /**
     * 获取当前界面的选项数据，[onResult]
     */
    fun getPageChoices(onResult: (Boolean, String) -> Unit = { _, _ -> }) {
        UserRecordApiRepo.getRecordMensesChoicesWithState(this, recordDateShortValue) { success, msg, result ->
            var bVolume = 0
            if (result != null) {
                // Other choices are cleared only when a result arrives, so a null result keeps the
                // previous list.
                allOtherChoices.clear()
                val stateRecordResult = result.second
                stateRecordResult?.choices?.let {
                    for (choice in it) {
                        when (choice.choiceType) {
                            MensesRecordChoiceType.BLOOD_VOLUME -> {
                                bloodVolumeChoice.value = choice
                                // 默认选择的值
                                bVolume = choice.infos?.firstOrNull { item -> item.isSelected }?.getBloodVolume() ?: 0
                            }
                            MensesRecordChoiceType.BLOOD_COLOR -> {
                                bloodColorChoice.value = choice
                            }
                            MensesRecordChoiceType.PAIN_LEVEL -> {
                                painLevelChoice.value = choice
                            }
                            else -> {
                                allOtherChoices.add(choice)
                            }
                        }
                    }
                }
            }
            bloodVolume.value = bVolume
            onResult(success, msg ?: "")
        }
    }

    private fun buildSubmitDataParams(): List<MensesRecordChoiceInfo> {
        val result: MutableList<MensesRecordChoiceInfo> = mutableListOf()
        try {
            if (bloodVolumeValue > 0 && bloodVolumeChoice.value != null) {
                val data = bloodVolumeChoice.value!!
                // The volume is a 1-based index into infos, so volume 2 sends infos[1] alone. An
                // out-of-range index throws, and the catch below logs it and skips volume.
                data.infos?.get(bloodVolumeValue - 1)?.let {
                    val targetData = data.copy(infos = listOf(it))
                    result.add(targetData)
                }
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        try {
            // Colour is sent only if an item is selected, and only the first selected item is
            // kept.
            if (bloodColorChoice.value != null && bloodColorChoice.value?.infos.isNullOrEmpty().not()) {
                val data = bloodColorChoice.value!!
                data.infos?.firstOrNull { it.isSelected }?.let {
                    val targetData = data.copy(infos = listOf(it))
                    result.add(targetData)
                }
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        // 疼痛等级记录
        painLevelChoice.value?.let {
            // Only the selected pain level items are kept, and the group is added only if any
            // remain.
            val targetData = it.copy(infos = it.infos?.filter { it.isSelected })
            if (targetData.infos.isNullOrEmpty().not()) {
                result.add(targetData)
            }
        }
        // Each other group is sent with only its selected items, and groups with none are left
        // out.
        allOtherChoices.forEach { item ->
            if ((item.infos ?: emptyList()).any { it.isSelected }) {
                val targetData = item.copy(infos = (item.infos ?: emptyList()).filter { it.isSelected })
                if (targetData.infos.isNullOrEmpty().not()) {
                    result.add(targetData)
                }
            }
        }
        return result
    }

    /**
     * Sends the selections gathered from the current state with no menses tag. The local record is
     * therefore stored with the flag set to false.
     */
    fun submitData(
        onResult: (Boolean, String, List<MensesRecordChoiceInfo>?) -> Unit
    ) = submitData(buildSubmitDataParams(), onResult = onResult)

}
