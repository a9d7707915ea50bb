/*
 * ObjectBox entity for one user's record, tied to a CalendarDateInfo through a to-one relation. It
 * keeps expected-date type codes as one comma-separated string and note data as JSON text.
 * addExpectType writes that code string and containsExpectType reads it; noteRecords parses the
 * JSON on each read.
 */
package com.valmevik.dym.data.obx.table

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.telvilia.framework.utils.app.HiLogger
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class UserRecordInfo(
    @Id
    var id: Long = 0,
    var dateSignType: Int? = null,
    var hasMensesTag: Int? = null,
    var hasNoteData: Int? = null,
    var expectType: String? = null,
    var noteData: String? = null,
    var hasMiniMensesTag: Boolean = false,
    var uniqueUid: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null
) {
    // Set up here as ObjectBox's plugin would (no bytecode transformer in this build): the relation and the store it reads
    @JvmField
    var date: ToOne<CalendarDateInfo> = ToOne(this, UserRecordInfo_.date)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    fun addExpectType(newExpectType: Int) {
        if (expectType?.contains(newExpectType.toString(), false) == true) {
            return
        }
        // Trimming commas drops the leading comma when the field was null. For example, null plus
        // 3 gives "3", then adding 5 gives "3,5".
        expectType = "${expectType ?: ""},$newExpectType".trim(',')
    }
    fun containsExpectType(type: ExpectDateType): Boolean =
        expectType?.contains(type.value.toString()) ?: false

    val noteRecords: List<MensesRecordChoiceInfo>?
        get() {
            try {
                // Empty, "[]" and literal "null" text all return null, not an empty list.
                if (noteData.isNullOrEmpty()||noteData=="[]"||noteData=="null"){
                    return null
                }
                // The anonymous TypeToken keeps the List element type for Gson at runtime.
                return Gson().fromJson<List<MensesRecordChoiceInfo>>(noteData?.trim(),object : TypeToken<List<MensesRecordChoiceInfo>>(){}.type)
            }catch (e:Exception){
                // Bad JSON is logged, and the getter returns null instead of throwing.
                HiLogger.singleton().printStackTrace(e)
                return null
            }
        }

}
