/*
 * Holds one menses record's date, tag and raw note and expected-type text, with helpers that parse
 * the JSON note list and the comma-separated type ids on each call.
 */
package com.valmevik.dym.data.table.combine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.data.http.resp.record.MensesRecordChoiceInfo
import com.telvilia.framework.utils.app.HiLogger

data class MensesRecordInfoJoinResult(
    var recordId: Long? = null,
    var did: Long? = null,
    var year: Int,
    var month: Int,
    var day: Int,
    var dateStr: String,
    var dateTime: Long,
    var hasMensesTag: Int? = null,
    var noteData: String? = null,
    var expectType: String? = null,
    var typeId: Int,
    var uniqueUid: String? = null,
) {
    fun getNoteRecords(): List<MensesRecordChoiceInfo>? {
        return try {
            // Null or empty noteData gives null without parsing; a parse exception is logged and
            // also gives null.
            if (noteData.isNullOrEmpty()) null else Gson().fromJson(
                noteData, object : TypeToken<List<MensesRecordChoiceInfo>>() {}.type
            )
        } catch (e: Exception) {
            HiLogger.newInstance().printStackTrace(e)
            null
        }
    }

    fun getNoteRecordCount(): Int {
        // Missing and unparseable notes both count as 0.
        return getNoteRecords()?.size ?: 0
    }

    // expectType holds comma-separated integer ids; empty entries are skipped
    fun getExpectTypes(): Array<Int>? {
        return expectType?.split(",")?.filter {
            it.isNotEmpty()
        }?.map {
            // Entries are not trimmed, so " 3" makes toInt throw; "1,,3" gives [1, 3].
            it.toInt()
        }?.toTypedArray()
    }
}
