/*
 * Opens NoteRecordActivity with a record date and a transition flag, then turns the returned
 * intent into an output holding a date and a note. The date goes out and comes back under the same
 * record_date key. The note is read only on return, under record_note.
 */
package com.valmevik.dym.data.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valmevik.dym.ui.main.record.NoteRecordActivity

class NoteRecordActivityResultContract :
    ActivityResultContract<
            NoteRecordActivityResultContract.NoteRecordActivityResultContractInputInfo,
            NoteRecordActivityResultContract.NoteRecordActivityResultContractOutputInfo>() {

    /**
     * 请求启动的Activity额外参数结构体
     */
    data class NoteRecordActivityResultContractInputInfo(
        val recordDate: String?,
        val hasPageCloudTransition: Boolean = false // 是否有页面 云片转场
    )

    /**
     * 返回activity携带的数据信息
     */
    data class NoteRecordActivityResultContractOutputInfo(
        val recordDate: String?,
        val recordNote: String?
    )

    override fun createIntent(context: Context, input: NoteRecordActivityResultContractInputInfo): Intent =
        Intent(context, NoteRecordActivity::class.java)
            .apply {
                putExtra(KEY_RECORD_DATE, input.recordDate)
                /**
                 * The receiving activity must read this flag under
                 * IN_KEY_HAS_PAGE_CURTAIN_TRANSITION; it is false when the caller leaves the
                 * default.
                 */
                putExtra(IN_KEY_HAS_PAGE_CURTAIN_TRANSITION, input.hasPageCloudTransition)
            }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): NoteRecordActivityResultContractOutputInfo {
        // resultCode is ignored, and when the intent is null both fields come out null instead of
        // throwing.
        return NoteRecordActivityResultContractOutputInfo(
            recordDate = intent?.getStringExtra(KEY_RECORD_DATE),
            recordNote = intent?.getStringExtra(OUT_KEY_RECORD_NOTE)
        )
    }

    companion object {
        const val KEY_RECORD_DATE = "record_date"
        const val OUT_KEY_RECORD_NOTE = "record_note"
        const val IN_KEY_HAS_PAGE_CURTAIN_TRANSITION = "hasPageCurtainTransition"
    }
}
