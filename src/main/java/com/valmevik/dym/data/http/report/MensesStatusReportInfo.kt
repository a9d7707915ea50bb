/*
 * Holds one dated report made of four lists of detail entries, which Gson fills from JSON through
 * the SerializedName keys, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the date and then the lists in the order menses, life, mood, body, and the
 * private Parcel constructor reads them back in that same order. Each list is framed by
 * writeDetailList and readDetailList, and each item inside it is handled by the nested detail
 * class's own parcel code. The field order of both classes must therefore stay in step on the
 * write and read sides.
 */
package com.valmevik.dym.data.http.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MensesStatusReportInfo(
    @SerializedName("date") var date: String? = null,
    @SerializedName("jq") val menses: List<MensesStatusDateDetailInfo>? = null,
    @SerializedName("sh") val life: List<MensesStatusDateDetailInfo>? = null,
    @SerializedName("xq") val mood: List<MensesStatusDateDetailInfo>? = null,
    @SerializedName("st") val body: List<MensesStatusDateDetailInfo>? = null
) : Parcelable {
    /**
     * Reached only through CREATOR. A Parcel carries no field names, so these arguments must be
     * read in exactly the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        readDetailList(parcel),
        readDetailList(parcel),
        readDetailList(parcel),
        readDetailList(parcel)
    )

    /**
     * Example: date "x", menses null, life with two items, and mood and body empty. This writes
     * "x", then 0, then 1, 2, item, item, then 1, 0 twice.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        writeDetailList(parcel, menses, flags)
        writeDetailList(parcel, life, flags)
        writeDetailList(parcel, mood, flags)
        writeDetailList(parcel, body, flags)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // A presence flag, then the size and the items; a flag of 0 means null.
        private fun readDetailList(parcel: Parcel): List<MensesStatusDateDetailInfo>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // An empty list was written with flag 1 and size 0, so it comes back as an empty list,
            // not null.
            val size = parcel.readInt()
            val list = ArrayList<MensesStatusDateDetailInfo>(size)
            for (i in 0 until size) {
                // Each item reads exactly what its writeToParcel wrote, which leaves the parcel
                // positioned at the next item or the next list.
                list.add(MensesStatusDateDetailInfo.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        private fun writeDetailList(parcel: Parcel, list: List<MensesStatusDateDetailInfo>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (info in list) {
                    info.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Android looks up a static CREATOR field on Parcelable classes, and JvmField exposes it
         * as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MensesStatusReportInfo> = object : Parcelable.Creator<MensesStatusReportInfo> {
            override fun createFromParcel(source: Parcel): MensesStatusReportInfo = MensesStatusReportInfo(source)
            override fun newArray(size: Int): Array<MensesStatusReportInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * One entry inside the report's lists.
     */
    data class MensesStatusDateDetailInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("weigh") val weigh: Int? = null,
        @SerializedName("http_img_url") val httpImgUrl: String? = null,
        @SerializedName("is_only") val isOnly: Int? = null,
        @SerializedName("content") val content: String? = null
    ) : Parcelable {
        /**
         * Each nullable number is preceded by an int flag, where 0 means null. Strings need no
         * flag because readString can return null itself. Example: id null and weigh 5 are read as
         * 0, then 1 and 5.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        /**
         * Writes id, weigh, httpImgUrl, isOnly, content, which is the same order the private
         * constructor reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            if (weigh == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(weigh)
            }
            parcel.writeString(httpImgUrl)
            if (isOnly == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isOnly)
            }
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MensesStatusDateDetailInfo> {
                override fun createFromParcel(parcel: Parcel): MensesStatusDateDetailInfo {
                    return MensesStatusDateDetailInfo(parcel)
                }

                override fun newArray(size: Int): Array<MensesStatusDateDetailInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
