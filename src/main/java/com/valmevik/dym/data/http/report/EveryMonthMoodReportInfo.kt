/*
 * Holds one date string and its mood log entries, parsed by Gson through the serialized names, and
 * carries them in a Parcel. writeToParcel writes the date, then a 0/1 presence flag for the log,
 * then its size and each entry. CREATOR reads the same fields in the same order and hands each
 * entry to MoodReportReportLogInfo.CREATOR.
 */
package com.valmevik.dym.data.http.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EveryMonthMoodReportInfo(
    @SerializedName("date")
    val date: String? = null,

    //  "log" : [
//           当前天心情数据
//   ]
    @SerializedName("log")
    val log: List<MoodReportReportLogInfo>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EveryMonthMoodReportInfo> {
            override fun createFromParcel(source: Parcel) = source.run {
                // A 0 flag restores a null log, and any other value means a count follows, so an
                // empty list comes back as an empty list, not as null.
                EveryMonthMoodReportInfo(readString(), when (readInt()) {
                    0 -> null
                    else -> {
                        // The element count is written once and serves as both capacity and loop bound
                        val size = readInt()
                        ArrayList<MoodReportReportLogInfo>(size).apply {
                            for (i in 0 until size) {
                                add(MoodReportReportLogInfo.CREATOR.createFromParcel(this@run))
                            }
                        }
                    }
                })
            }

            override fun newArray(size: Int) = arrayOfNulls<EveryMonthMoodReportInfo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(date)
            // The write order must match createFromParcel exactly, or every later read is shifted.
            if (log == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(log.size)
                log.forEach { it.writeToParcel(this, flags) }
            }
        }
    }
}
