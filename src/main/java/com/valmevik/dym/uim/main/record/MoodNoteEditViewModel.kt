/*
 * Keeps the editor text of one mood diary note and moves it to and from the diary query store,
 * keyed by the current user id and a date string. Reading and saving both need a non-null user id
 * and a non-empty date; without them a read returns null and a save does nothing.
 */
package com.valmevik.dym.uim.main.record

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.obx.query.MoodDiaryInfoQuery

class MoodNoteEditViewModel : BaseViewModel() {
    private val moodDiaryQuery by lazy {
        MoodDiaryInfoQuery.singleton()
    }

    val noteContent = mutableStateOf(
        TextFieldValue()
    )

    /**
     * Reading or writing this goes straight through to the Compose state, so the editor recomposes
     * on each change.
     */
    var noteContentValue: TextFieldValue
        get() = this.noteContent.value
        set(value) {
            noteContent.value = value
        }

    fun getMoodNoteContent(recordDate: String?): String? {
        return if (UserGlobalConfig.userId != null && !recordDate.isNullOrEmpty()) {
            moodDiaryQuery.getDiaryContent(UserGlobalConfig.userId!!, recordDate)
        } else {
            null
        }
    }

    /**
     * Only the plain text is stored; cursor and selection in the field value are dropped.
     */
    fun updateDiaryContent(recordDate: String?) {
        if (UserGlobalConfig.userId != null && !recordDate.isNullOrEmpty()) {
            moodDiaryQuery.updateDiaryContent(
                uid = UserGlobalConfig.userId!!,
                date = recordDate,
                content = noteContent.value.text
            )
        }
    }

}
