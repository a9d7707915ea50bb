/*
 * Holds one day's calendar report record, with four report sections kept as JSON strings that the
 * getters decode on demand into lists of MensesStatusDateDetailInfo through Gson. The Parcelable
 * support writes fields in declaration order and CREATOR reads them back in that same order. Any
 * field that is added or moved must therefore change writeToParcel, createFromParcel and the
 * constructor together, or every later field will be read from the wrong position.
 */
package com.valmevik.dym.data.obx.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.telvilia.framework.utils.app.HiLogger

/**
 * @desc 日历经期报告数据
 */
class CalendarReportStatusInfo(

        var dateId: Long? = null,
        var year: Int? = null,
        var month: Int? = null,
        var day: Int? = null,
        var dateStr: String? = null,
        var dateTime: Long? = null,
        var recordId: Long? = null,
        private var reportOfStatus: String? = null,
        private var reportOfMood: String? = null,
        private var reportOfLife: String? = null,
        private var reportOfBody: String? = null,
        var createTime: Long? = null,
        var updateTime: Long? = null


) : Parcelable {

    /**
     * Parses reportOfStatus as a JSON array into a new list on each call. Gson returns null for a
     * null string, and a malformed string is logged and also gives null.
     */
    fun getReportOfStatusList(): List<MensesStatusReportInfo.MensesStatusDateDetailInfo>? {
        try {
            return Gson().fromJson(
                reportOfStatus,
                object : TypeToken<List<MensesStatusReportInfo.MensesStatusDateDetailInfo>>() {}.type
            )
        } catch (e: Exception) {
            // The exception is swallowed after logging, so callers see the same null for bad JSON
            // as for a missing section.
            HiLogger.singleton().printStackTrace(e)
        }
        return null
    }

    /**
     * Same decoding as the status list, applied to reportOfMood.
     */
    fun getReportOfMoodList(): List<MensesStatusReportInfo.MensesStatusDateDetailInfo>? {
        try {
            return Gson().fromJson(
                reportOfMood,
                object : TypeToken<List<MensesStatusReportInfo.MensesStatusDateDetailInfo>>() {}.type
            )
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        return null
    }

    /**
     * Same decoding, applied to reportOfLife.
     */
    fun getReportOfLifeList(): List<MensesStatusReportInfo.MensesStatusDateDetailInfo>? {
        try {
            return Gson().fromJson(
                reportOfLife,
                object : TypeToken<List<MensesStatusReportInfo.MensesStatusDateDetailInfo>>() {}.type
            )
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        return null
    }

    /**
     * Same decoding, applied to reportOfBody.
     */
    fun getReportOfBodyList(): List<MensesStatusReportInfo.MensesStatusDateDetailInfo>? {
        try {
            return Gson().fromJson(
                reportOfBody,
                object : TypeToken<List<MensesStatusReportInfo.MensesStatusDateDetailInfo>>() {}.type
            )
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        return null
    }


    // Nullable numbers are written as an int flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local lets Kotlin smart-cast it to non-null. For
        // example, dateId = 5 writes int 1 and then long 5, while null writes only int 0.
        val dateId = this.dateId
        if (dateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dateId)
        }
        val year = this.year
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        val month = this.month
        if (month == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(month)
        }
        val day = this.day
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
        // Strings need no presence flag because writeString encodes null itself.
        parcel.writeString(dateStr)
        val dateTime = this.dateTime
        if (dateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dateTime)
        }
        val recordId = this.recordId
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordId)
        }
        // The four report sections travel as raw JSON strings, so no Gson parsing happens during
        // parceling.
        parcel.writeString(reportOfStatus)
        parcel.writeString(reportOfMood)
        parcel.writeString(reportOfLife)
        parcel.writeString(reportOfBody)
        val createTime = this.createTime
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        val updateTime = this.updateTime
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarReportStatusInfo> {
            override fun createFromParcel(parcel: Parcel): CalendarReportStatusInfo {
                // Arguments are positional and follow both the constructor order and the write
                // order. Each readInt() flag is consumed before its value, so a 0 flag skips the
                // long or int read and yields null.
                return CalendarReportStatusInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            // Builds an array of the requested size with every element null, for Parcel to fill
            // when reading arrays of this type.
            override fun newArray(size: Int): Array<CalendarReportStatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
