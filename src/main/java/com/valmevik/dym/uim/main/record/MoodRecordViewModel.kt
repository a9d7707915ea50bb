/*
 * Loads the record choices for the current record date, keeps the one MOOD choice and its note
 * text apart from all other choices, and tracks the two menses flags from the same response.
 * submitData builds its request from the lists that getPageChoices fills, so the page must be
 * loaded first or only what was loaded before is sent.
 */
package com.valmevik.dym.uim.main.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo

import kotlinx.coroutines.Job

class MoodRecordViewModel : BaseNoteRecordViewModel() {
    /**
     * 当前且有月经
     */
    val hasMenses = MutableLiveData(false)

    /**
     * 当前是否有小月经
     */
    val hasMiniMenses = MutableLiveData(false)

    /**
     * 小幸福内容
     */
    val recordNoteContent: MutableState<String> = mutableStateOf("")

    val recordNoteContentValue: String
        get() = recordNoteContent.value

    private val allOtherChoices: MutableList<MensesRecordChoiceInfo> = mutableListOf()

    private val moodChoice: MutableState<MensesRecordChoiceInfo?> = mutableStateOf(null)

    val moodChoiceValue: MensesRecordChoiceInfo?
        get() = moodChoice.value

    /**
     * Does nothing until a mood choice is loaded. An item is selected only if both id and titleId
     * match, so picking (id 3, titleId 1) clears every other item; a null choice clears all.
     */
    fun updateMoodSelectedChoice(choice: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo?) {
        moodChoiceValue?.let {
            moodChoice.value =
                it.copy(infos = it.infos?.map {
                    it.copy(
                        isSelected = choice != null && choice.id == it.id && choice.titleId == it.titleId
                    )
                })
        }
    }


    fun updateRecordNoteContent(content: String) {
        this.recordNoteContent.value = content
    }

    fun getPageChoices(
       onResult: (success: Boolean, msg: String?) -> Unit = { _, _ -> }
    ): Job {
        return UserRecordApiRepo.getRecordMensesChoicesWithState(
            this,
            recordDateValue.toString("yyyy-MM-dd")
        ) { success, msg, choicesInfo ->
            hasMenses.value = choicesInfo?.first?.isPeriod == 1
            // Each flag is true only when the field equals 1; a null response sets both to false.
            hasMiniMenses.value = choicesInfo?.first?.isSmallPeriod == 1
            val choices = choicesInfo?.second?.choices
            // The list is cleared only on a non-null response, so a failed load keeps the earlier
            // choices; if several MOOD choices arrive, the last one wins.
            if (choicesInfo != null) allOtherChoices.clear()
            choices?.forEach { choice ->
                when (choice.choiceType) {
                    MensesRecordChoiceType.MOOD -> {
                        moodChoice.value = choice
                        recordNoteContent.value = choice.content.orEmpty()
                    }

                    else -> {
                        allOtherChoices.add(choice)
                    }
                }
            }
            onResult(
                success,
                msg
            )
        }
    }

    fun submitData(
        isClear: Boolean = false,
        onResult: (success: Boolean,
                   msg: String?,
                   data: List<MensesRecordChoiceInfo>?) -> Unit
    ) {
        // Every other choice is sent with only its selected items, so a choice with nothing picked
        // still goes out with an empty item list.
        val submitList =
            allOtherChoices.map { info -> info.copy(infos = info.infos?.filter { it.isSelected }) }
                .toMutableList()
        if (!isClear && moodChoiceValue != null) {
            submitList.add(
                moodChoiceValue!!.copy(
                    content = recordNoteContentValue,
                    infos = moodChoiceValue?.infos?.filter { it.isSelected }
                )
            )
        }
        // Clearing makes no network call: it deselects every mood item, empties the note, and
        // reports success with no data.
        if (isClear) {
            moodChoice.value = moodChoiceValue?.copy(
                content = "",
                infos = moodChoiceValue?.infos?.map { it.copy(isSelected = false) }
            )

            recordNoteContent.value = ""

            onResult(
                true,
                "清除成功",
                null
            )
        } else {
            // Hands the built list to the base class's submitData, with no menses tag.
            submitData(
                records = mutableListOf(*submitList.toTypedArray()),
                mensesTagValue = null,
                onResult = onResult
            )
        }
    }
}
