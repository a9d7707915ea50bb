/*
 * Loads the menses record page's choice groups and prompt messages for the date in
 * operateDateTime, then sorts them into LiveData that the page observes. getPageChoices must run
 * first. It fills the choice and message fields and sets mensesIsComing from the server. That flag
 * then decides which message variant the Message getters return and which groups
 * buildSubmitDataParams includes. submitData sends the user's filtered selections for the same
 * date and, on success, stores the returned records locally through UserNoteRecordInfoQuery.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.record.MensesChoiceMessageInfo
import com.valmevik.dym.data.http.record.MensesNoteEditResultInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.HiLogger
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import java.util.Random

class MensesRecordAddViewModel : BaseViewModel() {

    private val random = Random()

    /**
     * This is the date the page works on. Loading and submitting both format it as yyyy-MM-dd and
     * both force-unwrap it, so it must never be set to null.
     */
    val operateDateTime = MutableLiveData(DateTime.now())
    val dataLoadState = MutableLiveData<LoaderState>(LoaderState.None)

    val mensesIsComing = MutableLiveData(false)

    /**
     * Holds the selected blood volume level. 0 means nothing is chosen; any other value is a
     * 1-based index into the infos of bloodVolumeChoice.
     */
    val bloodVolume = MutableLiveData(0)

    val bloodVolumeChoice = MutableLiveData<MensesRecordChoiceInfo>()

    val moodChoice = MutableLiveData<MensesRecordChoiceInfo>()

    val painLevelChoice = MutableLiveData<MensesRecordChoiceInfo>()

    val papaChoice = MutableLiveData<MensesRecordChoiceInfo>()

    val bodyChoices = MutableLiveData<List<MensesRecordChoiceInfo>>()

    val dymMsg = MutableLiveData<MensesChoiceMessageInfo>()

    val xlttMsg = MutableLiveData<MensesChoiceMessageInfo>()

    /**
     * Each of these message types comes in two variants, split by isDym. The public getters below
     * pick one variant from the current menses state.
     */
    private val moodMsg = MutableLiveData<MensesChoiceMessageInfo>()

    private val moodDymMsg = MutableLiveData<MensesChoiceMessageInfo>()

    private val papaMsg = MutableLiveData<MensesChoiceMessageInfo>()

    private val papaDymMsg = MutableLiveData<MensesChoiceMessageInfo>()

    private val bodyMsg = MutableLiveData<MensesChoiceMessageInfo>()

    private val bodyDymMsg = MutableLiveData<MensesChoiceMessageInfo>()

    val mensesIsComingValue: Boolean get() = mensesIsComing.value ?: false

    val bloodVolumeValue: Int get() = bloodVolume.value ?: 0

    /**
     * Example: with mensesIsComing true and both mood variants loaded, this returns the message
     * whose isDym was 1.
     */
    val moodMessage: MensesChoiceMessageInfo?
        get() = if (mensesIsComingValue) moodDymMsg.value else moodMsg.value

    val papaMessage: MensesChoiceMessageInfo?
        get() = if (mensesIsComingValue) papaDymMsg.value else papaMsg.value

    val bodyMessage: MensesChoiceMessageInfo?
        get() = if (mensesIsComingValue) bodyDymMsg.value else bodyMsg.value

    fun getPageChoices(onResult: (Boolean, String) -> Unit = { _, _ -> }) {
        // The state is set to Loading before the request. The callback always replaces it with
        // Succeed or Failed.
        dataLoadState.value = LoaderState.Loading
        RecordApiRepo.getRecordMensesChoicesWithSelections(this, operateDateTime.value!!.toString("yyyy-MM-dd")) { isSuc, msg, data ->
            if (isSuc && data != null) {
                // Choices of any type other than the four named ones are kept only if their title
                // is in the fixed list below. All others are dropped.
                val bodyChoiceList = mutableListOf<MensesRecordChoiceInfo>()
                data.first?.forEach {
                    if (it.choiceType == MensesRecordChoiceType.BLOOD_VOLUME) {
                        bloodVolumeChoice.value = it
                    } else if (it.choiceType == MensesRecordChoiceType.MOOD) {
                        moodChoice.value = it
                    } else if (it.choiceType == MensesRecordChoiceType.PAIN_LEVEL) {
                        painLevelChoice.value = it
                    } else if (it.choiceType == MensesRecordChoiceType.ML_PAPA) {
                        papaChoice.value = it
                    } else {
                        // Only these categories are shown in the body section
                        val strList: List<String> =
                            listOf<String>("习惯", "生理", "胸部", "身体")
                        if (strList.contains(it.title)) {
                            bodyChoiceList.add(it)
                        }
                    }
                }
                // The list is replaced as a whole, so observers get a single update. On a failed
                // request these fields keep their previous values.
                bodyChoices.value = bodyChoiceList
                mensesIsComing.value = data.third
                // Message types the when does not name are ignored. A later message with the same
                // type and isDym value overwrites the earlier one.
                data.second?.forEach {
                    when (it.type) {
                        "xl_tt" -> {
                            xlttMsg.value = it
                        }
                        "is_dym" -> {
                            dymMsg.value = it
                        }
                        "mood" -> {
                            if (it.isDym == 1) {
                                moodDymMsg.value = it
                            } else {
                                moodMsg.value = it
                            }
                        }
                        "pa" -> {
                            if (it.isDym == 1) {
                                papaDymMsg.value = it
                            } else {
                                papaMsg.value = it
                            }
                        }
                        "condition" -> {
                            if (it.isDym == 1) {
                                bodyDymMsg.value = it
                            } else {
                                bodyMsg.value = it
                            }
                        }
                    }
                }
            }
            // When the request succeeds but data is null, the state still becomes Succeed even
            // though no field was updated.
            dataLoadState.value = if (isSuc) LoaderState.Succeed else LoaderState.Failed
            onResult(isSuc, msg.orEmpty())
        }
    }

    /**
     * Builds one entry per group that has at least one selection. Each entry is a copy holding
     * only the chosen infos, so filtering leaves the objects held in LiveData unchanged.
     */
    private fun buildSubmitDataParams(): MutableList<MensesRecordChoiceInfo> {
        val choicesParams = mutableListOf<MensesRecordChoiceInfo>()

        // Blood volume and pain level are sent only while menses is marked as coming. Mood, papa
        // and body groups are sent in either state.
        if (mensesIsComingValue) {
            if (bloodVolumeValue > 0 && bloodVolumeChoice.value != null) {
                try {
                    bloodVolumeChoice.value?.let { choice ->
                        // Blood volume level is 1-based; pick the matching item
                        choice.infos?.get(bloodVolumeValue - 1)?.let { info ->
                            val infoChoice = choice.copy(infos = listOf(info))
                            choicesParams.add(infoChoice)
                        }
                    }
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }
            }

            painLevelChoice.value?.let { choice ->
                val infoChoice = choice.copy(infos = choice.infos?.filter { it.isSelected })
                if (infoChoice.infos?.isNotEmpty() == true) {
                    choicesParams.add(infoChoice)
                }
            }
        }

        moodChoice.value?.let { choice ->
            val infoChoice = choice.copy(infos = choice.infos?.filter { it.isSelected })
            if (infoChoice.infos?.isNotEmpty() == true) {
                choicesParams.add(infoChoice)
            }
        }

        // Papa selections are left out while the global config hides that section, even if items
        // were selected before.
        if (UserGlobalConfig.isPapaRecordVisible) {
            papaChoice.value?.let { choice ->
                val infoChoice = choice.copy(infos = choice.infos?.filter { it.isSelected })
                if (infoChoice.infos?.isNotEmpty() == true) {
                    choicesParams.add(infoChoice)
                }
            }
        }

        bodyChoices.value?.forEach { choice ->
            if (choice.infos?.any { it.isSelected } == true) {
                val infoChoice = choice.copy(infos = choice.infos?.filter { it.isSelected })
                if (infoChoice.infos?.isNotEmpty() == true) {
                    choicesParams.add(infoChoice)
                }
            }
        }

        return choicesParams
    }

    /**
     * Returns the Job so the caller can track or cancel the request. The payload is built at call
     * time from the current selections.
     */
    fun submitData(onResult: (Boolean, String) -> Unit): Job {
        return RecordApiRepo.submitNoteRecord(this, operateDateTime.value!!.toString("yyyy-MM-dd"), buildSubmitDataParams(), mensesIsComingValue) { isSuc, msg, data: MensesNoteEditResultInfo? ->
            if (isSuc && data != null) {
                // The local store is updated only when the server returns data. The menses flag
                // passed here matches the one sent with the request.
                UserNoteRecordInfoQuery.singleton().addOrUpdateRecordNote(operateDateTime.value!!, data.records, mensesIsComingValue)
            }
            onResult(isSuc, msg.orEmpty())
        }
    }

}
