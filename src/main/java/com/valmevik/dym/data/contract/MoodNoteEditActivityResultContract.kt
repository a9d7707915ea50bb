/*
 * Builds the intent that opens MoodNoteEditActivity with a record date and the current note text,
 * then reads the edited text back from the returned intent under the same note_content key. A null
 * note is sent as an empty string, and the caller always receives a non-null String.
 */
package com.valmevik.dym.data.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valmevik.dym.ui.main.record.mood.MoodNoteEditActivity

class MoodNoteEditActivityResultContract :
    ActivityResultContract<MoodNoteEditActivityResultContract.InputParams, String>() {

    // 输入参数
    data class InputParams(
        var recordDate: String?,
        var noteContent: String?
    )

    override fun createIntent(context: Context, input: InputParams): Intent =
        Intent(context, MoodNoteEditActivity::class.java)
            .apply {
                // 记录日期
                putExtra(KEY_RECORD_DATE, input.recordDate)
                // 本身传递过来的内容
                putExtra(KEY_NOTE_CONTENT, input.noteContent ?: "")
            }

    /**
     * resultCode is not checked, so a cancelled edit with no returned intent yields an empty
     * string, the same as a cleared note.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // 返回最后的输入内容
        return intent?.getStringExtra(KEY_NOTE_CONTENT) ?: ""
    }

    companion object {
        const val KEY_RECORD_DATE = "record_date"
        const val KEY_NOTE_CONTENT = "note_content"
    }
}
