/*
 * ObjectBox entity for one user's daily record, tied to its day through the date ToOne relation to
 * CalendarDateInfo. Expected-date types sit in expectType as one comma-separated string of ints,
 * and notes sit in noteData as JSON that is parsed only on request.
 */
package com.valmevik.dym.core.obx.table

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.telvilia.framework.utils.app.HiLogger
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * 用户日常记录信息
 */
@Entity
data class UserRecordInfo(
    
    @Id(assignable = true)
    var id: Long = 0,
    
    /** 是否来姨妈 */
    var hasMensesTag: Int? = null,
    
    /** 标记日期类型 */
    var expectType: String? = null,
    
    /** 记录笔记数据 */
    var noteData: String? = null,
    
    var uniqueUid: String? = null,
    
    var createTime: Long? = null,
    
    var updateTime: Long? = null,
) {
    
    /** 日期 */
    lateinit var date: ToOne<CalendarDateInfo>
    
    /**
     * Appends ",n" after any existing text, so the string starts with a comma: null plus 2 gives
     * ",2", adding 5 gives ",2,5", and adding 2 again returns early.
     */
    fun addExpectType(newExpectType: Int) {
        if (this.expectType?.contains(newExpectType.toString()) == true) return
        this.expectType = this.expectType.orEmpty() + ",$newExpectType"
    }
    
    /**
     * True when the decimal text of the type's value occurs anywhere in expectType; a null
     * expectType gives false.
     */
    fun containsExpectType(type: ExpectDateType): Boolean {
        return this.expectType?.contains(type.value.toString()) == true
    }
    
    fun getNoteRecords(): List<MensesRecordChoiceInfo>? {
        return try {
            // Null, empty or "[]" gives null rather than an empty list; Gson parse failures are
            // logged and also give null.
            if (noteData.isNullOrEmpty() || noteData == "[]") return null
            Gson().fromJson<List<MensesRecordChoiceInfo>>(
                this.noteData,
                object : TypeToken<List<MensesRecordChoiceInfo>>() {}.type
            )
        } catch (e: Exception) {
            HiLogger.instance().printStackTrace(e)
            null
        }
    }
    
    /**
     * Transient, so it is kept out of the stored columns.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
