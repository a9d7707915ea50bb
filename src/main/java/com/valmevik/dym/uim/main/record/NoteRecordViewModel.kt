/*
 * Keeps the menses sign-in state and the other record choices for one record date as Compose and
 * LiveData state, and turns them into a submission. getPageChoices loads the state and the choice
 * groups from the repo. submitData sends only the selected items along with a tag derived from the
 * current state, and can reload afterwards. The mini-menses mark is set or cleared remotely, and
 * only on success is it mirrored into the local note query and miniMensesOption.
 */
package com.valmevik.dym.uim.main.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesSignInOptionType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class NoteRecordViewModel: BaseNoteRecordViewModel() {

    private var submitTaskJob: Job? = null

    /**
     * Written only when a successful load resets data, so it keeps the loaded value while
     * currentMensesState follows the user's edits.
     */
    private var initMensesState = MensesSignInOptionType.None
    val currentMensesState = mutableStateOf(MensesSignInOptionType.None)

    /**
     * Set to the last of the loaded option types, or NotPeriod if there are none; it stays None
     * until the first reset load.
     */
    val rightMensesState = mutableStateOf(MensesSignInOptionType.None)

    /**
     * 小姨妈状态, 0 未记录，1 标记成功
     */
    val miniMensesOption = mutableStateOf(0)

    /**
     * 小姨妈弹窗类型
     */
    val miniMensesPopType = MutableLiveData<String>()

    /**
     * 爸爸是否可见
     */
    val isPapaVisible = mutableStateOf(UserGlobalConfig.isPapaRecordVisible)

    /**
     * 爸爸是否可记录
     */
    val isPapaEnabled = mutableStateOf(UserGlobalConfig.isPapaRecordEnabled)

    val mensesIsComingValue: Boolean
        get() = currentMensesState.value == MensesSignInOptionType.Period

    /**
     * 获取提交的经期标记 Tag 字段值
     */
    private val mensesTagValue: String
        get() = when {
            // Branch order decides the tag: Period with miniMensesOption 1 gives "true", while
            // PeriodGone with miniMensesOption 1 gives "smallMenstrual".
            mensesIsComingValue -> "true"
            miniMensesOption.value == 1 -> "smallMenstrual"
            currentMensesState.value == MensesSignInOptionType.PeriodGone -> "begone"
            else -> "false"
        }

    /**
     * Empty until a load returns data, so a submit before that sends an empty list.
     */
    private val allOtherChoices = mutableListOf<MensesRecordChoiceInfo>()

    fun updateCurrentMensesState(state: MensesSignInOptionType) {
        currentMensesState.value = state
    }

    /**
     * Choice groups are replaced whenever data is non-null, even on failure, but the state fields
     * change only when the call succeeds and isResetData is true; onResult runs even with null
     * data, with "" for a null message.
     */
    fun getPageChoices(isResetData: Boolean, onResult: (success: Boolean, message: String) -> Unit = {_,_->}): Job {
        return UserRecordApiRepo.getRecordMensesChoicesWithSelections(this, recordDateValue.toString("yyyy-MM-dd")) { success, messages, data ->
            if (data != null) {
                //生理情况
                if (success && isResetData) {
                    initMensesState = data.mensesSignInOption?.checkedType ?: MensesSignInOptionType.None
                    currentMensesState.value = initMensesState
                    rightMensesState.value = data.mensesSignInOption?.optionTypes?.lastOrNull() ?: MensesSignInOptionType.NotPeriod
                    miniMensesOption.value = data.miniMensesOption ?: 0
                    miniMensesPopType.value = data.miniMensesPopType
                }
                allOtherChoices.clear()
                allOtherChoices.addAll(data.choices ?: emptyList())
            }
            onResult(success, messages ?: "")
        }
    }

    fun submitData(fetchRecords: Boolean, onResult: (success: Boolean, message: String, list: List<MensesRecordChoiceInfo>) -> Unit,) {

        // A still-running earlier submission is cancelled before a new one starts.
        submitTaskJob?.apply{
            if (!isCancelled) {
                cancel()
            }
        }
        submitTaskJob = null

        // Each group is kept with only its selected infos, so a group with nothing selected is
        // still sent with an empty list.
        val allSelectedChoices = allOtherChoices.map { group ->
            group.copy(
                infos = group.infos?.filter { item -> item.isSelected }
            )
        }.toMutableList()

        // The reload runs as its own request, and onResult is called without waiting for it.
        submitTaskJob = this.submitData(allSelectedChoices, mensesTagValue) { success, message, data ->
            if (fetchRecords) {
                getPageChoices(true)
            }
            onResult(success, message, data ?: emptyList())
        }
    }


    /**
     * 将记录日期标记为小姨妈
     */
    fun signInMiniMensesWithExpectDate(onResult: (success: Boolean, message: String,) -> Unit,) {
        // If the date string is null, the method returns without ever calling onResult.
        val date = recordDateValue.toString("yyyy-MM-dd") ?: return
        UserRecordApiRepo.signInMiniMensesDate(this, date) {
            when(it) {
                is ApiCallback.Success -> {
                    UserNoteRecordInfoQuery.singleton().addOrUpdateDatesToHasMiniMensesNoteTag(listOf(date))
                    // Setting this to 1 changes mensesTagValue to "smallMenstrual" unless the
                    // state is Period.
                    miniMensesOption.value = 1
                    onResult(true, it.message ?: "")
                }

                else -> {
                    onResult(false, it.message ?: "")
                }
            }
        }
    }

    fun deleteMiniMensesRecordWithExpectDate(onResult: (success: Boolean, message: String,) -> Unit,) {
        val date = recordDateValue.toString("yyyy-MM-dd") ?: return
        UserRecordApiRepo.deleteMiniMensesRecord(this, date) {
            when(it) {
                is ApiCallback.Success -> {
                    // Passing false removes this date from the local mini-menses tag.
                    UserNoteRecordInfoQuery.singleton().addOrUpdateDatesToHasMiniMensesNoteTag(listOf(date), false)
                    miniMensesOption.value = 0
                    onResult(true, it.message ?: "")
                }

                else -> {
                    onResult(false, it.message ?: "")
                }
            }
        }
    }

    /**
     * 页面重新进入时调用
     */
    fun onResume() {
        // Re-read because the initial values are taken from the global config only once, when the
        // view model is built.
        isPapaVisible.value = UserGlobalConfig.isPapaRecordVisible
        isPapaEnabled.value = UserGlobalConfig.isPapaRecordEnabled
    }
}
