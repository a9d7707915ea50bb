/*
 * Opens MoodRecordActivity with the record date under record_date and hands back only the raw
 * result code; the caller compares it with Activity result constants itself.
 */
package com.valmevik.dym.data.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valmevik.dym.ui.main.record.mood.MoodRecordActivity

class MoodRecordActivityResultContract :
    ActivityResultContract<String?, Int>() {

    override fun createIntent(context: Context, input: String?): Intent =
        Intent(context, MoodRecordActivity::class.java)
            .apply {
                // 记录日期
                putExtra(KEY_RECORD_DATE, input)
            }

    /**
     * No extras are read from the returned intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

    companion object {
        const val KEY_RECORD_DATE = "record_date"
    }
}
